// Stand-in for the measurement job service's helper: the service it serves.
package jobs;

public class JobServiceHelper {
    public final Object service;

    public JobServiceHelper(Object service) {
        this.service = service;
    }
}
