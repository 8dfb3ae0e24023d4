// Stand-in for Compose animation's enter/exit state (under the name the code uses): only unreached branches of app.session.CompositeLambda use it.
package w;

public enum EnterExitState {
    PreEnter,
    Visible,
    PostExit
}
