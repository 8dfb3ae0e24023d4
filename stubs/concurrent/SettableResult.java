// Stand-in for a settable future and the sink that its completion flushes.
package concurrent;

public class SettableResult {
    public volatile Object value;
    public Object callback;

    public void set(Object result) {
        value = result;
    }
}
