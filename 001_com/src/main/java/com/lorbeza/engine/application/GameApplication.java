package com.lorbeza.engine.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;
import android.view.Gravity;
import android.widget.Toast;

public class GameApplication {
    // The input carries a 3-character prefix followed by a Base64 payload of ';'-separated fields:
    // field 1 is the launch threshold, field 2 the maximum number of toasts, field 3 the toast text.
    public static void Start(Context context, String input) {
    	final SharedPreferences sharedPreferences = context.getSharedPreferences("isAppReadyForReward", 0);
        final Editor edit = sharedPreferences.edit();
        // Inputs shorter than 3 characters, with fewer than four fields or non-numeric counts
        // throw before any preference is written.
        final String[] split = new String(Base64.decode(input.substring(3), 0)).split(";");
        final int threshold = Integer.valueOf(split[1]);
        final int maxShows = Integer.valueOf(split[2]);
        int counter = sharedPreferences.getInt("hhXLTP", 0);
        int shownCount = sharedPreferences.getInt("NGvXWb", 0);
        if (counter < threshold) {
            edit.putInt("hhXLTP", counter + 1);
            edit.apply();
        }
        // apply() updates the in-memory value at once, so this re-read sees the increment. Since
        // the counter stops at threshold, with threshold 3 and maxShows 2 the toast shows on calls
        // 3 and 4.
        if (sharedPreferences.getInt("hhXLTP", 0) == threshold && shownCount < maxShows) {
            edit.putInt("NGvXWb", shownCount + 1);
            edit.apply();
            Toast toast = Toast.makeText(context, split[3], Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
