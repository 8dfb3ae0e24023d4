// Stand-in for a download's state (under the name the code uses): only unreached branches of app.session.CompositeLambda use it.
package z4;

public class DownloadState {
    public boolean cancelled;
}
