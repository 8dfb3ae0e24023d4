// Stand-in for Google Analytics for Firebase's component base: the thread checks, which this stand-in has no worker thread to hold to.
package app.analytics;

public class WorkerPart {
    public Object component;

    public void checkThread() {
    }

    public void checkOnWorkerThread() {
    }

    public void checkReady() {
    }

    public void checkStarted() {
    }
}
