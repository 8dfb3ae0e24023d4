/*
 * Builds a TypedMessage holding a SubMessage, a boolean flag and an int count. Each setter calls
 * copyOnWrite, then forwards the builder's instance and value to TypedMessage's static setter.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TypedFieldBuilder
    extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  public TypedFieldBuilder(GeneratedMessageLite lite) {
    super(lite);
  }


  public final void setSub(final SubMessage value) {
    this.copyOnWrite();
    TypedMessage.setSub((TypedMessage) this.instance, value);
  }

  public final void setEnabled(final boolean value) {
    this.copyOnWrite();
    TypedMessage.setEnabled((TypedMessage) this.instance, value);
  }

  /**
   * The int is passed through as given; this builder does no range check.
   */
  public final void setCount(final int value) {
    this.copyOnWrite();
    TypedMessage.setCount((TypedMessage) this.instance, value);
  }
}
