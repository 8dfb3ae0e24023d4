// Stand-in for kotlinx.serialization's cache of a class's serializers by type arguments (under
// the name the code uses).
package serialcache;

import java.util.concurrent.ConcurrentHashMap;

public class ParametrizedEntry {
    public final ConcurrentHashMap<Object, Object> serializers = new ConcurrentHashMap<>();
}
