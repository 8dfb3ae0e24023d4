// Stand-in for a batch of items (under the name the code uses).
package batching;

import java.util.ArrayList;
import java.util.List;

public final class Batch {
    public final List<Object> items;

    private Batch(List<?> items) {
        this.items = new ArrayList<>(items);
    }

    public static Batch of(List<?> items) {
        return new Batch(items);
    }
}
