// Stand-in for App Center's future (the app also names it util.PendingResult): completes once
// with a value; the callbacks queued while it waited then get the value on the main thread
// (app.analytics.DispatchTask kind 18), and later ones get it there at once (kind 17).
package deferred;

import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;

import app.analytics.DispatchTask;
import common.ThreadUtils;

public class DeferredValue {
    public final int kind;
    public final CountDownLatch latch = new CountDownLatch(1);
    /** The value, once complete. */
    public Object secondary;
    /** The callbacks (listeners.ConfigListener) that wait for the value. */
    public LinkedList<Object> tertiary;

    public DeferredValue(int kind) {
        this.kind = kind;
    }

    public synchronized void complete(Object value) {
        if (latch.getCount() == 0) {
            return;
        }
        secondary = value;
        latch.countDown();
        if (tertiary != null) {
            ThreadUtils.post(new DispatchTask(18, this, value));
        }
    }
}
