// Stand-in for Google Analytics for Firebase's service side.
package app.analytics;

public class MeasurementServiceStub {
    public final AppServices services;

    public MeasurementServiceStub(AppServices services) {
        this.services = services;
    }
}
