// Replacement for the AppRater library, which no registry serves: it counts launches and, from
// LAUNCHES_UNTIL_PROMPT on, asks for a rating until the player rates or says never.
package org.codechimp.apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRater {

    private static final int LAUNCHES_UNTIL_PROMPT = 3;
    private static final String PREFS = "apprater";
    private static final String LAUNCHES = "launches";
    private static final String DONT_ASK = "dontask";

    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(DONT_ASK, false))
            return;
        // Only the launch count gates the prompt here; the library also waits a number of days
        // after the first launch.
        int launches = prefs.getInt(LAUNCHES, 0) + 1;
        prefs.edit().putInt(LAUNCHES, launches).apply();
        if (launches >= LAUNCHES_UNTIL_PROMPT)
            showRateDialog(context);
    }

    public static void showRateDialog(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        DialogInterface.OnClickListener never = (dialog, which) -> prefs.edit().putBoolean(DONT_ASK, true).apply();
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setPositiveButton("Rate", (dialog, which) -> {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                    never.onClick(dialog, which);
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("Never", never)
                .show();
    }
}
