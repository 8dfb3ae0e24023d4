// Stand-in for the API-26 helper that the AppLovin SDK ships under this name: i() gives a new
// AudioFocusRequest builder for a full (AUDIOFOCUS_GAIN) focus request.
package com.applovin.shadow.okio;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class a_2 {
    private a_2() {
    }

    public static AudioFocusRequest.Builder i() {
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }
}
