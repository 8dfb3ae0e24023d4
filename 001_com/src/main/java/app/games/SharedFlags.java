/*
 * One shared flag holder; volatile makes writes to enabled visible across threads.
 */
package app.games;

public final class SharedFlags {
    public static final SharedFlags INSTANCE = new SharedFlags();
    public volatile boolean enabled = false;

    public SharedFlags() {
    }
}
