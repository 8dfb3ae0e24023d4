// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the state of an ad's
// lifecycle, c the scope its tasks run in, k whether it is canceled, l how many starts are not
// yet stopped; d() counts the updates the handlers make.
package ads_mobile_sdk;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.CoroutineScope;

public class ry0 {
    public final CoroutineScope c;
    public final AtomicBoolean k = new AtomicBoolean();
    public final AtomicInteger l = new AtomicInteger();
    public int updates;

    public ry0(CoroutineScope scope) {
        this.c = scope;
    }

    public void d() {
        updates++;
    }
}
