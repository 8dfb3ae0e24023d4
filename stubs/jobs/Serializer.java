// Stand-in for the measurement job service's helper: the service it serves.
package jobs;

public class Serializer {
    public final Object service;

    public Serializer(Object service) {
        this.service = service;
    }
}
