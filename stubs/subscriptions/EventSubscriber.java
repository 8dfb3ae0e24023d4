// Stand-in for Firebase components' event subscriber (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package subscriptions;

public interface EventSubscriber {
    void deliver(Object key, Object value);
}
