// Stand-in for Compose runtime's recomposer (under the names the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package app.runtime;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class o1_2 {
    public final Object d = new Object();
    public Job e;
    public Object f;
    public Object n;
    public final MutableStateFlow<Object> o = StateFlowKt.MutableStateFlow(null);
}
