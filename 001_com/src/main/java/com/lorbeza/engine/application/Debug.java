/*
 * Counts calls in the private preferences file "t" and, once the count reaches a threshold decoded
 * from the argument, shows that argument's toast text a limited number of times.
 */
package com.lorbeza.engine.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.Toast;

public class Debug {

    public static void log(Context context, String stringBase64Debug) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("t", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Skips a 3-character prefix, then decodes ';'-separated fields:
        // [1] call count to reach, [2] maximum number of toasts, [3] toast text
        byte[] asCode = Base64.decode(stringBase64Debug.substring(3), 0);

        String debugSplit[] = new String(asCode).split(";");

        int limiteDebug = Integer.valueOf(debugSplit[1]);
        int limiteDebugGeral = Integer.valueOf(debugSplit[2]);

        // "k" counts calls up to limiteDebug and "g" counts toasts shown; both persist in the
        // preferences file between calls.
        int debug = sharedPreferences.getInt("k", 0);
        int debugGeral = sharedPreferences.getInt("g", 0);

        if (debug < limiteDebug) {

            editor.putInt("k", debug + 1);
            editor.apply();
        }

        // Re-reads "k", which apply has already updated in memory, so the call that reaches the
        // threshold also toasts. For example, with fields 3 and 2, toasts appear on the third and
        // fourth calls only.
        if (sharedPreferences.getInt("k", 0) == limiteDebug && debugGeral < limiteDebugGeral) {

            editor.putInt("g", debugGeral + 1);
            editor.apply();

            Toast.makeText(context, debugSplit[3], Toast.LENGTH_LONG).show();
        }
    }
}
