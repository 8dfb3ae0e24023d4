// Stand-in for an upload session's response callback.
package connection;

public class ResponseCallback {
    public final ResponseSession session;

    public ResponseCallback(ResponseSession session, int kind) {
        this.session = session;
    }
}
