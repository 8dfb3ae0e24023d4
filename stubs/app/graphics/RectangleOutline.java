// Stand-in for Compose's Outline.Rectangle (under the name the code uses): a rectangle.
package app.graphics;

import android.graphics.RectF;

public final class RectangleOutline extends ShapeOutline {
    public final RectF rect;

    public RectangleOutline(RectF rect) {
        this.rect = rect;
    }
}
