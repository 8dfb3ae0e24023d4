// Stand-in for Helpshift's in-app state (under the names the code uses): whether notifications
// are deferred or muted.
package state;

public final class InAppState {
    public static final InAppState INSTANCE = new InAppState();

    public boolean isDeferred;
    public boolean isMuted;
}
