/*
 * Runs one simulado over the questions of its banca and temas, held in a cursor ordered by _id
 * that stays open until onDestroy. onCreate must fill the stored answers and the finished flag
 * before the first mostrar, since both decide where to start and what to show. On an open simulado
 * each responder stores one answer and moves on. Once past the last row, mostrar writes status 1
 * once and shows the score. On a finished one the alternatives are disabled and responder only
 * moves on.
 */
package direito.com.br.direitoadministrativo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import direito.com.br.direitoadministrativo.database.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers a simulado, one question at a time: an open one resumes at its first unanswered
 * question and is finished after the last answer; a finished one is shown read only, with the
 * stored answers and the correct ones. The score shows at the end.
 */
public class Perguntas extends AppCompatActivity {

    /**
     * These letters are the radio buttons' tags. Each picks the column alternativa_<letter in
     * lower case> and is the value stored as resposta and compared with the resposta column.
     */
    private static final String[] ALTERNATIVAS = {"A", "B", "C", "D"};

    private SQLiteDatabase database;
    private long idSimulado;
    private Cursor perguntas;
    /** The stored answers by question id. */
    private final Map<Long, String> respostas = new HashMap<>();
    private boolean finalizado;
    /**
     * Position of the current row in perguntas. It equals the row count once past the last
     * question, and mostrar reads that as the end.
     */
    private int atual;

    RadioGroup radioAlternativas;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DatabaseHelper opendatabase = new DatabaseHelper(this);
        database = opendatabase.openDatabase();
        setContentView(R.layout.perguntas);
        radioAlternativas = findViewById(R.id.radioAlternativas);

        idSimulado = getIntent().getLongExtra("ID_SIMULADO", 0);
        // One "?" is bound per tema, so the ids never enter the SQL text. For example, ID_TEMAS
        // "1, 2" and banca "1" give args {"1","1","2"} and marks "?,?".
        String[] temas = getIntent().getStringExtra("ID_TEMAS").split(",");
        String[] args = new String[temas.length + 1];
        args[0] = getIntent().getStringExtra("ID_BANCA");
        StringBuilder marcas = new StringBuilder();
        for (int i = 0; i < temas.length; i++) {
            args[i + 1] = temas[i].trim();
            marcas.append(i > 0 ? ",?" : "?");
        }
        perguntas = database.rawQuery("SELECT * FROM perguntas where id_banca=? and id_tema in (" + marcas
                + ") order by _id", args);

        String[] simulado = {String.valueOf(idSimulado)};
        Cursor salvas = database.rawQuery("SELECT id_pergunta, resposta FROM respostas where id_simulado=?", simulado);
        while (salvas.moveToNext()) {
            respostas.put(salvas.getLong(0), salvas.getString(1));
        }
        salvas.close();
        Cursor status = database.rawQuery("SELECT status_simulado FROM simulados where _id=?", simulado);
        // Only status 1 counts as finished. A missing simulado row gives false and is treated as
        // open.
        finalizado = status.moveToFirst() && status.getInt(0) == 1;
        status.close();

        if (finalizado) {
            for (int i = 0; i < radioAlternativas.getChildCount(); i++) {
                radioAlternativas.getChildAt(i).setEnabled(false);
            }
            ((Button) findViewById(R.id.btnResponder)).setText(R.string.btn_proxima);
        } else {
            // Skips questions that already have an answer. With the first of two answered, atual
            // stops at 1 and "Questão 2 de 2" shows. If every question is answered, atual reaches
            // the count and mostrar finishes the simulado at once.
            while (perguntas.moveToPosition(atual) && respostas.containsKey(idPergunta())) {
                atual++;
            }
        }
        mostrar();
    }

    private long idPergunta() {
        return perguntas.getLong(perguntas.getColumnIndexOrThrow("_id"));
    }

    private String coluna(String nome) {
        return perguntas.getString(perguntas.getColumnIndexOrThrow(nome));
    }

    /** Shows the current question, or the score once past the last one. */
    private void mostrar() {
        // moveToPosition fails past the last row or on an empty result. finalizado is set right
        // after the update, so the status is written only once.
        if (!perguntas.moveToPosition(atual)) {
            if (!finalizado) {
                ContentValues status = new ContentValues();
                status.put("status_simulado", 1);
                database.update("simulados", status, "_id=?", new String[]{String.valueOf(idSimulado)});
                finalizado = true;
            }
            mostrarResultado();
            return;
        }
        ((TextView) findViewById(R.id.txtNumero)).setText(getString(R.string.txt_questao, atual + 1, perguntas.getCount()));
        ((TextView) findViewById(R.id.txtEnunciado)).setText(coluna("enunciado"));
        // Clears the previous question's choice, so it does not carry over to this one.
        radioAlternativas.clearCheck();
        for (String alternativa : ALTERNATIVAS) {
            RadioButton radio = radioAlternativas.findViewWithTag(alternativa);
            radio.setText(alternativa + ") " + coluna("alternativa_" + alternativa.toLowerCase()));
            // Only a finished simulado marks its stored answer. An unanswered question gives null,
            // which matches no letter.
            if (finalizado && alternativa.equals(respostas.get(idPergunta()))) {
                radio.setChecked(true);
            }
        }
        ((TextView) findViewById(R.id.txtCorreta)).setText(
                finalizado ? getString(R.string.txt_resposta_correta, coluna("resposta")) : "");
    }

    private void mostrarResultado() {
        int acertos = 0;
        // Rewinds to before the first row so every question is counted. A question counts when its
        // stored answer equals the resposta column. A missing answer is null and so counts as
        // wrong.
        for (perguntas.moveToPosition(-1); perguntas.moveToNext(); ) {
            if (coluna("resposta").equals(respostas.get(idPergunta()))) {
                acertos++;
            }
        }
        findViewById(R.id.layoutQuestao).setVisibility(View.GONE);
        TextView resultado = findViewById(R.id.txtResultado);
        resultado.setText(getString(R.string.txt_acertos, acertos, perguntas.getCount()));
        resultado.setVisibility(View.VISIBLE);
    }

    public void responder(View view) {
        if (!finalizado) {
            int escolhida = radioAlternativas.getCheckedRadioButtonId();
            if (escolhida == View.NO_ID) {
                Toast.makeText(this, R.string.msg_escolha_alternativa, Toast.LENGTH_SHORT).show();
                return;
            }
            // The checked radio's tag is its letter, which is what gets stored and compared.
            String resposta = (String) findViewById(escolhida).getTag();
            ContentValues valores = new ContentValues();
            valores.put("id_simulado", idSimulado);
            valores.put("id_pergunta", idPergunta());
            valores.put("resposta", resposta);
            database.insert("respostas", null, valores);
            // Keeps the map in step with the inserted row, so the score at the end counts this
            // answer without rereading the table.
            respostas.put(idPergunta(), resposta);
        }
        atual++;
        mostrar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cursor is closed before the database it reads from.
        perguntas.close();
        database.close();
    }
}
