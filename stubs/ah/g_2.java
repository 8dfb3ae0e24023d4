// Stand-in for App Center's handler task (under the name the code uses): runs its task.
package ah;

public class g_2 implements Runnable {
    public final Runnable task;
    public final Runnable fallback;

    public g_2(Object core, Runnable task, Runnable fallback, int kind) {
        this.task = task;
        this.fallback = fallback;
    }

    @Override
    public void run() {
        if (task != null) {
            task.run();
        }
    }
}
