// Stand-in for Compose animation's "no transition" spec (under the name the code uses): only unreached branches of app.session.CompositeLambda use it.
package w;

public final class NoTransition {
    public static final NoTransition NONE = new NoTransition();

    private NoTransition() {
    }
}
