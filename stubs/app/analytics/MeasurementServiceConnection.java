// Stand-in for Google Analytics for Firebase's service connection.
package app.analytics;

public class MeasurementServiceConnection {
    public final UploadCoordinator coordinator;

    public MeasurementServiceConnection(UploadCoordinator coordinator) {
        this.coordinator = coordinator;
    }
}
