// Stand-in for Compose animation's enter and exit transitions (under the names the code uses): only unreached branches of app.session.CompositeLambda use it.
package w;

public final class TransitionData {
    public final Slot enterTransition = new Slot();
    public final Slot exitTransition = new Slot();

    public static final class Slot {
        public Transition value;
    }

    public static final class Transition {
        public Object spec;
    }
}
