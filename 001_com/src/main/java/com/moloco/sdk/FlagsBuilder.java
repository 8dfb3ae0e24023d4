/*
 * Mutable builder for a Flags message: each setter copies the instance on write, then casts it to
 * Flags and passes the value to the matching static setter.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FlagsBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * The message passed here must be a Flags, or the first setter fails with ClassCastException
     * on the cast.
     */
    public FlagsBuilder(GeneratedMessageLite lite) {
        super(lite);
    }

    public final void setVisible(boolean visible) {
        copyOnWrite();
        Flags.setVisible((Flags) this.instance, visible);
    }

    public final void setClickable(boolean clickable) {
        copyOnWrite();
        Flags.setClickable((Flags) this.instance, clickable);
    }

    public final void setAlpha(float alpha) {
        copyOnWrite();
        Flags.setAlpha((Flags) this.instance, alpha);
    }

    public final void setMuted(boolean muted) {
        copyOnWrite();
        Flags.setMuted((Flags) this.instance, muted);
    }
}
