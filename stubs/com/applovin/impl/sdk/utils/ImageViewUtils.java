// Stand-in for the AppLovin SDK's ImageViewUtils: b shows a bitmap in a view, c one that an
// unreached branch of androidx.work.impl.DeferredCallRunnable loads from a URI.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ImageViewUtils {
    private ImageViewUtils() {
    }

    public static void b(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    public static void c(String cacheKey, com.applovin.impl.sdk.l_2 sdk, ImageView view, android.net.Uri uri) {
    }
}
