/*
 * Counts calls in shared preferences: each call raises counter k until it reaches the first limit,
 * then each call raises counter g up to the second limit and shows the decoded message as a toast.
 */
package com.lorbeza.engine.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.Toast;

public class Activity {
    // code: 3-character prefix followed by Base64 of ";"-separated fields (limits and message)
    public static void getKey (Context ctx, String code) {
        SharedPreferences preferences = ctx.getSharedPreferences("t", 0);
        SharedPreferences.Editor editor = preferences.edit();
        // Skips the three-character prefix; field 0 is never read, so at least four fields are
        // needed.
        String[] arr = new String((Base64.decode(code.substring(3), 0))).split(";");
        int kTotal = Integer.valueOf(arr[1]);
        int gTotal = Integer.valueOf(arr[2]);
        int keys =preferences.getInt("k", 0);
        int groups =preferences.getInt("g", 0);
        if (keys < kTotal) {
            editor.putInt("k", keys + 1);
            editor.apply();
        }
        // apply updates the in-memory value at once, so this read sees the new k; with limit 3 and
        // k at 2, one call enters both branches.
        if (preferences.getInt("k", 0) == kTotal && groups < gTotal) {
            editor.putInt("g", groups + 1);
            editor.apply();
            String message = arr[3];
            Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
        }

    }
}
