// Stand-in for Google transport's TransportScheduleCallback (under the name the code uses).
package transport;

public interface ScheduleCallback {
}
