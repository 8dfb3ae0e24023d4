/*
 * Builder for a SettingsMessage with setters for value, timestamp, name and duration. Each one
 * calls copyOnWrite and then the matching static setter on the message.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SettingsBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setValue(SettingsValue value) {
        // copyOnWrite swaps in a mutable copy when needed, so earlier build() results never see
        // later setter calls. The instance must be a SettingsMessage.
        copyOnWrite();
        SettingsMessage.setValue((SettingsMessage) this.instance, value);
    }

    public final void setTimestamp(long value) {
        copyOnWrite();
        SettingsMessage.setTimestamp((SettingsMessage) this.instance, value);
    }

    public final void setName(String value) {
        copyOnWrite();
        SettingsMessage.setName((SettingsMessage) this.instance, value);
    }

    public final void setDuration(long value) {
        copyOnWrite();
        SettingsMessage.setDuration((SettingsMessage) this.instance, value);
    }

    public SettingsBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
