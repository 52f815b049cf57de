/*
 * Lists the simulations whose status_simulado is 0, newest data_inicio first, and opens Perguntas
 * for the tapped row. The database and cursor opened in onCreate feed the adapter for the whole
 * life of the screen and are closed together in onDestroy.
 */
package direito.com.br.direitoadministrativo;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import direito.com.br.direitoadministrativo.adapter.SimuladoAdapter;
import direito.com.br.direitoadministrativo.database.DatabaseHelper;

public class ListaSimuladosActivity extends AppCompatActivity {

    private SQLiteDatabase database;
    /**
     * Kept as a field because the adapter keeps reading rows from it while the list is shown, so
     * it can only be closed in onDestroy.
     */
    private Cursor cursor;
    AdView adView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DatabaseHelper opendatabase = new DatabaseHelper(this);
        database = opendatabase.openDatabase();
        setContentView(R.layout.lista_simulados);
        // pega o Listview
        ListView listView = this.findViewById(R.id.listSimulados);
        String query ="SELECT * FROM simulados where status_simulado=0 order by data_inicio desc";
        cursor = database.rawQuery(query, null);
        // The return value is ignored, so an empty result set still reaches the adapter.
        cursor.moveToFirst();
        SimuladoAdapter adapter = new SimuladoAdapter(this, cursor);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View item, int position, long id) {
                TextView idSim = item.findViewById(R.id.hdnIdSim);
                TextView idTe = item.findViewById(R.id.hdnIdTem);
                TextView idBanca = item.findViewById(R.id.hdnIdBanca);
                Intent it = new Intent(ListaSimuladosActivity.this, Perguntas.class);
                // The ids come from hidden text views in the row layout. Long.valueOf throws
                // NumberFormatException if the text is empty or not numeric, so " 42 " gives 42L.
                // ID_SIMULADO travels as a long while the other two extras stay strings, so the
                // receiver must read each one with the matching getter.
                it.putExtra("ID_SIMULADO",Long.valueOf(idSim.getText().toString().trim()));
                it.putExtra("ID_TEMAS",idTe.getText().toString().trim());
                it.putExtra("ID_BANCA",idBanca.getText().toString().trim());
                startActivity(it);
                // Finishing removes this list from the back stack, so going back from Perguntas
                // skips it.
                finish();
            }
        });
        adView = this.findViewById(R.id.adViewListaSimulados);
        // Called from onCreate, which already runs on the UI thread, so the action runs at once
        // rather than being queued.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addTestDevice("YOUR_TEST_DEVICE_ID_1");
                AdRequest adRequest = builder.build();
                adView.loadAd(adRequest);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cursor is closed before the database it came from. Both are assumed to have been
        // opened by a completed onCreate.
        cursor.close();
        database.close();
    }
}
