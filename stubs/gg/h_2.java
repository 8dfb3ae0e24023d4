// Stand-in for RxJava's observeOn operator (under the name the code uses): subscribing gives a
// subscription.
package gg;

public class h_2 {
    public h_2(Object observable, boolean delayError, Object scheduler, int kind) {
    }

    public Object apply(Object observer) {
        return new uk.j();
    }
}
