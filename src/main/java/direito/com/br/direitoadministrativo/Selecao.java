/*
 * Lists every tema as a checkbox and every banca as a radio button, each tagged with its _id.
 * iniciar joins the checked tema ids with commas and inserts an open simulado row with status 0.
 * It then starts Perguntas with the new row id, the tema list and the banca id, and finishes.
 */
package direito.com.br.direitoadministrativo;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import direito.com.br.direitoadministrativo.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Starts a new simulado: the user chooses one or more temas and a banca, and Perguntas opens with
 * the new simulado.
 */
public class Selecao extends AppCompatActivity {

    private SQLiteDatabase database;
    LinearLayout layoutTemas;
    RadioGroup radioBancas;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DatabaseHelper opendatabase = new DatabaseHelper(this);
        database = opendatabase.openDatabase();
        setContentView(R.layout.selecao);
        layoutTemas = findViewById(R.id.layoutTemas);
        radioBancas = findViewById(R.id.radioBancas);

        // Themes appear in _id order and carry their _id as a string tag. That order also sets the
        // order of ids in id_temas.
        Cursor temas = database.rawQuery("SELECT _id, nome FROM temas order by _id", null);
        while (temas.moveToNext()) {
            CheckBox tema = new CheckBox(this);
            tema.setText(temas.getString(1));
            tema.setTag(temas.getString(0));
            layoutTemas.addView(tema);
        }
        temas.close();

        Cursor bancas = database.rawQuery("SELECT _id, nome FROM bancas order by _id", null);
        while (bancas.moveToNext()) {
            RadioButton banca = new RadioButton(this);
            banca.setText(bancas.getString(1));
            banca.setTag(bancas.getString(0));
            radioBancas.addView(banca);
            // The first banca starts checked, so iniciar finds a selection even if the user never
            // touches the group.
            if (bancas.isFirst()) {
                radioBancas.check(banca.getId());
            }
        }
        bancas.close();
    }

    public void iniciar(View view) {
        StringBuilder idTemas = new StringBuilder();
        for (int i = 0; i < layoutTemas.getChildCount(); i++) {
            CheckBox tema = (CheckBox) layoutTemas.getChildAt(i);
            if (tema.isChecked()) {
                // Ids join in child order with no leading comma. For example, checking the first
                // and third of temas 1, 2 and 3 gives "1,3".
                idTemas.append(idTemas.length() > 0 ? "," : "").append(tema.getTag());
            }
        }
        // With no tema checked, a toast shows and no row is written.
        if (idTemas.length() == 0) {
            Toast.makeText(this, R.string.msg_escolha_tema, Toast.LENGTH_SHORT).show();
            return;
        }
        String idBanca = (String) findViewById(radioBancas.getCheckedRadioButtonId()).getTag();

        ContentValues simulado = new ContentValues();
        simulado.put("id_temas", idTemas.toString());
        simulado.put("id_banca", idBanca);
        // Locale.US keeps the digits ASCII, and this fixed pattern sorts as text in time order.
        simulado.put("data_inicio", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        simulado.put("status_simulado", 0);
        // insert returns the new row's _id, which Perguntas uses to store answers and status.
        long idSimulado = database.insert("simulados", null, simulado);

        Intent it = new Intent(this, Perguntas.class);
        it.putExtra("ID_SIMULADO", idSimulado);
        it.putExtra("ID_TEMAS", idTemas.toString());
        it.putExtra("ID_BANCA", idBanca);
        startActivity(it);
        // Finishing keeps the back button from returning to this screen after the simulado starts.
        finish();
    }
}
