// Stand-in for the Facebook SDK's view indexer (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package indexing;

import java.util.Timer;

public class SearchIndexer {
    public static final String TAG = "ViewIndexer";
    public Timer timer;
    public String indexHash;

    public void sendIndexingRequest(String requestUrl, String hash) {
    }
}
