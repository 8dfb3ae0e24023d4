// Stand-in for androidx.activity's ComponentActivity, which only an unreached branch of
// app.dispatch2.TaskDispatcher names.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
    public static void _access$addObserverForBackInvoker(ComponentActivity activity, f0_2 dispatcher) {
    }
}
