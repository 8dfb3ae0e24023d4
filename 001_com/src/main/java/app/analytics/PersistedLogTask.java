/*
 * Runs one of two deferred jobs chosen by mode: mode 0 formats an error or warning for the
 * measurement logger and keeps one sampled entry in shared preferences, and mode 1 hands an HTTP
 * result to a listener. Each constructor fixes the mode and packs its values into the shared
 * fields, which run() casts back; extras holds the Logger2 in mode 0 and a Map in mode 1.
 */
package app.analytics;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import util.ProcessUtils;

public final class PersistedLogTask
  implements Runnable
{
  /**
   * A mode of 0 selects logging; any other value reaches the listener branch.
   */
  public final int mode;
  public final Object target;
  public final int level;
  public final Object error;
  public final Object payload;
  public final String message;
  public final Object extras;
  
  public PersistedLogTask(Logger2 logger, int level, String message, Object target, Object error, Object payload)
  {
    this.mode = 0;
    this.level = level;
    this.message = message;
    this.target = target;
    this.error = error;
    this.payload = payload;
    Objects.requireNonNull(logger);
    this.extras = logger;
  }
  
  public PersistedLogTask(String message, HttpResponseListener listener, int level, IOException error, byte[] payload, Map extras)
  {
    this.mode = 1;
    com.google.android.gms.common.internal.e0_2.h(listener);
    this.target = listener;
    this.level = level;
    this.error = error;
    this.payload = payload;
    this.message = message;
    this.extras = extras;
  }
  
  @Override
  public final void run()
  {
    switch (this.mode)
    {
    case 0:
    {
      Logger2 logger = (Logger2)this.extras;
      ConsentSettings settings = ((AppMeasurementComponent)logger.component).settings;
      AppMeasurementComponent.requireInitialized(settings);
      // Until persisted settings are initialized, entries are dropped and a single line is written
      // straight to logcat at priority 6 (Log.ERROR).
      if (!settings.initialized)
      {
        Log.println(6, logger.getLogTag(), "Persisted config not initialized. Not logging error/warn");
        return;
      }
      // The process marker is computed once per logger: '\0' means not yet known, then it becomes
      // 'C' for the main process and 'c' otherwise.
      if (logger.state == '\0')
      {
        RenderState config = ((AppMeasurementComponent)logger.component).config;
        if (config.mainProcess == null)
        {
          // Double-checked locking makes mainProcess get computed once; a null processName gives
          // false, while missing ApplicationInfo leaves it null, so it defaults to true and an
          // error is logged.
          synchronized (config)
          {
            if (config.mainProcess == null)
            {
              AppMeasurementComponent component = (AppMeasurementComponent)config.component;
              ApplicationInfo applicationInfo = component.context.getApplicationInfo();
              String currentProcess = ProcessUtils.getCurrentProcessName();
              if (applicationInfo != null)
              {
                String processName = applicationInfo.processName;
                config.mainProcess = processName != null && processName.equals(currentProcess);
              }
              if (config.mainProcess == null)
              {
                config.mainProcess = Boolean.TRUE;
                Logger2 componentLogger = component.logger;
                AppMeasurementComponent.requireLogger(componentLogger);
                componentLogger.errorLogger.log("My process not in the list of running processes");
              }
            }
          }
        }
        if (config.mainProcess)
        {
          logger.state = 'C';
        }
        else
        {
          logger.state = 'c';
        }
      }
      if (logger.version < 0L)
      {
        ((AppMeasurementComponent)logger.component).config.getVersion();
        logger.version = 133005L;
      }
      // Indexes Android log priorities into letters, e.g. 5 gives 'W' and 6 gives 'E'; 8 gives
      // '?', and any level above 8 throws.
      char levelChar = "01VDIWEA?".charAt(this.level);
      char state = logger.state;
      long version = logger.version;
      String formatted = Logger2.formatMessage(true, this.message, this.target, this.error, this.payload);
      int capacity = String.valueOf(levelChar).length() + 1 + String.valueOf(state).length() + String.valueOf(version).length() + 1;
      // The prefix is "2", the level letter, the process marker, the version and a colon, e.g.
      // level 6, 'C' and 133005 give "2EC133005:" before the message; capacity only presizes the
      // builder.
      String entry = new StringBuilder(capacity + formatted.length()).append("2").append(levelChar).append(state).append(version).append(":").append(formatted).toString();
      // The cap of 1024 characters includes the prefix.
      if (entry.length() > 1024) {
        entry = entry.substring(0, 1024);
      }
      SignalCallbackHolder sampler = settings.guard;
      // Without a sampler the formatted entry is discarded.
      if (sampler == null) {
        return;
      }
      ConsentSettings samplerSettings = (ConsentSettings)sampler.guard;
      samplerSettings.checkOnWorkerThread();
      // A zero under the sampler's clock key triggers reset() before the entry is counted.
      if (((ConsentSettings)sampler.guard).getPreferences().getLong((String)sampler.clock, 0L) == 0L) {
        sampler.reset();
      }
      if (entry == null) {
        entry = "";
      }
      SharedPreferences preferences = samplerSettings.getPreferences();
      String countKey = (String)sampler.callback;
      long count = preferences.getLong(countKey, 0L);
      String valueKey = (String)sampler.result;
      // The first entry, or any entry while the count is not positive, is stored outright with a
      // count of 1.
      if (count <= 0L)
      {
        SharedPreferences.Editor editor = samplerSettings.getPreferences().edit();
        editor.putString(valueKey, entry);
        editor.putLong(countKey, 1L);
        editor.apply();
      }
      else
      {
        // keep one of the logged entries, each with equal chance
        UploadNotifier notifier = ((AppMeasurementComponent)samplerSettings.component).utils;
        AppMeasurementComponent.requireInitialized(notifier);
        // Masking the sign bit gives a non-negative random value that falls below MAX/(count+1)
        // with a chance of about 1/(count+1). For example, the fourth entry (count 3) replaces the
        // kept one about a quarter of the time, and the count always advances.
        long random = notifier.getRandom().nextLong() & 0x7FFFFFFFFFFFFFFFL;
        long nextCount = count + 1L;
        long threshold = Long.MAX_VALUE / nextCount;
        SharedPreferences.Editor editor = samplerSettings.getPreferences().edit();
        if (random < threshold) {
          editor.putString(valueKey, entry);
        }
        editor.putLong(countKey, nextCount);
        editor.apply();
      }
      return;
    }
    // Any mode other than 0 forwards the stored response fields unchanged to the listener.
    default: 
      ((HttpResponseListener)this.target).onComplete(this.message, this.level, (IOException)this.error, (byte[])this.payload, (Map)this.extras);
      return;
    }
  }
}
