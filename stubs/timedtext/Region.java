// Stand-in for ExoPlayer's TTML region (under the name the code uses).
package timedtext;

public class Region {
    public float line;
    public int lineType;
    public int lineAnchor;
    public float position;
    public float width;
    public float height;
    public float textSize;
    public int textSizeType;
    public int verticalType;
}
