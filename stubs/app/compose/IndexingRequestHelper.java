// Stand-in for the Facebook SDK's indexing request helper (under the member name the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package app.compose;

public final class IndexingRequestHelper {
    private IndexingRequestHelper() {
    }

    public static String buildIndexingRequest(String accessToken, String tree, String appId) {
        return null;
    }
}
