// Stand-in for Remote Config's realtime step after a connection: the request is over.
package realtime;

import com.google.android.gms.tasks.Task;

public class ResultContinuation implements com.google.android.gms.tasks.Continuation {
    private final RealtimeClient m_client;

    public ResultContinuation(int kind, RealtimeClient client, Task<?> connectionTask) {
        m_client = client;
    }

    @Override
    public Object then(Task task) {
        synchronized (m_client) {
            m_client.requestInProgress = false;
        }
        return null;
    }
}
