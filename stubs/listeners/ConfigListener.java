// Stand-in for App Center's callback (the app also names it callbacks.ResultCallback): takes a
// future's value.
package listeners;

public interface ConfigListener {
    void accept(Object value);
}
