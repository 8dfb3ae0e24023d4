/*
 * Runs one of three actions on a shared target, chosen by kind, after casting the target to the
 * matching type: kind 0 treats it as an f_2 channel, kind 1 as an ik.d_2, and any other value as a
 * wk.b_2. A target whose type does not match its kind fails the cast with ClassCastException, so
 * whoever builds the object must pair the two correctly.
 */
package airship.edits;

import airship.edits.f_2;
import airship.edits.m_2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class EditRunnable implements com.urbanairship.z_2 {
    public final int kind;
    public final com.urbanairship.b_2 target;

    public EditRunnable(com.urbanairship.b_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a() {
        int kind = this.kind;
        com.urbanairship.b_2 target = this.target;
        switch (kind) {
            // When channel.i.e(32) returns false, the stored TAGS entry is removed under
            // channel.l, f() is called on three m_2 stores, and the list in channel.o is emptied
            // before the wait on channel.p.b.
            case 0: {
                f_2 channel = (f_2) target;
                if (!channel.i.e(32)) {
                    synchronized (channel.l) {
                        channel.a.n("com.urbanairship.push.TAGS");
                    }
                    ((m_2) channel.m.f).f();
                    ((m_2) channel.n.e).f();
                    ((m_2) channel.o.d).f();
                    ((CopyOnWriteArrayList) channel.o.e).clear();
                    Object lock = channel.p.b;
                    // Waits until any current holder of this lock releases it.
                    synchronized (lock) {
                    }
                }
                // Runs in both outcomes of the check above, whether or not anything was cleared.
                channel.i();
                return;
            }
            case 1:
                ((ik.d_2) target).j();
                return;
            default: {
                // Every kind value other than 0 or 1 lands here, and j(2) is called only when m()
                // returns true.
                wk.b_2 scheduler = (wk.b_2) target;
                if (scheduler.m()) {
                    scheduler.j(2);
                }
                return;
            }
        }
    }
}
