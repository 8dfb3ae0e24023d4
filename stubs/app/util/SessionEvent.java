// Stand-in for the Facebook SDK's session tasks (under the name the code uses).
package app.util;

public final class SessionEvent implements Runnable {
    public final int kind;

    public SessionEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
