/*
 * Builds a ThreeFieldMessage from three message-typed parts. Each setter calls copyOnWrite, then
 * casts the builder's instance and passes it with the value to ThreeFieldMessage's matching static
 * setter.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ThreeFieldBuilder
    extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  public ThreeFieldBuilder(GeneratedMessageLite lite) {
    super(lite);
  }


  public final void setItem(final EventItem value) {
    // Without this step the write could land on an instance already handed out by build().
    this.copyOnWrite();
    ThreeFieldMessage.setItem((ThreeFieldMessage) this.instance, value);
  }

  public final void setItemList(final EventMetadata value) {
    this.copyOnWrite();
    ThreeFieldMessage.setItemList((ThreeFieldMessage) this.instance, value);
  }

  public final void setCounter(final CounterMessage value) {
    this.copyOnWrite();
    ThreeFieldMessage.setCounter((ThreeFieldMessage) this.instance, value);
  }
}
