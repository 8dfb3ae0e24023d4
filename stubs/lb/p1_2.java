// Stand-in for RxJava's scheduled action (under the name the code uses): runs its action.
package lb;

public class p1_2 implements Runnable {
    public final Runnable action;

    public p1_2(Object subscription, boolean flag, Runnable action, int kind) {
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
