// Stand-in for a sink that is flushed once its result is set.
package streams;

public interface ResourceSink {
    void flush();
}
