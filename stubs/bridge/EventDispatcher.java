// Stand-in for Helpshift's event dispatcher.
package bridge;

import java.util.Map;

public interface EventDispatcher {
    void dispatchEvent(String name, Map<?, ?> data);
}
