package com.google.android.play.deku;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.UriMatcher;
import android.database.Cursor;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;

import com.google.android.play.deku.config.DekuFeatureFlags;
import com.google.android.play.deku.screencapture.ScreenCaptureManager;

/**
 * Class to manage the lifecycle of the DekuService.
 */
public class DekuLifecycleManager
    implements Application.ActivityLifecycleCallbacks, DisplayManager.DisplayListener {
  /** Suffix of the experiment data content provider authority. */
  public static final String AUTHORITY_SUFFIX = ".gpdeku.contentprovider0";

  public static final String PATH_EXPERIMENT_DATA = "sidekickexperimentdata";
  private static final int EXPERIMENT_INFO_URI = 1;

  private static final String TAG = "DekuLifecycleManager";

  /**
   * Static, so routes added by initialize() are shared by every instance.
   */
  private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

  private static final long WINDOW_SIZE_CHANGE_DEBOUNCE_MS = 200;

  /** The maximum attempts to bind the broker service. */
  private static final int MAX_BIND_ATTEMPTS = 5;

  final Application application;

  // Connection to the Deku broker service.
  private final ServiceConnection dekuConnection;

  // Manager to handle the experiment info content provider.
  final SidekickExperimentInfoManager sidekickExperimentInfoManager;

  // Callback interface for Deku Controller to communicate with the deku lifecycle manager.
  final DekuControllerCallbackImpl dekuControllerCallback =
      new DekuControllerCallbackImpl(DekuLifecycleManager.this);

  // Deku frontend class for screen capture functionality.
  ScreenCaptureManager screenCaptureManager;

  // Class for GameState broadcast functionality.
  GameStateManager gameStateManager;

  // Main thread handler.
  // Visible for test.
  Handler mainThreadHandler;

  // Window token of the resumed activity, passed to DekuControllerService.
  private IBinder windowToken = null;

  /**
   * There's two types of activities in this class: - activity: the last resumed activity whose
   * window has been handled; it is cleared when that activity is stopped. It is used for the
   * window bounds, density and display id. - currentResumedActivity: the currently resumed
   * activity, cleared when it is paused. It is used to check whether a posted resume handling
   * still refers to the latest resumed activity.
   *
   * <p>Only access activity and currentResumedActivity when the instance is locked.
   */
  private Activity activity = null;

  private Activity currentResumedActivity = null;

  // The class name of the last resumed activity.
  private String lastResumedActivityName = null;

  // Whether the last resumed activity is still in the foreground.
  boolean activityInForeground = false;

  // The last known window metrics bounds. This is used to check if the window metrics bounds has
  // changed with subsequent activity resumes or display changes after initial Activity resume.
  Rect currentWindowBounds = null;

  // The last known window metrics density dpi. This is used to check if the window metrics density
  // dpi has changed with subsequent activity resumes or display changes after initial Activity
  // resume.
  int currentDensityDpi = -1;

  // The display manager for fulfilling the display listener.
  private final DisplayManager displayManager;

  IDekuBrokerService iDekuBrokerService = null;
  IDekuControllerService iDekuControllerService = null;
  boolean isBound = false;
  boolean connected = false;
  int bindAttempts = 0;
  /**
   * A value of -1 means the version is not known, and sendActivityResumed then uses the
   * onWindowUpdated path.
   */
  int dekuPlayVersion = -1;

  /**
   * Initialize the Deku lifecycle manager.
   *
   * @param context The application context.
   */
  public DekuLifecycleManager(Context context) {
    // Throws ClassCastException if the application context is not an Application instance.
    this((Application) context.getApplicationContext());
  }

  /**
   * Initialize the Deku lifecycle manager.
   *
   * @param application The application context.
   */
  DekuLifecycleManager(Application application) {
    this.application = application;
    dekuConnection = new DekuServiceConnection(this);
    mainThreadHandler = new Handler(Looper.getMainLooper());
    displayManager = (DisplayManager) application.getSystemService(Context.DISPLAY_SERVICE);
    sidekickExperimentInfoManager = new SidekickExperimentInfoManager(application);
  }

  // Binds the Deku broker service.
  final synchronized void bind() {
    try {
      bindAttempts += 1;
      Intent intent = new Intent("com.google.android.play.deku.action.BIND_DEKU_BROKER_SERVICE");
      intent.setPackage("com.android.vending");
      application.bindService(intent, dekuConnection, Context.BIND_AUTO_CREATE);
    } catch (Throwable t) {
      Log.w(TAG, "bind failed.", t);
    }
  }

  /**
   * Returns -1 when there is no activity, below API level R, when there is no display, or on
   * failure. Callers treat -1 as unknown.
   */
  final int getDensityDpi() {
    synchronized (this) {
      try {
        if (activity == null) {
          return -1;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
          return -1;
        }
        Display display = activity.getDisplay();
        if (display == null) {
          return -1;
        }
        // A display context gives the density of the activity's current display rather than the
        // application's resources.
        return activity
            .createDisplayContext(display)
            .getResources()
            .getDisplayMetrics()
            .densityDpi;
      } catch (Throwable t) {
        Log.w(TAG, "getDensityDpi failed.", t);
        return -1;
      }
    }
  }

  private int getDisplayId() {
    synchronized (this) {
      try {
        if (activity == null || activity.getWindow() == null) {
          return -1;
        }
        // Before the decor view is attached, getDisplay() can return null. The resulting exception
        // is caught and -1 is returned.
        return activity.getWindow().getDecorView().getDisplay().getDisplayId();
      } catch (Throwable t) {
        Log.w(TAG, "getDisplayId failed.", t);
        return -1;
      }
    }
  }

  /**
   * Returns null as the unknown value, under the same conditions as getDensityDpi.
   */
  final Rect getWindowBounds() {
    synchronized (this) {
      try {
        if (activity == null) {
          return null;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
          return null;
        }
        return activity.getWindowManager().getCurrentWindowMetrics().getBounds();
      } catch (Throwable t) {
        Log.w(TAG, "getWindowBounds failed.", t);
        return null;
      }
    }
  }

  static boolean isScreenCaptureSupported() {
    // Screen capture is used only on API level 33 and above.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
  }

  /**
   * Also clears the feature flags bundle along with the binder references.
   */
  final synchronized void resetConnection() {
    try {
      isBound = false;
      connected = false;
      iDekuBrokerService = null;
      iDekuControllerService = null;
      DekuFeatureFlags.setFeatureFlagsBundle(null);
    } catch (Throwable t) {
      Log.w(TAG, "resetConnection failed.", t);
    }
  }

  // Notifies the Deku controller of the resumed activity and its window.
  final synchronized void sendActivityResumed() {
    // Nothing is sent unless connected, the controller is present, a window token is known and the
    // last resumed activity is still in the foreground.
    try {
      if (connected
          && iDekuControllerService != null
          && windowToken != null
          && activityInForeground) {
        Rect bounds = getWindowBounds();
        int densityDpi = getDensityDpi();
        // A positive dekuPlayVersion selects onActivityResumed, which takes the activity name as
        // an argument ("" when unknown). Otherwise, including the initial -1, the older
        // onWindowUpdated call is used and the name goes into the bundle as "activityName".
        if (dekuPlayVersion > 0) {
          Bundle extraParams = new Bundle();
          if (bounds != null) {
            extraParams.putParcelable("windowBounds", bounds);
          }
          if (densityDpi != -1) {
            extraParams.putInt("densityDpi", densityDpi);
          }
          if (iDekuControllerService != null && windowToken != null) {
            iDekuControllerService.onActivityResumed(
                lastResumedActivityName != null ? lastResumedActivityName : "",
                windowToken,
                extraParams);
          }
          return;
        }

        Bundle extraParams = new Bundle();
        if (lastResumedActivityName != null) {
          extraParams.putString("activityName", lastResumedActivityName);
        }
        if (bounds != null) {
          extraParams.putParcelable("windowBounds", bounds);
        }
        if (densityDpi != -1) {
          extraParams.putInt("densityDpi", densityDpi);
        }
        if (iDekuControllerService != null && windowToken != null) {
          iDekuControllerService.onWindowUpdated(windowToken, extraParams);
        }
      }
    } catch (Throwable t) {
      // The methodId sent to the server tells the two paths apart: 3 for onActivityResumed, 2 for
      // onWindowUpdated.
      if (dekuPlayVersion > 0) {
        Log.w(TAG, "onActivityResumed failed.", t);
        logToServer(3, t);
        return;
      }
      Log.w(TAG, "onWindowUpdated failed.", t);
      logToServer(2, t);
    }
  }

  private final Runnable windowBoundsChangedRunnable =
      () -> {
        synchronized (this) {
          Rect newBounds = getWindowBounds();
          int newDensityDpi = getDensityDpi();
          if ((newBounds != null && !newBounds.equals(currentWindowBounds))
              || (newDensityDpi != -1 && newDensityDpi != currentDensityDpi)) {
            sendActivityResumed();
          }
        }
        tryRegisterEnhancedLayoutChangeListener();
      };

  private final View.OnLayoutChangeListener layoutChangeListener =
      (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        // Ignore layouts that do not change the bounds.
        if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
          // Every layout fires this listener, so layouts that leave the bounds unchanged are
          // filtered out first.
          return;
        }
        // Debounce the handling of the bounds change.
        mainThreadHandler.removeCallbacks(windowBoundsChangedRunnable);
        // Layout changes arriving in a burst, e.g. every 50 ms during a resize, are handled once,
        // 200 ms after the last one.
        mainThreadHandler.postDelayed(windowBoundsChangedRunnable, WINDOW_SIZE_CHANGE_DEBOUNCE_MS);
      };

  final synchronized void tryRegisterEnhancedLayoutChangeListener() {
    // This is checked here and again inside the post, because the activity may be paused, stopped
    // or replaced before the posted task runs.
    if (!activityInForeground || activity == null) {
      return;
    }
    mainThreadHandler.post(
        () -> {
          synchronized (this) {
            if (activityInForeground
                && activity != null
                && currentResumedActivity == activity) {
              Window window = activity.getWindow();
              if (window != null) {
                attachLayoutChangeListenerIfNeeded(window);
              }
            }
          }
        });
  }

  /**
   * Callers hold the instance lock. Removing the listener before adding it means repeated calls
   * never register it twice. Without API level R and the flag (default false), nothing is tracked.
   */
  private void attachLayoutChangeListenerIfNeeded(Window window) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
        || !DekuFeatureFlags.isFeatureEnabled("enableSdkEnhancedWindowBoundsTracking", false)) {
      return;
    }
    try {
      window.getDecorView().removeOnLayoutChangeListener(layoutChangeListener);
      window.getDecorView().addOnLayoutChangeListener(layoutChangeListener);
      // Refreshes the stored baseline after each attach, so later comparisons start from the
      // current window.
      currentWindowBounds = getWindowBounds();
      currentDensityDpi = getDensityDpi();
    } catch (Throwable t) {
      Log.w(TAG, "Failed to attach layout change listener.", t);
    }
  }

  /** Unbinds from the Deku broker service if it is bound. */
  final synchronized void unbind() {
    try {
      // Reset bound status only if it is bound.
      if (isBound) {
        // The connection state is reset before unbindService, so it is cleared even if unbinding
        // throws.
        resetConnection();
        application.unbindService(dekuConnection);
      }
    } catch (Throwable t) {
      Log.w(TAG, "unbind failed.", t);
    }
  }

  public boolean getActivityInForeground() {
    return activityInForeground;
  }

  protected int getBinderAttempts() {
    return bindAttempts;
  }

  DekuControllerCallback getDekuControllerCallbackForTesting() {
    return dekuControllerCallback;
  }

  public synchronized Cursor getExperimentDataCursor(final Uri uri, final String[] projection) {
    try {
      switch (URI_MATCHER.match(uri)) {
        case EXPERIMENT_INFO_URI:
          return sidekickExperimentInfoManager.queryExperimentInfo(projection);
        default:
          Log.w(TAG, "Unsupported URI: " + uri);
          return null;
      }
    } catch (Throwable t) {
      Log.e(TAG, "Failed to query experiment info", t);
      return null;
    }
  }

  public String getLastResumedActivityName() {
    return lastResumedActivityName;
  }

  public IBinder getWindowToken() {
    return windowToken;
  }

  public void initialize() {
    try {
      // All steps share one try, so a failure such as in the ScreenCaptureManager constructor
      // skips the display listener and the URI route.
      application.registerActivityLifecycleCallbacks(this);
      if (isScreenCaptureSupported()) {
        screenCaptureManager = new ScreenCaptureManager(application);
      }
      gameStateManager = new GameStateManager(application);
      // Display callbacks are delivered on the main thread.
      displayManager.registerDisplayListener(this, mainThreadHandler);
      URI_MATCHER.addURI(
          application.getPackageName() + AUTHORITY_SUFFIX,
          PATH_EXPERIMENT_DATA,
          EXPERIMENT_INFO_URI);
    } catch (Throwable t) {
      Log.w(TAG, "initialize failed.", t);
    }
  }

  /**
   * methodId names the failing call: 1 resume post, 2 onWindowUpdated, 3 onActivityResumed, 4
   * started, 5 created, 6 paused, 7 stopped, 8 destroyed, 11 setRootView, 12 onDisplayChanged.
   */
  protected void logToServer(int methodId, Throwable t) {
    // This method is not synchronized, so the field is read once. The null check and the call then
    // use the same reference even if resetConnection clears the field meanwhile.
    IDekuControllerService dekuControllerService = iDekuControllerService;
    if (dekuControllerService == null) {
      return;
    }
    try {
      dekuControllerService.logError(
          methodId, t.getClass().getName(), Log.getStackTraceString(t), Bundle.EMPTY);
    } catch (Throwable e) {
      // Logging failures are only written locally and never rethrown, so error reporting cannot
      // itself fail the caller.
      Log.w(TAG, "Failed to log to server: " + e.getMessage());
    }
  }

  @Override
  public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    try {
      String activityName = activity.getClass().getName();
      // Lifecycle events that arrive before the controller is connected are dropped, not queued.
      if (iDekuControllerService == null) {
        return;
      }
      iDekuControllerService.onActivityCreated(activityName, Bundle.EMPTY);
    } catch (Throwable t) {
      Log.w(TAG, "onActivityCreated failed.", t);
      logToServer(5, t);
    }
  }

  @Override
  public synchronized void onActivityDestroyed(Activity activity) {
    try {
      String activityName = activity.getClass().getName();
      if (activityName.equals(lastResumedActivityName)) {
        activityInForeground = false;
      }
      if (iDekuControllerService == null) {
        return;
      }
      iDekuControllerService.onActivityDestroyed(activityName, Bundle.EMPTY);
    } catch (Throwable t) {
      Log.w(TAG, "onActivityDestroyed failed.", t);
      logToServer(8, t);
    }
  }

  @Override
  public synchronized void onActivityPaused(Activity activity) {
    try {
      // Clearing this makes a still-pending resume post for this activity return early.
      if (activity == currentResumedActivity) {
        currentResumedActivity = null;
      }
      String activityName = activity.getClass().getName();
      // The last resumed activity is no longer in the foreground once it is paused.
      if (activityName.equals(lastResumedActivityName)) {
        activityInForeground = false;
      }
      try {
        Window window = activity.getWindow();
        if (window != null) {
          window.getDecorView().removeOnLayoutChangeListener(layoutChangeListener);
        }
      } catch (Throwable t) {
        Log.w(TAG, "Failed to remove layout change listener.", t);
      }
      // Cancel any pending handling of a window bounds change.
      mainThreadHandler.removeCallbacks(windowBoundsChangedRunnable);
      if (iDekuControllerService == null) {
        return;
      }
      iDekuControllerService.onActivityPaused(activityName, Bundle.EMPTY);
      // Game state is told about the pause only while the controller is connected.
      if (gameStateManager == null) {
        return;
      }
      gameStateManager.onPaused();
    } catch (Throwable t) {
      Log.w(TAG, "onActivityPaused failed.", t);
      logToServer(6, t);
    }
  }

  @Override
  public synchronized void onActivityResumed(Activity resumedActivity) {
    try {
      // A resumed activity without a window leaves all foreground state unchanged.
      Window window = resumedActivity.getWindow();
      if (window == null) {
        return;
      }
      currentResumedActivity = resumedActivity;
      lastResumedActivityName = resumedActivity.getClass().getName();
      activityInForeground = true;
      // Only the first resume triggers a bind. bindAttempts is counted even when bindService
      // throws, so a failed first attempt is not retried from here.
      if (bindAttempts == 0) {
        bind();
      }
      // View.post defers the work until the decor view is attached, when its window token and
      // display are available.
      window
          .getDecorView()
          .post(
              () -> {
                synchronized (this) {
                  try {
                    // Skip if another activity was resumed or this one left the foreground
                    // before the post ran.
                    if (resumedActivity != currentResumedActivity || !activityInForeground) {
                      return;
                    }
                    // This is the only place activity is set. It stays set until that same
                    // instance is stopped.
                    activity = resumedActivity;
                    windowToken = window.getDecorView().getWindowToken();
                    sendActivityResumed();
                    if (activityInForeground) {
                      // Attach a low-cost listener to detect when the window bounds have changed.
                      attachLayoutChangeListenerIfNeeded(window);
                    }
                    try {
                      View view = window.getDecorView().getRootView();
                      // Provide the root view for screen capture on supported API levels.
                      if (screenCaptureManager != null && isScreenCaptureSupported()) {
                        screenCaptureManager.setRootView(view);
                      }
                    } catch (Throwable t) {
                      Log.w(TAG, "setRootView failed.", t);
                      logToServer(11, t);
                    }
                  } catch (Throwable t) {
                    Log.w(TAG, "getDecorView failed.", t);
                    logToServer(1, t);
                  }
                }
              });

    } catch (Throwable t) {
      Log.w(TAG, "onActivityResumed failed.", t);
      logToServer(3, t);
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    // Do nothing.
  }

  @Override
  public synchronized void onActivityStarted(Activity activity) {
    try {
      String activityName = activity.getClass().getName();
      if (iDekuControllerService == null) {
        return;
      }
      iDekuControllerService.onActivityStarted(activityName, Bundle.EMPTY);
    } catch (Throwable t) {
      Log.w(TAG, "onActivityStarted failed.", t);
      logToServer(4, t);
    }
  }

  @Override
  public synchronized void onActivityStopped(Activity activity) {
    try {
      // Instances are compared, so stopping a different activity keeps the current one for bounds,
      // density and display id.
      if (this.activity == activity) {
        // Forget the stopped activity and, if enabled, detach its view from screen capture.
        this.activity = null;
        if (screenCaptureManager != null
            && isScreenCaptureSupported()
            && DekuFeatureFlags.isFeatureEnabled("enableScreenCaptureDetachedViewFix", false)) {
          screenCaptureManager.setRootView(null);
        }
      }
      String activityName = activity.getClass().getName();
      if (activityName.equals(lastResumedActivityName)) {
        activityInForeground = false;
      }
      if (iDekuControllerService == null) {
        return;
      }
      iDekuControllerService.onActivityStopped(activityName, Bundle.EMPTY);
    } catch (Throwable t) {
      Log.w(TAG, "onActivityStopped failed.", t);
      logToServer(7, t);
    }
  }

  @Override
  public void onDisplayAdded(int displayId) {
    // Do nothing.
  }

  @Override
  public synchronized void onDisplayChanged(int displayId) {
    try {
      Rect bounds = getWindowBounds();
      int densityDpi = getDensityDpi();
      // Events for displays other than the tracked activity's display are ignored, as are events
      // when bounds or density are unavailable.
      if (iDekuControllerService == null
          || bounds == null
          || densityDpi == -1
          || displayId != getDisplayId()) {
        return;
      }

      // Call controller if controller is ready.
      IDekuControllerService dekuControllerService = iDekuControllerService;
      if (dekuControllerService != null) {
        dekuControllerService.onDisplayChanged(bounds, densityDpi, Bundle.EMPTY);
      }
    } catch (Throwable t) {
      Log.w(TAG, "onDisplayChanged failed.", t);
      logToServer(12, t);
    }
  }

  @Override
  public void onDisplayRemoved(int displayId) {
    // Do nothing.
  }

  void setGameStateManagerForTesting(GameStateManager gameStateManager) {
    this.gameStateManager = gameStateManager;
  }

  void setScreenCaptureManagerForTesting(ScreenCaptureManager screenCaptureManager) {
    this.screenCaptureManager = screenCaptureManager;
  }
}
