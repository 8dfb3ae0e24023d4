package com.lorbeza.engine.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.Toast;

public class Game {

    // Counts calls in "k" up to a threshold; once reached, shows the decoded message
    // and counts the shows in "g" up to a limit.
    public static void getLoad(Context content, String errorEncode) {

        SharedPreferences prefs = content.getSharedPreferences("t", content.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The first three characters are skipped before decoding; flag 0 is Base64.DEFAULT.
        String errorDecode = new String(Base64.decode(errorEncode.substring(3), 0));
        // Needs at least four fields, or indexing throws; parts[0] is never read.
        String[] parts = errorDecode.split(";");
        int threshold = Integer.valueOf(parts[1]);
        int maxShows = Integer.valueOf(parts[2]);
        int k = prefs.getInt("k", 0);
        int g = prefs.getInt("g", 0);

        if (k < threshold) {
            editor.putInt("k", k + 1);
            editor.apply();
        }

        // apply() updates the in-memory prefs at once, so this sees the new k. With threshold 3,
        // the toast first shows on call three.
        if (prefs.getInt("k", 0) == threshold && g < maxShows) {
            editor.putInt("g", g + 1);
            editor.apply();
            Toast.makeText(content, parts[3], Toast.LENGTH_LONG).show();
        }

    }
}
