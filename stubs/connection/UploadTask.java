// Stand-in for an upload session's open-connection task.
package connection;

public class UploadTask implements Runnable {
    private final ResponseSession m_session;

    public UploadTask(ResponseSession session, ResponseCallback callback, int kind) {
        m_session = session;
    }

    @Override
    public void run() {
        m_session.currentRequest = null;
    }
}
