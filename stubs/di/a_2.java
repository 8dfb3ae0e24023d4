// Stand-in for androidx.webkit's start-up callback task (under the name the code uses): only unreached branches of jobs.BackgroundTask use it.
package di;

public final class a_2 implements Runnable {
    public a_2(Object callback, int kind) {
    }

    @Override
    public void run() {
    }
}
