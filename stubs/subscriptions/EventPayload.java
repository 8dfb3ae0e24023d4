// Stand-in for Firebase components' event (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package subscriptions;

public class EventPayload {
    public Object key;
    public Object value;
}
