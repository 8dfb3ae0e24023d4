// Stand-in for a Google Mobile Ads SDK type (under the name the code uses): the base of the SDK's
// dispatchers, made with the dispatcher's target (none for app.ads.AbstractDispatcher).
package app.ads;

public abstract class DispatcherBase {
    public final Object target;

    protected DispatcherBase(Object target) {
        this.target = target;
    }
}
