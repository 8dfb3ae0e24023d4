// Stand-in for Google's transport runtime's send request (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package runtime;

import transport.Priority;

public class PriorityTaskSpec {
    public PriorityTaskSpec withPriority(Priority priority) {
        return this;
    }
}
