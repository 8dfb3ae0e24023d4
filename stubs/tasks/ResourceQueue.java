// Stand-in for a queue of resource requests.
package tasks;

import java.util.ArrayList;
import java.util.List;

public class ResourceQueue {
    public final List<ResourceRequest> requests = new ArrayList<>();
}
