// Stand-in for Remote Config's realtime connection step: with no server here it fails.
package continuation;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class ConnectionContinuation implements com.google.android.gms.tasks.Continuation<Object, com.google.android.gms.tasks.Task<Object>> {
    public ConnectionContinuation(Object client, Task<?> idTask, Task<?> tokenTask, int kind) {
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        failed.setException(new java.io.IOException("No realtime server"));
        return failed.getTask();
    }
}
