// Stand-in for Compose UI's input mode value (under the name the code uses): only unreached branches of app.session.CompositeLambda use it.
package h1;

public final class FocusInfo {
    public int value;
}
