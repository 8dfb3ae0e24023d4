// ExoPlayer's component listener (under the name the code uses): the player it belongs to.
package player;

public final class PlayerListener {
    public Player player;
}
