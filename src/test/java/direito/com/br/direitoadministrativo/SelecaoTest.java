/*
 * Runs Selecao against the seeded temas and bancas. It first presses iniciar with no tema checked
 * and expects only a toast. It then checks the first and third temas and the second banca and
 * expects one open simulado row with "1,3" and banca 2. The started Perguntas intent must carry
 * that row's id and values, and the home screen must then offer to continue.
 */
package direito.com.br.direitoadministrativo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelecaoTest {

    @Test
    public void startsASimuladoWithTheChosenTemasAndBanca() {
        Selecao selecao = Robolectric.buildActivity(Selecao.class).setup().get();
        // With no tema checked, no activity starts and the screen stays open.
        selecao.findViewById(R.id.btnIniciar).performClick();
        assertEquals(selecao.getString(R.string.msg_escolha_tema), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(selecao).getNextStartedActivity());
        assertFalse(selecao.isFinishing());

        LinearLayout temas = selecao.findViewById(R.id.layoutTemas);
        temas.getChildAt(0).performClick();
        temas.getChildAt(2).performClick();
        ((RadioGroup) selecao.findViewById(R.id.radioBancas)).getChildAt(1).performClick();
        selecao.findViewById(R.id.btnIniciar).performClick();

        Cursor simulados = TestDatabase.open().rawQuery("select _id, id_temas, id_banca, status_simulado from simulados", null);
        assertEquals(1, simulados.getCount());
        simulados.moveToFirst();
        assertEquals("1,3", simulados.getString(1));
        // The string tag "2" is stored in id_banca and read back here as the number 2.
        assertEquals(2, simulados.getInt(2));
        assertEquals(0, simulados.getInt(3));
        Intent it = shadowOf(selecao).getNextStartedActivity();
        assertEquals(Perguntas.class.getName(), it.getComponent().getClassName());
        // The intent's id must be the _id that insert returned for the row.
        assertEquals(simulados.getLong(0), it.getLongExtra("ID_SIMULADO", -1));
        assertEquals("1,3", it.getStringExtra("ID_TEMAS"));
        assertEquals("2", it.getStringExtra("ID_BANCA"));
        assertTrue(selecao.isFinishing());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(home.findViewById(R.id.btnContSimulado).isEnabled());
    }
}
