/*
 * Builds a RecordMessage field by field on top of protobuf-lite's Builder. Every setter follows
 * one pattern: call copyOnWrite so the builder's instance is not shared with a message already
 * built, then pass that instance and the value to the matching static setter on RecordMessage.
 * Setters return void, so calls cannot be chained.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class RecordBuilder
    extends GeneratedMessageLite.Builder
    implements MessageLiteOrBuilder {
  public RecordBuilder(GeneratedMessageLite lite) {
    super(lite);
  }


  public final void setKey(final String value) {
    // Must come before the cast and write; without it a message returned by an earlier build()
    // could be changed afterwards.
    this.copyOnWrite();
    RecordMessage.setKey((RecordMessage) this.instance, value);
  }

  public final void setValue(final LabelValue value) {
    this.copyOnWrite();
    RecordMessage.setValue((RecordMessage) this.instance, value);
  }

  public final void setNested(final NestedMessage value) {
    this.copyOnWrite();
    RecordMessage.setNested((RecordMessage) this.instance, value);
  }

  public final void setAttributes(final AttributesMessage value) {
    this.copyOnWrite();
    RecordMessage.setAttributes((RecordMessage) this.instance, value);
  }

  public final void setDevice(final DeviceInfo value) {
    this.copyOnWrite();
    RecordMessage.setDevice((RecordMessage) this.instance, value);
  }

  /**
   * A primitive long, so unlike the message-typed setters there is no null to pass here.
   */
  public final void setTimestamp(final long value) {
    this.copyOnWrite();
    RecordMessage.setTimestamp((RecordMessage) this.instance, value);
  }

  public final void setGeo(final GeoInfo value) {
    this.copyOnWrite();
    RecordMessage.setGeo((RecordMessage) this.instance, value);
  }

  public final void setSession(final SessionInfo value) {
    this.copyOnWrite();
    RecordMessage.setSession((RecordMessage) this.instance, value);
  }

  public final void setToken(final String value) {
    this.copyOnWrite();
    RecordMessage.setToken((RecordMessage) this.instance, value);
  }

  public final void setApp(final AppInfo value) {
    this.copyOnWrite();
    RecordMessage.setApp((RecordMessage) this.instance, value);
  }

  public final void setMeta(final ClearFlagMessage value) {
    this.copyOnWrite();
    RecordMessage.setMeta((RecordMessage) this.instance, value);
  }
}
