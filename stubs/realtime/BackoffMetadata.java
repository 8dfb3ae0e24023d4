// Stand-in for Remote Config's realtime back-off: until when to wait.
package realtime;

import java.util.Date;

public class BackoffMetadata {
    public final Date backoffEndTime;

    public BackoffMetadata(Date backoffEndTime) {
        this.backoffEndTime = backoffEndTime;
    }
}
