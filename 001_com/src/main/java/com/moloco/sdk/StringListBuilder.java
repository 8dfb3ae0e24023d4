/*
 * Builder for a StringList message: each of its five mutators copies the instance on write and
 * then calls the StringList static method of the same name.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public final class StringListBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public StringListBuilder(GeneratedMessageLite lite) {
        super(lite);
    }

    public final void setItems(List<String> items) {
        copyOnWrite();
        StringList.setItems((StringList) this.instance, items);
    }

    public final void setTitle(String title) {
        copyOnWrite();
        StringList.setTitle((StringList) this.instance, title);
    }

    /**
     * This takes no argument but still copies on write, so a reset here leaves messages already
     * built from this builder intact.
     */
    public final void reset() {
        copyOnWrite();
        StringList.reset((StringList) this.instance);
    }

    public final void setFirst(String first) {
        copyOnWrite();
        StringList.setFirst((StringList) this.instance, first);
    }

    public final void setSecond(String second) {
        copyOnWrite();
        StringList.setSecond((StringList) this.instance, second);
    }
}
