/*
 * Lists the finished simulations, where status_simulado is 1, newest first, and opens Perguntas
 * for the tapped row, possibly after showing an interstitial ad. onCreate requests the
 * interstitial in advance. A tap builds the intent into the shared field it, then either shows the
 * ad or navigates at once. The listener's a() later launches that same stored intent, so a tap
 * must assign it before the ad is shown.
 */
package direito.com.br.direitoadministrativo;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import direito.com.br.direitoadministrativo.adapter.SimuladoAdapter;
import direito.com.br.direitoadministrativo.database.DatabaseHelper;

public class ListaSimuladosFinalizadosActivity extends AppCompatActivity {

    private SQLiteDatabase database;
    private Cursor cursor;
    AdView adView;
    InterstitialAd interstitialAd;
    /**
     * Holds the intent for the most recent tap. The ad listener reads it from here instead of
     * receiving it, and each tap overwrites it.
     */
    Intent it;

    /**
     * Both navigation paths after a tap end here. Finishing means going back from Perguntas skips
     * this list.
     */
    private void prepareNewActivityAndFinish(Intent nextActivityIntent){
        startActivity(nextActivityIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DatabaseHelper opendatabase = new DatabaseHelper(this);
        database = opendatabase.openDatabase();
        setContentView(R.layout.lista_simulados);
        // Initializes the ads SDK with the id from the string resource before the interstitial and
        // banner requests below.
        MobileAds.initialize(this, this.getString(R.string.app_ad_unit_id));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ads_inter_final));
        AdRequest.Builder builderinterstitialAd = new AdRequest.Builder();
        builderinterstitialAd.addTestDevice("YOUR_TEST_DEVICE_ID_2");
        AdRequest adRequestinterstitialAd = builderinterstitialAd.build();
        // Loading starts in onCreate so the ad may be ready by the first tap. If it is not ready
        // when the user taps, that tap navigates directly. Nothing here requests another load.
        interstitialAd.loadAd(adRequestinterstitialAd);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void a() {
                ListaSimuladosFinalizadosActivity.this.prepareNewActivityAndFinish(it);
            }

            @Override
            public void n() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.i("APP","onAdFailedToLoad  "+errorCode);
            }

            @Override
            public void c() {
            }

            @Override
            public void d() {
                // Code to be executed when an ad finishes loading.
                Log.i("APP","carregoou");
            }

            @Override
            public void e() {
                // Code to be executed when the ad is displayed.
                Log.i("APP","onAdOpened");
            }

        });
        // pega o Listview
        ListView listView = this.findViewById(R.id.listSimulados);
        // This is the same query as the open-simulation list, but with status 1, so both screens
        // share the lista_simulados layout and SimuladoAdapter.
        String query ="SELECT * FROM simulados where status_simulado=1 order by data_inicio desc";
        cursor = database.rawQuery(query, null);
        cursor.moveToFirst();
        SimuladoAdapter adapter = new SimuladoAdapter(this, cursor);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View item, int position, long id) {
                TextView idSim = item.findViewById(R.id.hdnIdSim);
                TextView idTe = item.findViewById(R.id.hdnIdTem);
                TextView idBanca = item.findViewById(R.id.hdnIdBanca);
                it = new Intent(ListaSimuladosFinalizadosActivity.this, Perguntas.class);
                // Long.valueOf throws NumberFormatException on empty or non-numeric hidden text,
                // so " 7" becomes 7L.
                it.putExtra("ID_SIMULADO",Long.valueOf(idSim.getText().toString().trim()));
                it.putExtra("ID_TEMAS",idTe.getText().toString().trim());
                it.putExtra("ID_BANCA",idBanca.getText().toString().trim());
                // A true result shows the ad and leaves navigation to the listener. A false result
                // navigates immediately, so each tap leads to Perguntas either way.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    ListaSimuladosFinalizadosActivity.this.prepareNewActivityAndFinish(it);
                }

            }
        });
        adView = this.findViewById(R.id.adViewListaSimulados);
        // Runs at once because onCreate is already on the UI thread.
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
        // Closed here because the adapter reads from the cursor until the screen is destroyed.
        cursor.close();
        database.close();
    }
}
