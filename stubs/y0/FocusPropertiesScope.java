// Stand-in for Compose UI's focus properties (under the name the code uses): only unreached branches of app.session.CompositeLambda use it.
package y0;

public class FocusPropertiesScope {
    public boolean canFocus = true;
}
