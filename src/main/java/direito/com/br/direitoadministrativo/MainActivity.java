/*
 * Home screen that enables the continue and history buttons according to counts of simulations
 * with status_simulado 0 and 1. It recounts these in onResume so that changes made on other
 * screens show up when the user returns. It also wires the about dialog, a confirm-to-close dialog
 * and a banner ad. A partner image slider is filled from Firebase Remote Config values once the
 * fetch callback runs. The database opened in onCreate stays in a field for those onResume
 * queries.
 */
package direito.com.br.direitoadministrativo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import c.b.b.a.g.h;

import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import direito.com.br.direitoadministrativo.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Opened in onCreate, which the lifecycle runs before every onResume that queries it.
     */
    private SQLiteDatabase database;
    AdView adView;
    Button btnCont,btnHist,btnFechar;

    void openUrl(String url){
        try{
            try {
                Uri uri = Uri.parse("googlechrome://navigate?url=" +url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            } catch (android.content.ActivityNotFoundException ex) {
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        }catch(Exception e){

        }
    }
    /**
     * continuar, hist and selecionar take a View and are public, the signature an android:onClick
     * layout attribute needs.
     */
    public void continuar(View view){
        Intent it = new Intent(this, ListaSimuladosActivity.class);
        startActivity(it);
    }

    public void hist(View view){
        Intent it = new Intent(this, ListaSimuladosFinalizadosActivity.class);
        startActivity(it);
    }

    public void selecionar(View view){
        Intent it = new Intent(this, Selecao.class);
        startActivity(it);
    }

    /**
     * Finishes this activity and then kills its own process, so every other activity in the
     * process ends too.
     */
    public void closeApp() {
        //Close the Activity
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void showAboutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.sobre,null);
        // Used when the package lookup below fails, since that exception is swallowed.
        String versionName = "Versão 1.0";
        try {
            versionName = "Versão " + getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        ((TextView) view.findViewById(R.id.versao)).setText(versionName);
        TextView txtSobre = view.findViewById(R.id.sobre);
        txtSobre.setText(getString(R.string.txt_sobre_app));
        Button btnOk = view.findViewById(R.id.btnoksobre);
        Button btnAvaliar = view.findViewById(R.id.btnIrAvaliar);
        // Created before the listeners so both buttons can capture the final dialog. The inflated
        // layout is attached afterwards with setView.
        final AlertDialog dialog = builder.create();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnAvaliar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // Tries the market scheme first and falls back to the store web page when no
                    // app can handle it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Button btnSobre =  findViewById(R.id.btnSobre);
        btnCont = findViewById(R.id.btnContSimulado);
        btnHist = findViewById(R.id.btnHistorico);
        btnFechar = findViewById(R.id.btnFechar);

        // Configured with 5, 10 and two string resources and handed to c.c.a.b_2.a before onStart
        // makes its own calls on the same class.
        c.c.a.b_2.f_2 ratingDialog = new c.c.a.b_2.f_2(5, 10);
        ratingDialog.b(R.string.rta_dialog_title);
        ratingDialog.a(R.string.rta_dialog_message);
        c.c.a.b_2.a(ratingDialog);

        DatabaseHelper opendatabase = new DatabaseHelper(this);
        database = opendatabase.openDatabase();
        // count(*) always yields exactly one row, so moveToFirst succeeds and getInt(0) is the
        // count, whatever the ORDER BY says. This code only enables the button. A zero count
        // leaves it as the layout defines it.
        String query_cont = "select count(*) from simulados where status_simulado=0 order by data_inicio desc";
        Cursor cursor_cont = database.rawQuery(query_cont, null);
        cursor_cont.moveToFirst();
        if (cursor_cont.getInt(0) > 0) {
            btnCont.setEnabled(true);
            btnCont.setBackgroundResource(R.color.fab_material_blue_grey_500);
        }

        String query_hist ="select count(*) from simulados where status_simulado=1 order by data_inicio desc";
        Cursor cursor_hist = database.rawQuery(query_hist, null);
        cursor_hist.moveToFirst();
        if (cursor_hist.getInt(0) > 0) {
            btnHist.setEnabled(true);
            btnHist.setBackgroundResource(R.color.fab_material_blue_grey_500);
        }
        // Only these cursors are closed. The database stays open for onResume.
        cursor_cont.close();
        cursor_hist.close();
        btnSobre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.showAboutDialog();
            }
        });
        btnFechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
                // The positive button ends the app through closeApp. The negative listener does
                // nothing beyond the dialog dismissing itself.
                alert.setPositiveButton(MainActivity.this.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.closeApp();
                    }
                });
                alert.setMessage(MainActivity.this.getString(R.string.logoff));
                alert.setNegativeButton(MainActivity.this.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //Do nothing
                    }
                });
                alert.show();
            }
        });
        adView = findViewById(R.id.adViewMain);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addTestDevice("YOUR_TEST_DEVICE_ID_2");
                AdRequest adRequest = builder.build();
                adView.loadAd(adRequest);
            }
        });

        // The field is declared further down but assigned here. The fetch callback reads it later.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.a(configSettings);
        // With these XML defaults, getString returns a value even for keys that were never
        // fetched.
        remoteConfig.a(R.xml.remote_config_defaults);
        remoteConfig.c().a(this, new c.b.b.a.g.c_2<Boolean>() {
            @Override
            public void a(h<Boolean> task) {
                ImageSlider imageSlider = findViewById(R.id.slider);
                // When task.e() is false the slider is hidden. When it is true, the slider is
                // filled only if exibe_parceiro is "1", and otherwise stays visible with no
                // slides.
                if (task.e()) {
                    if ((remoteConfig.getString("exibe_parceiro").equals("1"))) {
                        List<com.denzcoskun.imageslider.g.a_2> slideModels = new ArrayList<>();
                        // Integer.valueOf throws on non-numeric text. With qtd_parceiros = 3, the
                        // loop reads img_parceiro_1 through img_parceiro_3, because the keys are
                        // numbered from 1.
                        Integer qtdparceiros = Integer.valueOf(remoteConfig.getString("qtd_parceiros"));
                        for ( int i=1; i<=qtdparceiros; i++ ) {
                            slideModels.add(new com.denzcoskun.imageslider.g.a_2(remoteConfig.getString("img_parceiro_"+i)));
                            Log.i("APP",remoteConfig.getString("img_parceiro_"+i));
                        }
                        imageSlider.a(slideModels, false);
                        imageSlider.setItemClickListener(new com.denzcoskun.imageslider.f.a_2() {
                            @Override
                            public void a(int i) {
                                // The index is shifted by one to match the keys numbered from 1,
                                // so i = 0 opens link_parceiro_1.
                                MainActivity.this.openUrl(remoteConfig.getString("link_parceiro_"+(i+1)));
                            }
                        });
                    }
                }else{
                    imageSlider.setVisibility(View.GONE);
                }
            }
        });

    }

    private FirebaseRemoteConfig remoteConfig;

    @Override
    protected void onResume() {
        super.onResume();
        try
        {
            // If the intent that started this activity carries isExitAction=true, every resume
            // finishes and kills the process. Any exception while reading the extra is ignored.
            if (getIntent().getBooleanExtra("isExitAction", false))
            {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
        catch (Exception e)
        {
            // ignore
        }

        // Unlike onCreate, both branches set the state here. For example, if the last open
        // simulation was finished elsewhere, the count is 0 and btnCont turns disabled and grey on
        // return.
        String query_cont = "select count(*) from simulados where status_simulado=0 order by data_inicio desc";
        Cursor cont = database.rawQuery(query_cont, null);
        cont.moveToFirst();
        if ( cont.getInt(0)>0 ){
            btnCont.setEnabled(true);
            btnCont.setBackgroundResource(R.color.fab_material_blue_grey_500);
        }else{
            btnCont.setEnabled(false);
            btnCont.setBackgroundResource(R.color.dim_foreground_disabled_material_light);
        }

        String query_hist ="select count(*) from simulados where status_simulado=1 order by data_inicio desc";
        Cursor hist = database.rawQuery(query_hist, null);
        hist.moveToFirst();
        if ( hist.getInt(0)>0 ){
            btnHist.setEnabled(true);
            btnHist.setBackgroundResource(R.color.fab_material_blue_grey_500);
        }else{
            btnHist.setEnabled(false);
            btnHist.setBackgroundResource(R.color.dim_foreground_disabled_material_light);
        }
        cont.close();
        hist.close();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, after onCreate has passed its configuration to the same class.
        c.c.a.b_2.c(this);
        c.c.a.b_2.f(this);
    }
}
