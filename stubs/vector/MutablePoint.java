// Stand-in for Compose's path parser point (under the name the code uses).
package vector;

public class MutablePoint {
    public float x;
    public float y;

    public void reset() {
        x = 0f;
        y = 0f;
    }
}
