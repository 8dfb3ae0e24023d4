// Stand-in for a Kotlin collection helper (under the name the code uses): z0 copies a collection
// into a list.
package fn;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class m_2 {
    private m_2() {
    }

    public static <T> List<T> z0(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }
}
