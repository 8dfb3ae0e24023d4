// Stand-in for the AppLovin SDK's ImageViewUtils: b shows a bitmap in a view.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ImageViewUtils {
    private ImageViewUtils() {
    }

    public static void b(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
