// Stand-in for Play services' wake lock: held while its count is above zero.
package wakelock;

public class WakeLockWrapper {
    public final Object lock = new Object();
    public final String tag;
    public int acquireCount;

    public WakeLockWrapper(String tag) {
        this.tag = tag;
    }

    public boolean isHeld() {
        return acquireCount > 0;
    }

    public void clearSessions() {
    }

    public void releaseInternal() {
        acquireCount--;
    }
}
