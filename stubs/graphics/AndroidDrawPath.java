// Stand-in for Compose's AndroidPath (under the name the code uses): the platform path it draws
// into.
package graphics;

import android.graphics.Path;

public class AndroidDrawPath implements DrawPath {
    public final Path path = new Path();

    public void reset() {
        path.reset();
    }
}
