// Stand-in for an upload session: the request being sent, the one queued, and its task queue.
package connection;

import java.util.ArrayList;
import java.util.List;

public class ResponseSession {
    public Object currentRequest;
    public Object queuedRequest;
    public final List<Runnable> tasks = new ArrayList<>();

    public void enqueue(Runnable task, String name) {
        tasks.add(task);
    }
}
