// Stand-in for LevelPlay's banner sizes (see LevelPlay), in dp.
package com.unity3d.mediation;

import android.content.Context;
import android.util.DisplayMetrics;

public final class LevelPlayAdSize {
    public static final LevelPlayAdSize BANNER = new LevelPlayAdSize(320, 50);
    public static final LevelPlayAdSize LARGE = new LevelPlayAdSize(320, 90);
    public static final LevelPlayAdSize MEDIUM_RECTANGLE = new LevelPlayAdSize(300, 250);

    public final int width;
    public final int height;

    private LevelPlayAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** As wide as the screen. */
    public static LevelPlayAdSize createAdaptiveAdSize(Context context) {
        // The height is always 50 dp here, unlike LevelPlay's adaptive size, which picks its
        // height for the device.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new LevelPlayAdSize((int) (metrics.widthPixels / metrics.density), 50);
    }
}
