/*
 * Builder that sets the int setting on a wrapped SettingMessage, through copyOnWrite and the
 * message's static setter.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SetSettingBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public final void setSetting(int value) {
        copyOnWrite();
        // The wrapped instance must be a SettingMessage, or the cast throws.
        SettingMessage.setSetting((SettingMessage) this.instance, value);
    }

    public SetSettingBuilder(GeneratedMessageLite lite) {
        super(lite);
    }
}
