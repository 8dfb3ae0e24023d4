// Stand-in for Compose animation's animated alpha (under the name the code uses): only unreached branches of app.session.CompositeLambda use it.
package x;

import app.runtime.FloatState;

public final class AlphaHolder {
    public final FloatState alpha = new FloatState();
}
