// Stand-in for kotlinx.serialization's per-class cache (under the name the code uses): one soft
// entry per class.
package serialcache;

public class ClassValueCache extends ClassValue<SoftEntryHolder> {
    @Override
    protected SoftEntryHolder computeValue(Class<?> type) {
        return new SoftEntryHolder();
    }
}
