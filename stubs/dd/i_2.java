// Stand-in for androidx.browser's TWA launcher (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package dd;

import android.content.Context;

public class i_2 {
    public Context a;
    public Object b;
    public Object f;

    public void b(c2.c_2 request, com.facebook.internal.b0_2 callback) {
    }
}
