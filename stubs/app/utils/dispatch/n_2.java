// Stand-in for Compose runtime's recomposer completion handler (under the name the code uses): only unreached branches of app.utils.dispatch.DispatchLambda use it.
package app.utils.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class n_2 implements Function1<Throwable, Unit> {
    public n_2(int kind, Object recomposer, Object cause) {
    }

    @Override
    public Unit invoke(Throwable cause) {
        return Unit.INSTANCE;
    }
}
