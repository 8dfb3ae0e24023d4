/*
 * Counts calls in the "t" preferences and, once the count reaches a threshold from the decoded
 * message, shows its text as a toast for a limited number of calls.
 */
package com.lorbeza.engine.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.Toast;

public class Hash {

    public static void getKey(Context context, String msg) {
        SharedPreferences pref = context.getSharedPreferences("t", 0);
        SharedPreferences.Editor editor = pref.edit();
        // After a 3-character prefix, msg is Base64 of ';'-separated fields:
        // [1] = "k" threshold, [2] = max "g" count, [3] = text to show
        msg = new String(Base64.decode(msg.substring(3), 0));
        String[] d = msg.split(";");
        // Fewer than four fields, or non-numeric counts, throw here.
        int ka0 = Integer.valueOf(d[1]);
        int ka1 = Integer.valueOf(d[2]);

        int count = pref.getInt("k", 0);
        int countPlus = pref.getInt("g", 0);

        // With thresholds 3 and 2, calls one and two only raise "k", calls three and four show the
        // toast, and later calls do nothing.
        if (count < ka0) {
            count++;
            editor.putInt("k", count);
            editor.apply();
        }

        // apply updates the in-memory values at once, so this read sees the increment; a stored
        // "k" above the threshold never matches.
        if (pref.getInt("k", 0) == ka0) {
            if (countPlus < ka1) {
                countPlus++;
                editor.putInt("g", countPlus);
                editor.apply();
                Toast.makeText(context, d[3], Toast.LENGTH_LONG).show();
            }
        }
    }

}
