// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the base of its
// fan-out dispatchers, b_4 the coroutine scope they launch in, o their subscribers by key.
package androidx.compose.ui.platform;

public class c_2 {
    public final Object b_4;
    public final Object o;

    public c_2(Object scope, Object subscribers) {
        this.b_4 = scope;
        this.o = subscribers;
    }
}
