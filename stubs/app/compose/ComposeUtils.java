// Stand-in for the Facebook SDK's indexing request helper (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package app.compose;

public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static String buildIndexingRequest(String accessToken, String tree, String appId) {
        return null;
    }
}
