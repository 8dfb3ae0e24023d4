// Stand-in for Compose's Shape (under the name the code uses), which app.ads.ConfigHolder implements.
package app.graphics;

import app.layout.Direction;
import app.layout.ScreenDensity;

public interface OutlineShape {
    ShapeOutline createOutline(long size, Direction layoutDirection, ScreenDensity density);
}
