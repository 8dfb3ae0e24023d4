// Stand-in for an SDK's observable (under the name the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package observers;

public interface Observable {
}
