// Stand-in for Google Analytics for Firebase's upload queue and its timer.
package app.analytics;

public class TaskQueue extends AppPart {
    public final UploadTimer timer = new UploadTimer();

    public TaskQueue(AppServices services) {
        super(services);
    }
}
