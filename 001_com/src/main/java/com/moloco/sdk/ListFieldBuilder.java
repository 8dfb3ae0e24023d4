/*
 * Builds a ListHolder message on top of protobuf-lite's Builder: each setter first calls
 * copyOnWrite, then passes the builder's instance and an ArrayList to ListHolder's static setter.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.ArrayList;

public final class ListFieldBuilder
    extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  public ListFieldBuilder(GeneratedMessageLite lite) {
    super(lite);
  }


  public final void setItems(final ArrayList value) {
    this.copyOnWrite();
    ListHolder.setItems((ListHolder) this.instance, value);
  }

  public final void setLabels(final ArrayList value) {
    this.copyOnWrite();
    ListHolder.setLabels((ListHolder) this.instance, value);
  }
}
