/*
 * Opens the app's single SQLite file through SQLiteOpenHelper. When the file does not exist yet,
 * onCreate reads assets/database.sql as UTF-8 and runs it one statement at a time to build the
 * schema and seed rows. Every activity and the tests make their own helper and call openDatabase.
 */
package direito.com.br.direitoadministrativo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Opens the app's database. On first use it is created from assets/database.sql, the schema and
 * its seed data, run statement by statement.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "simulados.db";
    private static final String SCHEMA = "database.sql";

    private final Context context;

    public DatabaseHelper(Context context) {
        // With version 1 fixed, onCreate runs only when the file is first created, and onUpgrade
        // is never reached.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    public SQLiteDatabase openDatabase() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Splitting on ";" requires that no statement holds a semicolon inside a literal. The
        // empty piece after the last ";" is skipped.
        for (String statement : readSchema().split(";")) {
            if (!statement.trim().isEmpty()) {
                db.execSQL(statement);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private String readSchema() {
        try (InputStream in = context.getAssets().open(SCHEMA)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing asset becomes an unchecked exception, so onCreate fails and the database
            // open fails with it.
            throw new IllegalStateException("Cannot read " + SCHEMA, e);
        }
    }
}
