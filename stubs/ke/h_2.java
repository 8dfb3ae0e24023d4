// Stand-in for a crash reporter's user metadata store (under the name the code uses): only an unreached branch of
// androidx.work.impl.DeferredCallRunnable calls it.
package ke;

import java.util.List;
import java.util.Map;

public class h_2 {
    public void j(String id, String userId) {
    }

    public void h(String id, Map<String, String> attributes, boolean internal) {
    }

    public void i(String id, List<?> entries) {
    }
}
