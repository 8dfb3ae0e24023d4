// Stand-in for the Facebook SDK's app event batch (in the package that the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package tracking;

import java.util.ArrayList;
import java.util.List;

import sessions.FlushReason;

public class AppEventBatch {
    public final List<Object> pendingEvents = new ArrayList<>();

    public void flush(List<Object> events, FlushReason reason) {
    }
}
