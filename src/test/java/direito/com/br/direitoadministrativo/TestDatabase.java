/*
 * Opens the app's own database through DatabaseHelper on the Robolectric application, so tests
 * read and write the same file the activities use, built from the schema asset on first open.
 * simulado inserts one row with the given values and returns its new _id, or -1 if the insert
 * fails.
 */
package direito.com.br.direitoadministrativo;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import direito.com.br.direitoadministrativo.database.DatabaseHelper;

/** The app's own database, for the tests to fill and read. */
final class TestDatabase {

    private TestDatabase() {
    }

    static SQLiteDatabase open() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).openDatabase();
    }

    static long simulado(String idTemas, int idBanca, String dataInicio, int status) {
        ContentValues values = new ContentValues();
        values.put("id_temas", idTemas);
        values.put("id_banca", idBanca);
        values.put("data_inicio", dataInicio);
        values.put("status_simulado", status);
        return open().insert("simulados", null, values);
    }
}
