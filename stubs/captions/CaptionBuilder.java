// Stand-in for ExoPlayer's Cue.Builder (under the name the code uses).
package captions;

/**
 * Fields start at zero here, not at the unset values that ExoPlayer's Cue.Builder starts with.
 */
public class CaptionBuilder {
    public CharSequence text;
    public float line;
    public int lineType;
    public int lineAnchor;
    public float position;
    public float size;
    public float textSize;
    public int textSizeType;
    public int verticalType;

    public Caption build() {
        return new Caption(text, null, null, null, line, lineType, lineAnchor, position, 0, textSizeType, textSize, size,
                0f, false, 0, verticalType, 0f);
    }
}
