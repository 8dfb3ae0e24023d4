package com.lorbeza.framework.gamestats;

/**
 * What the engine calls on game stats: one event is built with its properties, recorded, and the
 * recorded events are uploaded; the upload's outcome goes back through onEventsUploaded.
 */
public abstract class GameStatsBase
{
  public abstract void beginEvent(String name_);

  public abstract boolean isAvailable();

  public abstract void putBoolProperty(String name_, boolean value_);

  public abstract void putDoubleProperty(String name_, double value_);

  public abstract void putLongProperty(String name_, long value_);

  public abstract void putStringProperty(String name_, String value_);

  public abstract void recordEvent();

  public abstract void requestEventsUpload();

  public abstract int getVersion();

  public native void onEventsUploaded(boolean success_);
}
