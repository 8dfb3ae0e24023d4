// Stand-in for Compose's AndroidComposeView, which a constructor of app.ads.ConfigHolder names and
// unreached branches of app.utils.dispatch.DispatchLambda use.
package androidx.compose.ui.platform;

public class AndroidComposeView {
    private final SnapshotObserver snapshotObserver = new SnapshotObserver();

    public SnapshotObserver getSnapshotObserver() {
        return snapshotObserver;
    }

    public static final class SnapshotObserver {
        public void a(Object scope, Object onChanged, Object block) {
        }
    }
}
