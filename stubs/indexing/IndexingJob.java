// Stand-in for the Facebook SDK's view indexing task (under the name the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package indexing;

import java.util.TimerTask;

public class IndexingJob extends TimerTask {
    @Override
    public void run() {
    }
}
