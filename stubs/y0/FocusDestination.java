// Stand-in for Compose UI's focus target node (under the name the code uses): only unreached branches of app.session.CompositeLambda use it.
package y0;

public class FocusDestination {
    public FocusDestination parent;
}
