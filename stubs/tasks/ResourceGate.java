// Stand-in for a request that hands its result on unless cancelled.
package tasks;

public class ResourceGate {
    public final Resource cancelable;
    public final Callback callback;

    public ResourceGate(Resource cancelable, Callback callback) {
        this.cancelable = cancelable;
        this.callback = callback;
    }

    public interface Callback {
        void onResult(Object result);
    }
}
