package app.net;

import app.net.j;
import qp.e_2;

public final class CancelHandler extends e_2 {

    public final j task;

    /**
     * Forwards the inherited callback to the wrapped task's cancel method.
     */
    @Override
    public final void j() {
        task.cancel();
    }

    public CancelHandler(final j task) {
        this.task = task;
    }
}
