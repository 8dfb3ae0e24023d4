/*
 * C applies a list of tag group operations to a target chosen by kind: kind 0 casts it to an f_2
 * channel, and any other value casts it to an ik.d_2. Each branch first checks a gate on the
 * target; when the gate fails it logs a message and drops the list. An empty list passes the gate
 * but changes nothing.
 */
package airship.edits;

import java.util.ArrayList;

import airship.edits.f_2;
import airship.edits.m_2;

public final class TagEditHandler extends androidx.compose.ui.platform.c_2 {
    public final int kind;
    public final com.urbanairship.b_2 target;

    public TagEditHandler(com.urbanairship.b_2 target, xk.c_2 operation, int kind) {
        super(operation);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void C(ArrayList tagGroupOperations) {
        int kind = this.kind;
        com.urbanairship.b_2 target = this.target;
        switch (kind) {
            case 0: {
                f_2 channel = (f_2) target;
                // The edits go through only when e(32) returns true; otherwise nothing is stored
                // and channel.i() is not called.
                if (!channel.i.e(32)) {
                    com.urbanairship.n_2.h("AirshipChannel - Unable to apply attribute edits when opted out of tags and attributes.");
                    return;
                }
                // Skipping an empty list avoids both the store update and the channel.i() call.
                if (!tagGroupOperations.isEmpty()) {
                    ((m_2) channel.n.e).a(tagGroupOperations);
                    channel.i();
                }
                return;
            }
            default: {
                ik.d_2 contact = (ik.d_2) target;
                // Both values must pass e(64, 32), matching the log text that names contacts and
                // tags and attributes.
                if (!contact.h.e(64, 32)) {
                    com.urbanairship.n_2.h("Contact - Ignoring tag edits while contacts and/or tags and attributes are disabled.");
                    return;
                }
                if (!tagGroupOperations.isEmpty()) {
                    // A RESOLVE operation is queued before the one carrying the tag edits, and
                    // k(2) runs only after both are queued.
                    contact.i(new ik.o_2("RESOLVE", null));
                    contact.i(ik.o_2.c(null, tagGroupOperations, null));
                    contact.k(2);
                }
                return;
            }
        }
    }
}
