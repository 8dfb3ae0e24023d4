// Stand-in for Firebase components' LazySet (under the name the code uses): providers queued until
// the values are wanted.
package common;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import inject.Provider;

public final class ProviderSet {
    public Set<Object> values;
    public final Set<Provider> providers = ConcurrentHashMap.newKeySet();
}
