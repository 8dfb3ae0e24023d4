/*
 * Collects named game events with typed properties and hands them to an events client that is
 * rebuilt whenever the current activity changes. beginEvent starts an event, the put*Property
 * calls fill its bundle, and recordEvent stamps it with elapsed real time, clears the builder and
 * passes it to the client; property calls made with no event begun are dropped. The instance
 * listens to activity lifecycle callbacks and asks for an upload on every pause, reporting the
 * outcome through onEventsUploaded.
 */
package com.lorbeza.framework.gamestats;

import android.app.Activity;
import android.os.SystemClock;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.playergameevent.PlayerGameEvent;
import com.google.android.gms.internal.games_v2.zzaq;
import com.google.android.gms.internal.games_v2.zzbw;
import com.google.android.gms.internal.games_v2.zzdb;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.IActivityStateListener;

import db.EventBuilder;

import java.lang.ref.WeakReference;

import ua.EventsClient;

public class GameStats extends GameStatsBase implements IActivityStateListener
{
  private static GameStats s_registered;

  {
    // Runs on every construction: the previously registered instance is detached first, so
    // lifecycle callbacks from this block go only to the newest GameStats.
    if (s_registered != null)
    {
      ActivityManager.removeActivityStateListener(s_registered);
    }

    s_registered = this;
    ActivityManager.addActivityStateListener(this);
  }

  public final static int GC_VERSION = 2;

  private EventBuilder m_builder;
  private WeakReference<Activity> m_activity;
  private EventsClient m_client;

  /**
   * Rebuilds the client only when the current activity differs from the remembered one; with no
   * activity both fields are cleared, so callers see m_client as null and treat the service as
   * unavailable.
   */
  private void realizeClient()
  {
    Activity act = ActivityManager.getActivity();
    if (act == null)
    {
      m_activity = null;
      m_client = null;
      return;
    }
    // Comparing through the weak reference also forces a rebuild once the old activity has been
    // collected, since get() then returns null and no longer equals act.
    if (m_activity != null && m_activity.get() == act)
      return;

    m_activity = new WeakReference<Activity>(act);

    zzbw.zzb();
    m_client = new zzdb(zzaq.zza(zzbw.zzc()));
  }

  /*
    Starts definition of the event with given name.
    If an event was started but not recorded it is simply dismissed.
  */
  @Override
  public void beginEvent(String name_)
  {
    // Replaces any builder that was never recorded, discarding its properties.
    m_builder = new EventBuilder(name_);
  }

  @Override
  public boolean isAvailable()
  {
    realizeClient();
    return m_client != null;
  }

  @Override
  public void onDestroy()
  {
  }

  /*
    Upon pause, request that accumulated events are uploaded.
  */
  @Override
  public void onPause()
  {
    Application.trace("GameStats.onPause: requesting events upload");
    requestEventsUpload();
  }

  @Override
  public void onResume()
  {
  }

  @Override
  public void onStart()
  {
  }

  @Override
  public void onStop()
  {
  }

  @Override
  public void onRestart()
  {
  }

  @Override
  public void onRecreate()
  {
  }

  //region Property definition

  @Override
  public void putBoolProperty(String name_, boolean value_)
  {
    if (m_builder != null)
    {
      m_builder.checkName(name_);
      m_builder.bundle.putBoolean(name_, value_);
    }
  }

  @Override
  public void putDoubleProperty(String name_, double value_)
  {
    if (m_builder != null)
    {
      m_builder.checkName(name_);
      m_builder.bundle.putDouble(name_, value_);
    }
  }

  @Override
  public void putLongProperty(String name_, long value_)
  {
    if (m_builder != null)
    {
      m_builder.checkName(name_);
      m_builder.bundle.putLong(name_, value_);
    }
  }

  @Override
  public void putStringProperty(String name_, String value_)
  {
    if (m_builder != null)
    {
      m_builder.checkName(name_);

      Preconditions.i(value_, "value cannot be null");
      Preconditions.c(value_.length() <= 1024, "Property's string value cannot exceed %s characters.", 1024);

      m_builder.bundle.putString(name_, value_);
    }
  }

  //endregion

  /*
    "Records" (more like stores) the event in memory.
    To upload the event, call requestEventsUpload.
  */
  @Override
  public void recordEvent()
  {
    if (m_builder == null)
      return;

    long elapsedRealtime = SystemClock.elapsedRealtime();
    PlayerGameEvent event = new PlayerGameEvent(m_builder.name, elapsedRealtime, m_builder.bundle);
    // The builder is cleared before the client call, so even a failed record ends the event and
    // later property calls are ignored until the next beginEvent.
    m_builder = null;

    realizeClient();
    if (m_client != null)
    {
      try
      {
        m_client.recordEvent(event);
      }
      catch (RuntimeException ex_)
      {
        Application.trace("recordEvent failed: %s", ex_.getMessage());
      }
    }
  }

  /*
    Requests events stored on device to be uploaded to server.
    The app is notified whether the upload request could be made.
  */
  @Override
  public void requestEventsUpload()
  {
    realizeClient();
    if (m_client == null)
    {
      onEventsUploaded(false);
      return;
    }

    // The loop body runs once: success returns after reporting true, while a RuntimeException is
    // traced and breaks out to report false below.
    for (;;)
    {
      try
      {
        m_client.requestEventsUpload();
        onEventsUploaded(true);
        return;
      }
      catch (RuntimeException ex_)
      {
        Application.trace("requestEventsUpload failed: %s", ex_.getMessage());
        break;
      }
    }

    onEventsUploaded(false);
  }

  @Override
  public int getVersion()
  {
    return GC_VERSION;
  }
}
