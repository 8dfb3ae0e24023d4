/*
 * Receives the string result of a JavaScript call evaluated in the webchat view, logs it, and
 * passes it to the fragment's activity as a boolean when the fragment has an activity.
 */
package app.webchat;

import android.webkit.ValueCallback;

import com.helpshift.activities.HSMainActivity;

import util.SdkUtils;

public final class BackPressCallback implements ValueCallback<String> {
    public final ChatFragment fragment;

    public BackPressCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String str) {
        SdkUtils.logDebug("HSChatFragment", "Back press handle from webchat" + str, null);
        HSMainActivity hSMainActivity = this.fragment.activity;
        if (hSMainActivity != null) {
            // Boolean.parseBoolean returns true only for "true" in any letter case, so a null
            // result or any other result becomes false.
            hSMainActivity.k(Boolean.parseBoolean(str));
        }
    }
}
