/*
 * Pairs an f_2 channel and an xk.c_2 scheduler with an ArrayList that starts empty and collects
 * edits.
 */
package airship.edits;

import java.util.ArrayList;

import airship.edits.f_2;

public final class PendingEdits {
    public final f_2 channel;
    public final ArrayList edits;
    public final xk.c_2 scheduler;

    public PendingEdits(f_2 channel, xk.c_2 scheduler) {
        this.channel = channel;
        this.edits = new ArrayList();
        this.scheduler = scheduler;
    }
}
