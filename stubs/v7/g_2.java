// Stand-in for Google transport's TransportScheduleCallback (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package v7;

public interface g_2 {
    void e(Exception error);
}
