// ExoPlayer's video renderer event dispatcher (under the name the code uses) that only an unreached branch of
// app.dispatch2.TaskDispatcher names: a plain stand-in.
package app.dispatch2;

import player.PlayerListener;

public final class RendererEventDispatcher {
    public PlayerListener listener;
}
