// Stand-in for Google transport's DefaultScheduler (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package d8;

import java.util.logging.Logger;

public class a_2 {
    public static final Logger f = Logger.getLogger("TransportRuntime");

    public Registry c;
    public Object e;

    public interface Registry {
        Object a(String name);
    }
}
