// ExoPlayer's surface-texture holder (under the name the code uses): the texture, its surface
// and the listeners that draw on it.
package video;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import player.PlayerListener;

public final class SurfaceTextureOwner {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final List<PlayerListener> listeners = new CopyOnWriteArrayList<>();
}
