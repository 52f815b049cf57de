// Stand-in for the rate-this-app library (obfuscated names kept), which no registry here serves.
// It counts the app's starts and, once the days since the first start or the number of starts
// reach the criteria, asks for a rating until the user answers: "Avaliar" opens the store page
// and stops the asking, "Mais tarde" starts the counting again.
package c.c.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.concurrent.TimeUnit;

public class b_2 {

    private static final String PREFS = "rate_this_app";
    private static final String FIRST_START = "first_start";
    private static final String STARTS = "starts";
    private static final String ANSWERED = "answered";

    private static f_2 config;

    private b_2() {
    }

    /** The criteria and texts of the prompt. */
    public static class f_2 {

        final int days;
        final int starts;
        int titleId;
        int messageId;

        public f_2(int days, int starts) {
            this.days = days;
            this.starts = starts;
        }

        public void b(int titleId) {
            this.titleId = titleId;
        }

        public void a(int messageId) {
            this.messageId = messageId;
        }
    }

    public static void a(f_2 configuration) {
        config = configuration;
    }

    /** Notes one start of the app. */
    public static void c(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(FIRST_START)) {
            editor.putLong(FIRST_START, System.currentTimeMillis());
        }
        editor.putInt(STARTS, prefs.getInt(STARTS, 0) + 1).apply();
    }

    /** Shows the prompt if the criteria are met and the user has not answered it. */
    public static void f(final Context context) {
        final SharedPreferences prefs = prefs(context);
        long days = TimeUnit.MILLISECONDS.toDays(
                System.currentTimeMillis() - prefs.getLong(FIRST_START, System.currentTimeMillis()));
        if (prefs.getBoolean(ANSWERED, false) || (days < config.days && prefs.getInt(STARTS, 0) < config.starts)) {
            return;
        }
        // Only two answers are offered here; the library's dialog also has a button that stops the
        // asking without rating.
        new AlertDialog.Builder(context)
                .setTitle(config.titleId)
                .setMessage(config.messageId)
                .setPositiveButton("Avaliar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(ANSWERED, true).apply();
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNegativeButton("Mais tarde", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().remove(FIRST_START).remove(STARTS).apply();
                    }
                })
                .show();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
