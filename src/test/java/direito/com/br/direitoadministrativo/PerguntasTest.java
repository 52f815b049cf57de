/*
 * Checks Perguntas on the seeded questions of banca 1, temas 1 and 2, opened through the lists'
 * real intents. An open simulado rejects an empty answer, resumes at its first unanswered question
 * after reopening, and on the last answer shows the score and becomes finished. A finished one
 * shows its stored answers read only with the correct letter, then the same score.
 */
package direito.com.br.direitoadministrativo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Temas 1 and 2 of banca 1 hold two questions: the first answered B, the second C. */
@RunWith(RobolectricTestRunner.class)
public class PerguntasTest {

    private static Perguntas open(Intent it) {
        return Robolectric.buildActivity(Perguntas.class, it).setup().get();
    }

    private static String text(Perguntas perguntas, int id) {
        return ((TextView) perguntas.findViewById(id)).getText().toString();
    }

    /**
     * Checks the radio, then presses responder, as a user would.
     */
    private static void answer(Perguntas perguntas, int radio) {
        perguntas.findViewById(radio).performClick();
        perguntas.findViewById(R.id.btnResponder).performClick();
    }

    private static int count(String sql) {
        // Reads the same database file the activity writes to.
        return (int) android.database.DatabaseUtils.longForQuery(TestDatabase.open(), sql, null);
    }

    @Test
    public void answeringResumesAndFinishesWithTheScore() {
        TestDatabase.simulado("1,2", 1, "2026-01-01 10:00:00", 0);
        Perguntas perguntas = open(ListasTest.tap(Robolectric.buildActivity(ListaSimuladosActivity.class).setup().get(), 0));
        assertEquals("Questão 1 de 2", text(perguntas, R.id.txtNumero));
        // With nothing checked, only a toast shows and no answer row is inserted.
        perguntas.findViewById(R.id.btnResponder).performClick();
        assertEquals(perguntas.getString(R.string.msg_escolha_alternativa), ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("select count(*) from respostas"));
        // B is correct for the first question, so it scores 1.
        answer(perguntas, R.id.radioB);
        assertEquals("Questão 2 de 2", text(perguntas, R.id.txtNumero));

        // The reopened activity finds question 1 answered and starts at question 2.
        perguntas = open(ListasTest.tap(Robolectric.buildActivity(ListaSimuladosActivity.class).setup().get(), 0));
        assertEquals("Questão 2 de 2", text(perguntas, R.id.txtNumero));
        // A is wrong for the second question, whose answer is C, so the score is 1 of 2. That last
        // answer also sets status 1, which enables the home history button.
        answer(perguntas, R.id.radioA);
        assertEquals("Acertos: 1 de 2", text(perguntas, R.id.txtResultado));
        assertEquals(1, count("select count(*) from simulados where status_simulado=1"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(home.findViewById(R.id.btnHistorico).isEnabled());
    }

    @Test
    public void historyShowsTheStoredAnswersReadOnly() {
        long id = TestDatabase.simulado("1,2", 1, "2026-01-01 10:00:00", 1);
        // Stores B for question 1 and A for question 3, which the class comment's two questions
        // imply are the ids here.
        TestDatabase.open().execSQL("insert into respostas (id_simulado, id_pergunta, resposta) values (?, 1, 'B'), (?, 3, 'A')",
                new Object[]{id, id});
        Perguntas perguntas = open(ListasTest.tap(Robolectric.buildActivity(ListaSimuladosFinalizadosActivity.class).setup().get(), 0));
        assertTrue(((RadioButton) perguntas.findViewById(R.id.radioB)).isChecked());
        // The radio is disabled, so a finished simulado cannot be answered again.
        assertFalse(perguntas.findViewById(R.id.radioB).isEnabled());
        assertEquals("Resposta correta: B", text(perguntas, R.id.txtCorreta));
        perguntas.findViewById(R.id.btnResponder).performClick();
        // responder only moves on here and stores nothing. The second stored answer, A, is wrong
        // against C.
        assertTrue(((RadioButton) perguntas.findViewById(R.id.radioA)).isChecked());
        assertEquals("Resposta correta: C", text(perguntas, R.id.txtCorreta));
        perguntas.findViewById(R.id.btnResponder).performClick();
        assertEquals("Acertos: 1 de 2", text(perguntas, R.id.txtResultado));
    }
}
