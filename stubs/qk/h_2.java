// Stand-in for Airship's permissions manager (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package qk;

import java.util.ArrayList;
import java.util.Collection;

public class h_2 {
    public final Collection<Object> h = new ArrayList<>();

    public void e(a_2 permission, c_2 status) {
    }
}
