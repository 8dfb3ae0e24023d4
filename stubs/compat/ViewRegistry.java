// Stand-in for androidx.core's ViewCompat view map (under the name the code uses).
package compat;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap<Object, Object> views = new WeakHashMap<>();

    private ViewRegistry() {
    }
}
