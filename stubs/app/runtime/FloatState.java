// Stand-in for Compose runtime's float state (under the name the code uses): only unreached branches of app.session.CompositeLambda use it.
package app.runtime;

public class FloatState {
    public float value;
}
