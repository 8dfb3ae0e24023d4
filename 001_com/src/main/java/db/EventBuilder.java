package db;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

/**
 * One game event being defined: its name and the properties put so far.
 */
public class EventBuilder
{
  public final String name;
  public final Bundle bundle = new Bundle();

  public EventBuilder(String name_)
  {
    name = name_;
  }

  public void checkName(String name_)
  {
    Preconditions.i(name_, "name cannot be null");
    Preconditions.c(!name_.isEmpty(), "name cannot be empty");
  }
}
