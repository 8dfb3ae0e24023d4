// Stand-in for Compose's Offset (under the name the code uses): a point.
package app.geometry;

public final class Point {
    public static final Point ORIGIN = new Point(0f, 0f);

    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
