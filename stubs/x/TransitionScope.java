// Stand-in for Compose animation's transition segment (under the name the code uses): only unreached branches of app.session.CompositeLambda use it.
package x;

import w.EnterExitState;

public interface TransitionScope {
    boolean isTransitioning(EnterExitState initial, EnterExitState target);
}
