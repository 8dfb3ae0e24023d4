// Stand-in for Compose's Rect(offset, size) (under the member name the code uses): a size packs
// its width and height as two floats in a long.
package app.shapes;

import android.graphics.RectF;

import app.geometry.Point;

public final class RectUtils {
    private RectUtils() {
    }

    public static RectF toRect(Point origin, long size) {
        float width = Float.intBitsToFloat((int) (size >>> 32));
        float height = Float.intBitsToFloat((int) size);
        return new RectF(origin.x, origin.y, origin.x + width, origin.y + height);
    }
}
