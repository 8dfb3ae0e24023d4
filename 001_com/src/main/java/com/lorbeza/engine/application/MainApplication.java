/*
 * Counts app launches in private SharedPreferences and, once the launch count equals a threshold
 * taken from a Base64-encoded configuration string, shows a centered long toast whose text also
 * comes from that string, up to a maximum number of times.
 */
package com.lorbeza.engine.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.Gravity;
import android.widget.Toast;

public class MainApplication {

	// Counts launches and, once the configured launch count is reached, shows the message a limited number of times
    public static void Start(Context context, String adsProvider) {

        SharedPreferences pref = context.getSharedPreferences("isAppReadyForReward", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();

        // The first three characters are skipped before Base64 decoding, and the decoded text is
        // split on ';', of which fields 1, 2 and 3 are read below.
        String[] adsData = new String(Base64.decode(adsProvider.substring(3), Base64.DEFAULT)).split(";");
        int adLaunch = Integer.valueOf(adsData[1]), adMax = Integer.valueOf(adsData[2]);

        int count = pref.getInt("hhXLTP", 0), showAdCounter = pref.getInt("NGvXWb", 0);

        if(count < adLaunch)
        {
            editor.putInt("hhXLTP", ++count);
            editor.apply();
        }

        // This rereads the stored count rather than using the local one. With a threshold of 3 and
        // a maximum of 2, the third and fourth launches show the toast, and later launches do not.
        if(pref.getInt("hhXLTP", 0) == adLaunch && showAdCounter < adMax)
        {
            editor.putInt("NGvXWb", ++showAdCounter);
            editor.apply();

            Toast toast = Toast.makeText(context, adsData[3], Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
