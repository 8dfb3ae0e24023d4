// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the container of a
// native ad view. b is the ad view, c the overlay layer kept in front of its assets (the
// watermark's holder), d whether the container is destroyed, g the view that touches are
// forwarded to, i the native ad shown in it; the asset views are kept by their asset ids.
package ads_mobile_sdk;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ew1 {
    public final View b;
    public ViewGroup c;
    public final AtomicBoolean d = new AtomicBoolean();
    public View g;
    public Ad i;
    private final Map<String, View> assets = new HashMap<>();

    public ew1(View adView, ViewGroup overlay) {
        this.b = adView;
        this.c = overlay;
    }

    public synchronized void a(View view, String assetId) {
        if (view == null) {
            assets.remove(assetId);
        } else {
            assets.put(assetId, view);
        }
    }

    public synchronized View b(String assetId) {
        return assets.get(assetId);
    }

    /** The native ad: e its touch tracker, t its flags, u the listener of its touches. */
    public static class Ad {
        public TouchTracker e;
        public ov t;
        public TouchListener u;
    }

    /** Counts the touches on the ad view; f is the view that last forwarded one. */
    public static class TouchTracker {
        public WeakReference<View> f;
        private int touches;

        public void a(View adView, MotionEvent event) {
            touches++;
        }

        public int e() {
            return touches;
        }
    }

    public interface TouchListener {
        void a(MotionEvent event);
    }
}
