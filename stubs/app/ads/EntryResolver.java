// Stand-in for a resolver of numbered entries (under the name the code uses), which app.ads.ConfigHolder implements.
package app.ads;

import java.util.Map;

public interface EntryResolver {
    Object resolve(int number, String name, Map<?, ?> values);
}
