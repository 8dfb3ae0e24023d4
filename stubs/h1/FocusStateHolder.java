// Stand-in for Compose UI's input mode holder (under the name the code uses): only unreached branches of app.session.CompositeLambda use it.
package h1;

public final class FocusStateHolder {
    public final State focusState = new State();

    public static final class State {
        public Object value = new FocusInfo();
    }
}
