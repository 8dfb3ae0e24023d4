// Stand-in for Google Analytics for Firebase's service connection callbacks.
package app.analytics;

public class ServiceBridge {
    public final UploadCoordinator coordinator;

    public ServiceBridge(UploadCoordinator coordinator) {
        this.coordinator = coordinator;
    }
}
