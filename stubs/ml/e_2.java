// Stand-in for Cronet's redirect task (under the name the code uses): only unreached branches of jobs.BackgroundTask use it.
package ml;

public final class e_2 implements Runnable {
    public e_2(int kind, Object request, Object info) {
    }

    @Override
    public void run() {
    }
}
