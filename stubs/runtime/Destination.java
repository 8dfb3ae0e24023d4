// Stand-in for Google transport's TransportContext (under the name the code uses).
package runtime;

public class Destination {
    public Destination withPriority(Object priority) {
        return this;
    }
}
