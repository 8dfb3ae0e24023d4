// Stand-in for Google Analytics for Firebase's session thread task.
package app.analytics;

public class SessionThreadTask implements Runnable {
    private final SessionState m_session;

    public SessionThreadTask(SessionState session, int kind) {
        m_session = session;
    }

    @Override
    public void run() {
        m_session.controller = new SessionController();
    }
}
