// Stand-in for Deku's screen capture: it keeps the root view it would capture.
package com.google.android.play.deku.screencapture;

import android.app.Application;
import android.view.View;

public class ScreenCaptureManager {
    public View rootView;

    public ScreenCaptureManager(Application application) {
    }

    public void setRootView(View view) {
        rootView = view;
    }
}
