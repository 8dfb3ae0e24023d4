// Stand-in for kotlinx.serialization's soft cache slot (under the name the code uses).
package serialcache;

import java.lang.ref.SoftReference;

public class SoftEntryHolder {
    public SoftReference<Object> reference = new SoftReference<>(null);
}
