// Stand-in for the Facebook SDK's RemoteServiceWrapper (under the names the code uses): there is no
// Facebook app on this device to send events to. only an unreached branch of ads.util.TaskRunner uses it.
package ondevice;

import java.util.List;

public final class ServiceClient {
    public static final ServiceClient INSTANCE = new ServiceClient();

    public void sendEvents(ServiceEventType type, String applicationId, List<?> events) {
    }
}
