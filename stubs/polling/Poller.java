// Stand-in for Helpshift's poller: the requests it submitted.
package polling;

import java.util.ArrayList;
import java.util.List;

public class Poller {
    public Object reporter;
    public Object accountManager;
    public final List<Object> submitted = new ArrayList<>();

    public void submit(Object params) {
        submitted.add(params);
    }
}
