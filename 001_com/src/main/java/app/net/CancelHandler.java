/*
 * Cancels the wrapped OkHttp call once the Okio async timeout it extends fires.
 */
package app.net;

import okhttp3.Call;
import okio.AsyncTimeout;

public final class CancelHandler extends AsyncTimeout {

    public final Call task;

    @Override
    public final void timedOut() {
        task.cancel();
    }

    public CancelHandler(final Call task) {
        this.task = task;
    }
}
