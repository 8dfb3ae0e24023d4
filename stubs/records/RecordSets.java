// Stand-in for a tuple of five collections (under the name the code uses).
package records;

import java.util.Collection;

public class RecordSets {
    public Collection<?> first;
    public Collection<?> second;
    public Collection<?> third;
    public Collection<?> fourth;
    public Collection<?> fifth;
}
