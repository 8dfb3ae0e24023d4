// Stand-in for Helpshift's support screen. k hears whether the webchat handled a back press; when
// it didn't, the screen closes.
package com.helpshift.activities;

public class HSMainActivity extends android.app.Activity {
    public void k(boolean handledByWebchat) {
        if (!handledByWebchat) {
            finish();
        }
    }

}
