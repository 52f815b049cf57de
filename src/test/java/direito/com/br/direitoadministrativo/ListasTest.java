/*
 * Checks the open and finished lists against rows written through TestDatabase. Each list shows
 * only its status and opens Perguntas with the tapped row's id, temas and banca, then finishes.
 * The last test checks that destroying either list closes its cursor and database. tap is shared
 * with PerguntasTest to open Perguntas with a list's real intent.
 */
package direito.com.br.direitoadministrativo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteCursor;
import android.widget.CursorAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListasTest {

    /** Taps the row at the given position and returns the intent that it started. */
    static Intent tap(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listSimulados);
        // The row view is built through the adapter, so the click handler gets a bound row with
        // its hidden fields.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        // getNextStartedActivity returns the latest pending intent and removes it, so each tap
        // yields one intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openListShowsOpenSimuladosNewestFirstAndOpensTheTappedOne() {
        // Two open rows and one finished row. Only the open ones should appear, newest start date
        // first, so position 0 is the February row.
        TestDatabase.simulado("1", 1, "2026-01-01 10:00:00", 0);
        long newest = TestDatabase.simulado("1,2", 2, "2026-02-01 10:00:00", 0);
        TestDatabase.simulado("3", 1, "2026-03-01 10:00:00", 1);
        Activity activity = Robolectric.buildActivity(ListaSimuladosActivity.class).setup().get();
        assertEquals(2, ((ListView) activity.findViewById(R.id.listSimulados)).getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.adViewListaSimulados) instanceof AdView);

        Intent it = tap(activity, 0);
        assertEquals(Perguntas.class.getName(), it.getComponent().getClassName());
        assertEquals(newest, it.getLongExtra("ID_SIMULADO", -1));
        assertEquals("1,2", it.getStringExtra("ID_TEMAS"));
        assertEquals("2", it.getStringExtra("ID_BANCA"));
        // The list finishes after opening a simulado.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyListShowsFinishedSimuladosAndOpensTheTappedOne() {
        TestDatabase.simulado("1", 1, "2026-01-01 10:00:00", 0);
        long finished = TestDatabase.simulado("3", 1, "2026-03-01 10:00:00", 1);
        Activity activity = Robolectric.buildActivity(ListaSimuladosFinalizadosActivity.class).setup().get();
        // Only the status 1 row is listed.
        assertEquals(1, ((ListView) activity.findViewById(R.id.listSimulados)).getAdapter().getCount());

        Intent it = tap(activity, 0);
        assertEquals(Perguntas.class.getName(), it.getComponent().getClassName());
        assertEquals(finished, it.getLongExtra("ID_SIMULADO", -1));
        assertEquals("3", it.getStringExtra("ID_TEMAS"));
        assertEquals("1", it.getStringExtra("ID_BANCA"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bothListsReleaseTheirCursorAndDatabaseWhenDestroyed() {
        for (Class<? extends Activity> lista : new Class[]{ListaSimuladosActivity.class, ListaSimuladosFinalizadosActivity.class}) {
            // setup then destroy runs the whole lifecycle before the adapter's cursor is
            // inspected.
            Activity activity = Robolectric.buildActivity(lista).setup().destroy().get();
            ListView list = activity.findViewById(R.id.listSimulados);
            SQLiteCursor cursor = (SQLiteCursor) ((CursorAdapter) list.getAdapter()).getCursor();
            assertTrue(cursor.isClosed());
            // The cursor's own database handle must be closed too, not only the cursor.
            assertFalse(cursor.getDatabase().isOpen());
        }
    }
}
