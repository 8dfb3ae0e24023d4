// Stand-in for an SDK scheduling task (under the name the code uses): its listener gets items.
// only an unreached branch of ads.util.TaskRunner uses it.
package scheduler;

import java.util.Set;

public class SchedulerTask {
    public Listener listener;

    public interface Listener {
        void onItems(Set<?> items);
    }
}
