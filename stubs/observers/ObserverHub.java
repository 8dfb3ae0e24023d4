// Stand-in for an SDK's observer list (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package observers;

public class ObserverHub implements Observable {
    public void notifyObservers(ObserverEvent event, Object value) {
    }
}
