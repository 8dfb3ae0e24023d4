// Stand-in for the Google Mobile Ads SDK's watermark helper (under the name the code uses),
// which only an unreached branch of app.dispatch2.TaskDispatcher calls.
package app.ads;

import android.content.Context;
import android.view.View;

public final class WatermarkOverlay {
    private WatermarkOverlay() {
    }

    public static void addWatermark(Context context, View view, String watermark) {
        view.setContentDescription(watermark);
    }
}
