/*
 * Builds a SingleFieldMessage: setName first calls copyOnWrite, then passes the string to
 * SingleFieldMessage's static setter on the builder's own instance.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SingleFieldBuilder
    extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  public SingleFieldBuilder(GeneratedMessageLite lite) {
    super(lite);
  }


  public final void setName(final String value) {
    this.copyOnWrite();
    SingleFieldMessage.setName((SingleFieldMessage) this.instance, value);
  }
}
