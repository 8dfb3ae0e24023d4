// Stand-in for Google transport's TransportRuntime (under the names the code uses).
package runtime;

public class TransportHub {
    public Clock eventClock;
    public Clock uptimeClock;
    public Object scheduler;

    public interface Clock {
        long getTime();
    }
}
