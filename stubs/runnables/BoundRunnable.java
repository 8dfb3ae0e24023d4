// Stand-in for a task bound to its owner (under the name the code uses).
package runnables;

public class BoundRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public BoundRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
