/*
 * Drives MainActivity through Robolectric. It checks the launcher entry, that the continue and
 * history buttons follow the simulados table on each resume, the screen each button opens, the
 * about and exit dialogs, the rating prompt on the tenth start, the partner slider fed by remote
 * config, and the banner. Simulados are written straight to the app database with TestDatabase,
 * and remote config values through FirebaseRemoteConfig.PUBLISHED.
 */
package direito.com.br.direitoadministrativo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void unpublish() {
        // PUBLISHED is static, so values published by one test would leak into the next unless
        // cleared.
        FirebaseRemoteConfig.PUBLISHED.clear();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void launcherOpensTheHomeScreenWithButtonsFollowingTheSimulados() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        Button cont = controller.get().findViewById(R.id.btnContSimulado);
        Button hist = controller.get().findViewById(R.id.btnHistorico);
        // With no simulados at all, both buttons start disabled.
        assertFalse(cont.isEnabled());
        assertFalse(hist.isEnabled());

        long id = TestDatabase.simulado("1", 1, "2026-01-01 10:00:00", 0);
        // pause then resume is enough to refresh the buttons, so the state is reread on each
        // resume.
        controller.pause().resume();
        assertTrue(cont.isEnabled());
        assertFalse(hist.isEnabled());

        // Setting the same row to status 1 moves it from continue to history.
        TestDatabase.open().execSQL("update simulados set status_simulado=1 where _id=?", new Object[]{id});
        controller.pause().resume();
        assertFalse(cont.isEnabled());
        assertTrue(hist.isEnabled());
    }

    @Test
    public void exitActionClosesTheAppOnResume() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isExitAction", true);
        // The isExitAction extra makes the activity finish during setup.
        assertTrue(Robolectric.buildActivity(MainActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        // One open and one finished row enable both buttons. Each getNextStartedActivity call then
        // takes the intent of the click just made.
        TestDatabase.simulado("1", 1, "2026-01-01 10:00:00", 0);
        TestDatabase.simulado("2", 1, "2026-01-02 10:00:00", 1);
        MainActivity activity = start();
        activity.findViewById(R.id.btnNovoSimulado).performClick();
        assertEquals(Selecao.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnContSimulado).performClick();
        assertEquals(ListaSimuladosActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnHistorico).performClick();
        assertEquals(ListaSimuladosFinalizadosActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheStorePage() {
        MainActivity activity = start();
        activity.findViewById(R.id.btnSobre).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Versão 2.0", ((TextView) dialog.findViewById(R.id.versao)).getText().toString());
        assertEquals(activity.getString(R.string.txt_sobre_app), ((TextView) dialog.findViewById(R.id.sobre)).getText().toString());

        dialog.findViewById(R.id.btnIrAvaliar).performClick();
        // The store page URI is built from the app's package name.
        assertEquals("market://details?id=direito.com.br.direitoadministrativo",
                shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.btnoksobre).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitAsksFirst() {
        MainActivity activity = start();
        activity.findViewById(R.id.btnFechar).performClick();
        // The negative answer must leave the activity running. Idling the main looper runs any
        // work the click posted before the check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btnFechar).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.logoff), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingIsAskedForOnTheTenthStart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (int start = 2; start < 10; start++) {
            controller.pause().stop().start().resume();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        controller.pause().stop().start().resume();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(controller.get().getString(R.string.rta_dialog_title), shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void partnerSliderFollowsRemoteConfig() {
        TextView slider = start().findViewById(R.id.slider);
        // With nothing published, the slider stays empty.
        assertEquals("", slider.getText().toString());

        // Publishes two partners with an image and a link each, in the numbered keys the home
        // screen reads.
        FirebaseRemoteConfig.PUBLISHED.put("exibe_parceiro", "1");
        FirebaseRemoteConfig.PUBLISHED.put("qtd_parceiros", "2");
        for (int i = 1; i <= 2; i++) {
            FirebaseRemoteConfig.PUBLISHED.put("img_parceiro_" + i, "https://parceiro" + i + ".example/img.png");
            FirebaseRemoteConfig.PUBLISHED.put("link_parceiro_" + i, "https://parceiro" + i + ".example/");
        }
        MainActivity activity = start();
        slider = activity.findViewById(R.id.slider);
        // The slider shows the first partner of two, then moves on after three seconds of looper
        // time. A tap opens the current partner's link through the googlechrome navigate scheme.
        assertEquals("1 / 2", slider.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2 / 2", slider.getText().toString());
        slider.performClick();
        assertEquals("googlechrome://navigate?url=https://parceiro2.example/",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeCarriesABanner() {
        assertTrue(start().findViewById(R.id.adViewMain) instanceof AdView);
    }
}
