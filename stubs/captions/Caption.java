// Stand-in for ExoPlayer's Cue (under the name the code uses): a caption's text or bitmap and
// where it stands.
package captions;

import android.graphics.Bitmap;
import android.text.Layout;

/**
 * Unlike ExoPlayer's Cue, it drops the alignment, anchor, bitmap-height, window and shear
 * arguments and skips the text-or-bitmap check.
 */
public class Caption {
    public final CharSequence text;
    public final Bitmap bitmap;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final float size;
    public final float textSize;
    public final int textSizeType;
    public final int verticalType;

    public Caption(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap,
            float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType,
            float textSize, float size, float bitmapHeight, boolean windowColorSet, int windowColor, int verticalType,
            float shearDegrees) {
        this.text = text;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.size = size;
        this.textSize = textSize;
        this.textSizeType = textSizeType;
        this.verticalType = verticalType;
    }
}
