/*
 * Runs a game whose engine lives in native code. The activity builds a root layout holding a
 * SurfaceView, a hidden progress indicator and an optional debug overlay, and passes lifecycle
 * changes, pointer motion, keys and characters, density and locale changes, screen locking and
 * notifications to native methods. Native graphics start when the first surface is created.
 * Lifecycle calls and notifications that arrive before then are recorded in a DelayedEvents object
 * and replayed at that point, after which a null m_delayedEvents marks graphics as initialized.
 * The game loop is a Runnable reposted on Application's handler that calls update until postFinish
 * asks it to shut down and finish, and both that path and onDestroy check m_hasDoneShutDown before
 * calling shutdown.
 */
package com.lorbeza.engine.application;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.window.OnBackInvokedCallback;

import androidx.activity.q_2;

import compat.CutoutApi;
import compat.CutoutInsets;
import compat.InsetsListener;
import compat.ViewInsetsHelper;
import compat.ViewRegistry;
import compat.WindowInsetsHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.Hashtable;
import java.util.Locale;
import java.util.WeakHashMap;

public class GameActivity extends Activity
{
    /**
     * Records lifecycle calls that arrive before graphics are initialized. onStart and onStop set
     * and clear m_doStart, and onResume and onPause set and clear m_doResume, so only the state
     * current when the first surface appears is replayed.
     */
    public class DelayedEvents
    {
        public boolean m_doResume;
        public boolean m_doStart;

        private DelayedEvents()
        {
            m_doStart = false;
            m_doResume = false;
        }

        /**
         * Replays in a fixed order: start before resume, then any deferred notification. It is
         * called from the first-surface callback in initializeEngineStuff, which then drops this
         * object.
         */
        public void ApplyEvents()
        {
            if (m_doStart)
            {
                onStartInternal();
            }
            if (m_doResume)
            {
                onResumeInternal();
            }
            // The defer flag is cleared before delivery, and nothing sets it again once graphics
            // are running, so the stored notification fields are passed to native only this once.
            if (isDeferNotification(GameActivity.this))
            {
                clearDeferNotification(GameActivity.this);
                onNotificationInternal(getNotificationType(GameActivity.this), getNotificationContent(GameActivity.this), getNotificationSource(GameActivity.this), getNotificationParam(GameActivity.this));
            }
        }
    }

    /**
     * Passes every created or changed surface to native with the flag true, and passes null when
     * the surface is destroyed so native stops drawing to it. It replaces the first-surface
     * callback once graphics have started.
     */
    public class SurfaceCb implements SurfaceHolder.Callback
    {
        private SurfaceCb() {
        }

        @Override // android.view.SurfaceHolder$Callback
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3)
        {
            Application.trace("GameActivity.SurfaceCb.surfaceChanged(%dx%d fmt=%d)", Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i));
            setRenderingSurface(surfaceHolder.getSurface(), true);
        }

        @Override // android.view.SurfaceHolder$Callback
        public void surfaceCreated(SurfaceHolder surfaceHolder)
        {
            Application.trace("GameActivity.SurfaceCb.surfaceCreated");
            setRenderingSurface(surfaceHolder.getSurface(), true);
        }

        @Override // android.view.SurfaceHolder$Callback
        public void surfaceDestroyed(SurfaceHolder surfaceHolder)
        {
            Application.trace("GameActivity.SurfaceCb.surfaceDestroyed");
            setRenderingSurface(null, true);
        }
    }

    /**
     * Hides rendering while the device is locked. m_locked stops the screen-off branch and the
     * unlock branch from each running twice in a row, which keeps their hide and show of the
     * surface view paired.
     */
    public class LockCb extends BroadcastReceiver
    {
        private LockCb() {
        }

        /**
         * isKeyguardLocked reports whether the keyguard is showing, so a screen turned on without
         * a lock screen counts as unlocked at once.
         */
        private boolean isLockScreenEnabled()
        {
            boolean isKeyguardLocked = ((KeyguardManager) GameActivity.this.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
            Application.trace("Lock screen is %s.", isKeyguardLocked ? "enabled" : "disabled");
            return isKeyguardLocked;
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent)
        {
            Application.trace("GameActivity.LockCb.onReceive(\"%s\") : %s", intent.getAction(), isLocked(GameActivity.this) ? "locked" : "unlocked");
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action))
            {
                if (!isLocked(GameActivity.this))
                {
                    setLocked(GameActivity.this, true);
                    setScreenLocked(true);
                    setSurfaceViewVisibility(false);
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(action) && !isLockScreenEnabled() || Intent.ACTION_USER_PRESENT.equals(action))
            {
                // The condition above reads as (SCREEN_ON with no keyguard showing) or
                // USER_PRESENT, because && binds tighter than ||. With a lock screen, unlocking
                // waits until the user dismisses it.
                if (isLocked(GameActivity.this))
                {
                    setLocked(GameActivity.this, false);
                    setScreenLocked(false);
                    // The show goes through the delayed runnable, 50 ms later, rather than
                    // happening here.
                    showSurfaceViewDelayed(GameActivity.this);
                }
            }
        }
    }

    /**
     * Runs 50 ms after setSurfaceViewVisibleDelayed posts it and adds one show to the visibility
     * count.
     */
    public class DelayedShowSurfaceCb implements Runnable
    {
        private DelayedShowSurfaceCb() {
        }

        @Override // java.lang.Runnable
        public void run()
        {
            Application.trace("Delayed surface re-creation happening now.");
            // The native surface watchdog starts only when the show leaves the count positive. For
            // example 0 to 1 after a stop starts it, but -1 to 0, when a screen-off hide and a
            // stop hide are both still unmatched, does not.
            if (GameActivity.this.setSurfaceViewVisibility(true))
            {
                activateSurfaceWatchdog();
            }
        }
    }

    /**
     * Watches display changes so that a density change reaches native code.
     */
    public class DisplayCb implements DisplayManager.DisplayListener
    {
        private DisplayCb()
        {
        }

        @Override // android.hardware.display.DisplayManager.DisplayListener
        public void onDisplayAdded(int i)
        {
            Application.trace("GameActivity.DisplayCb.onDisplayAdded(%d)", Integer.valueOf(i));
        }

        @Override // android.hardware.display.DisplayManager.DisplayListener
        public void onDisplayChanged(int i)
        {
            Application.trace("GameActivity.DisplayCb.onDisplayChanged(%d)", Integer.valueOf(i));
            // The density is read again from resources and compared with m_screenScale. Native
            // scale and the debug view's cached layout are refreshed only when the value differs,
            // for example 2.0 becoming 2.625.
            float computeScreenScale = GameActivity.computeScreenScale(GameActivity.this);
            if (getScreenScaleField(GameActivity.this) != computeScreenScale)
            {
                setScreenScaleField(GameActivity.this, computeScreenScale);
                GameActivity.this.setScreenScale(computeScreenScale);
                if (getDebugView2(GameActivity.this) != null)
                {
                    getDebugView2(GameActivity.this).resetCached();
                    getDebugView2(GameActivity.this).invalidate();
                }
            }
        }

        @Override // android.hardware.display.DisplayManager.DisplayListener
        public void onDisplayRemoved(int i) {
            Application.trace("GameActivity.DisplayCb.onDisplayRemoved(%d)", Integer.valueOf(i));
        }
    }

    /**
     * Turns touch and generic motion events from pointer-class sources into flat id and coordinate
     * arrays for notifyMotionEvent. Both listener methods share one path.
     */
    public class MotionCb implements View.OnTouchListener, View.OnGenericMotionListener
    {
        /**
         * Buffers are cached by pointer count at index count-1, for one to four pointers, so
         * common events reuse them. The same array object is handed to native on later events with
         * its contents overwritten.
         */
        private final int[][] m_pointerIdArrays = new int[4][];
        private final float[][] m_pointerXYArrays = new float[4][];

        /**
         * Returns null for a count of zero or less. A count above four gets a fresh, uncached
         * array on each call, so 6 pointers give a new int[6]. Otherwise the slot is created on
         * first use and reused after that.
         */
        private int[] getPointerIdArray(int i)
        {
            if (i <= 0)
            {
                return null;
            }
            int i2 = i - 1;
            int[][] iArr = this.m_pointerIdArrays;
            if (i2 >= iArr.length)
            {
                return new int[i];
            }
            int[] iArr2 = iArr[i2];
            if (iArr2 != null)
            {
                return iArr2;
            }
            int[] iArr3 = new int[i];
            iArr[i2] = iArr3;
            return iArr3;
        }

        /**
         * Caches like getPointerIdArray but holds two floats per pointer, so 3 pointers use a
         * float[6] laid out as x0, y0, x1, y1, x2, y2.
         */
        private float[] getPointerXYArray(int i)
        {
            if (i <= 0)
            {
                return null;
            }
            int i2 = i - 1;
            float[][] fArr = this.m_pointerXYArrays;
            if (i2 >= fArr.length)
            {
                return new float[i * 2];
            }
            float[] fArr2 = fArr[i2];
            if (fArr2 != null)
            {
                return fArr2;
            }
            float[] fArr3 = new float[i * 2];
            fArr[i2] = fArr3;
            return fArr3;
        }

        private boolean onMotionEvent(View view, MotionEvent motionEvent)
        {
            int[] iArr;
            int[] iArr2;
            float[] fArr;
            float[] fArr2;
            int pointerCount;
            // Only events from the pointer source class are relayed. Returning false lets other
            // events continue to normal handling.
            if ((motionEvent.getSource() & InputDevice.SOURCE_CLASS_MASK) != InputDevice.SOURCE_CLASS_POINTER)
            {
                return false;
            }
            int actionMasked = motionEvent.getActionMasked();
            // getActionButton is meaningful only for ACTION_BUTTON_PRESS and ACTION_BUTTON_RELEASE;
            // other actions send 0.
            int actionButton = (actionMasked == MotionEvent.ACTION_BUTTON_PRESS || actionMasked == MotionEvent.ACTION_BUTTON_RELEASE) ? motionEvent.getActionButton() : 0;
            // Axes and offsets: scroll events report scroll axes, others report position in the window
            int i;
            int i3;
            float f;
            float f2;
            // ACTION_SCROLL reads AXIS_HSCROLL and AXIS_VSCROLL with no offset. Other actions read
            // AXIS_X and AXIS_Y, shifted by the view's position so the coordinates are
            // window-relative.
            if (actionMasked == MotionEvent.ACTION_SCROLL)
            {
                i = MotionEvent.AXIS_HSCROLL;
                i3 = MotionEvent.AXIS_VSCROLL;
                f = 0.0f;
                f2 = 0.0f;
            } else
            {
                int[] iArr3 = new int[2];
                // getLocationInWindow gives the view's top-left corner in window pixels. Adding it
                // turns a touch at (10, 10) in a view placed at (0, 80) into (10, 90).
                view.getLocationInWindow(iArr3);
                f = iArr3[0];
                f2 = iArr3[1];
                i = MotionEvent.AXIS_X;
                i3 = MotionEvent.AXIS_Y;
            }
            // ACTION_POINTER_DOWN and ACTION_POINTER_UP report only the pointer that changed, found
            // at getActionIndex.
            if (actionMasked == MotionEvent.ACTION_POINTER_DOWN || actionMasked == MotionEvent.ACTION_POINTER_UP)
            {
                int actionIndex = motionEvent.getActionIndex();
                iArr2 = getPointerIdArray(1);
                iArr2[0] = motionEvent.getPointerId(actionIndex);
                fArr2 = getPointerXYArray(1);
                fArr2[0] = motionEvent.getAxisValue(i, actionIndex) + f;
                fArr2[1] = motionEvent.getAxisValue(i3, actionIndex) + f2;
                iArr = iArr2;
                fArr = fArr2;
                pointerCount = 1;
            } else
            {
                // Every other action sends all pointers in index order. With no pointers both
                // arrays are null, and a count of 0 is still passed.
                pointerCount = motionEvent.getPointerCount();
                if (pointerCount > 0)
                {
                    int[] pointerIdArray = getPointerIdArray(pointerCount);
                    for (int i8 = 0; i8 < pointerCount; i8++)
                    {
                        pointerIdArray[i8] = motionEvent.getPointerId(i8);
                    }
                    float[] pointerXYArray = getPointerXYArray(pointerCount);

                    for (int i9 = 0; i9 < pointerCount; i9++)
                    {
                        int i10 = i9 * 2;
                        pointerXYArray[i10] = motionEvent.getAxisValue(i, i9) + f;
                        pointerXYArray[i10 + 1] = motionEvent.getAxisValue(i3, i9) + f2;
                    }
                    iArr2 = pointerIdArray;
                    fArr2 = pointerXYArray;
                } else
                {
                    iArr2 = null;
                    fArr2 = null;
                }
                iArr = iArr2;
                fArr = fArr2;
            }
            // The native result becomes the listener's return value, so false leaves the event to
            // the view's own handling.
            return GameActivity.this.notifyMotionEvent(actionMasked, actionButton, pointerCount, iArr, fArr);
        }

        @Override // android.view.View.OnGenericMotionListener
        public boolean onGenericMotion(View view, MotionEvent motionEvent)
        {
            return onMotionEvent(view, motionEvent);
        }

        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View view, MotionEvent motionEvent)
        {
            return onMotionEvent(view, motionEvent);
        }
    }

    /**
     * Type codes passed to onNotificationInternal. checkForPushNotification treats 0 as meaning
     * the intent carries no notification.
     */
    private static final int GA_NOTIFICATION_TYPE_LOCAL = 1;
    private static final int GA_NOTIFICATION_TYPE_PUSH = 2;
    /**
     * Static, so it lasts across activity recreation within one process. onCreate discards a saved
     * bundle while this is false.
     */
    private static boolean s_loadedJni = false;
    /**
     * Maps an activity request code to the callback that onActivityResult calls for it.
     */
    private Hashtable<Integer, IActivityResultCallback> m_activityCb;
    private ProgressBar m_activityIndicator;
    private ActivityInfo m_activityInfo;
    /**
     * The currently scheduled loop runnable, or null when no loop is scheduled.
     */
    private Runnable m_cappedLoop;
    private ContentObserver m_contentObserver;
    /**
     * Pending accent from a dead key in onKeyDown, or 0 when there is none.
     */
    private int m_deadChar;
    private DebugView m_debugView;
    /**
     * Set in initializeEngineStuff and set to null by the first surface callback.
     * isGraphicsInitialized tests it for null.
     */
    private DelayedEvents m_delayedEvents;
    private DelayedShowSurfaceCb m_delayedShowSurfaceCb;
    /**
     * Set by onStop after it hides the surface and cleared by the next onStart, which posts the
     * matching show. This keeps one hide per stop and one show per start.
     */
    private boolean m_delayedShowSurfaceOnStart;
    private DisplayCb m_displayCb;
    private CutoutInsets m_displayCutouts;
    private DisplayManager m_displayManager;
    private boolean m_hpe;
    /**
     * Last locale passed to native, which onConfigurationChanged compares by language and country.
     */
    private Locale m_locale;
    private LockCb m_lockCb;
    private IntentFilter m_lockCbFilter;
    /**
     * True from screen-off until unlock, as maintained by LockCb.
     */
    private boolean m_locked;
    private MotionDevice m_motion;
    private MotionCb m_motionCb;
    private String m_notificationContent;
    private String m_notificationParam;
    private String m_notificationSource;
    private int m_notificationType;
    private RelativeLayout m_rootLayout;
    /**
     * Density last passed to native, which DisplayCb compares against.
     */
    private float m_screenScale;
    private int m_screenRotation = 0;
    private SurfaceView m_surfaceView;
    /**
     * Show count for the surface view. onCreate raises it from 0 to 1, each hide subtracts one and
     * each show adds one, and the view's visibility changes only on the steps between 0 and 1.
     */
    private int m_surfaceViewVisibilityCount;

    /**
     * Set when a notification arrives before graphics start. Its values wait in the m_notification
     * fields until DelayedEvents.ApplyEvents delivers them.
     */
    private boolean m_deferNotification = false;
    /**
     * Once true, the loop stops ticking, onDestroy skips shutdown, and onPause and focus changes
     * no longer call native pause or resume.
     */
    private boolean m_hasDoneShutDown = false;
    /**
     * Set by postFinish and read by the loop runnable on its next tick.
     */
    private boolean m_requestFinish = false;

    /**
     * Bundle key recording whether a debug overlay existed, read back in onCreate.
     */
    final private String m_createDebugViewKey = "DebugView";

    public static DebugView getDebugView2(GameActivity gameActivity) {
        return gameActivity.m_debugView;
    }

    public static boolean isDeferNotification(GameActivity gameActivity) {
        return gameActivity.m_deferNotification;
    }

    /**
     * Keeps the debug overlay above views added later. Nothing happens when there is no overlay,
     * or when the view just added is the overlay itself.
     */
    private void bringDebugViewToFront(View view)
    {
        DebugView debugView = this.m_debugView;
        if (debugView == null || debugView == view)
        {
            return;
        }
        debugView.bringToFront();
    }

    public static DelayedEvents getDelayedEvents(GameActivity gameActivity) {
        return gameActivity.m_delayedEvents;
    }

    public static boolean hasDoneShutDown(GameActivity gameActivity) {
        return gameActivity.m_hasDoneShutDown;
    }

    public static boolean isLocked(GameActivity gameActivity) {
        return gameActivity.m_locked;
    }

    public static String getNotificationContent(GameActivity gameActivity) {
        return gameActivity.m_notificationContent;
    }

    public static String getNotificationParam(GameActivity gameActivity) {
        return gameActivity.m_notificationParam;
    }

    /**
     * Pixel size of the current window on API 30 and later, or of the default display before that.
     * makeScreenshot uses it to size its buffers.
     */
    private Point getDisplaySize()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            Rect bounds = getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds();
            return new Point(bounds.width(), bounds.height());
        }
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point;
    }

    /**
     * Returns the script of the first available locale whose language and country match the
     * default locale, in getAvailableLocales order, or "" when none matches. The default locale's
     * own script is not consulted.
     */
    public static String getLocaleScript()
    {
        for (Locale locale : Locale.getAvailableLocales())
        {
            if (locale.getLanguage().equals(Locale.getDefault().getLanguage()) && locale.getCountry().equals(Locale.getDefault().getCountry()))
            {
                return locale.getScript();
            }
        }
        return "";
    }

    /**
     * On API 30 and later this uses the activity's display when it has one. Otherwise, and on
     * older versions, it uses the default display's rotation.
     */
    private int getScreenRotation()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            Display display = getDisplay();
            if (display != null)
            {
                return display.getRotation();
            }
        }
        return getWindowManager().getDefaultDisplay().getRotation();
    }

    private float getScreenScale()
    {
        return getResources().getDisplayMetrics().density;
    }

    public static String getNotificationSource(GameActivity gameActivity) {
        return gameActivity.m_notificationSource;
    }

    public static int getNotificationType(GameActivity gameActivity)
    {
        return gameActivity.m_notificationType;
    }

    /**
     * z is true on a fresh create and false when saved state is restored. The one-shot surface
     * callback installed here finishes engine start-up when the first surface arrives.
     */
    private void initializeEngineStuff(final boolean z)
    {
        // The volume keys adjust game audio.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.m_screenScale = getScreenScale();
        this.m_locale = Locale.getDefault();
        this.m_delayedEvents = new DelayedEvents();

        this.m_surfaceView.getHolder().addCallback(new SurfaceCb()
        {
            @Override // com.lorbeza.engine.application.GameActivity.SurfaceCb, android.view.SurfaceHolder$Callback
            public void surfaceCreated(SurfaceHolder surfaceHolder)
            {
                Application.trace("GameActivity.SurfaceCb.surfaceCreated first time override");
                // A fresh create passes false and then runs postGraphicsInit after the surface is
                // set. A restore passes true, as the ordinary SurfaceCb does, and skips
                // postGraphicsInit.
                setRenderingSurface(surfaceHolder.getSurface(), !z);
                if (z)
                {
                    postGraphicsInit();
                }

                // The replay must come before clearDelayedEvents. Once the field is null,
                // isGraphicsInitialized is true and the lifecycle methods call native directly
                // instead of queuing.
                getDelayedEvents(GameActivity.this).ApplyEvents();
                clearDelayedEvents(GameActivity.this);
                // Removing this callback and adding a plain SurfaceCb sends later surface
                // creations down the ordinary path. surfaceChanged and surfaceDestroyed already
                // used SurfaceCb's versions, since this is a subclass of it.
                getSurfaceView(GameActivity.this).getHolder().removeCallback(this);
                getSurfaceView(GameActivity.this).getHolder().addCallback(new SurfaceCb());
            }
        });
        enableMotionRelay(this.m_surfaceView);
    }

    private boolean isGraphicsInitialized()
    {
        return this.m_delayedEvents == null;
    }

    public static boolean isRequestFinish(GameActivity gameActivity) {
        return gameActivity.m_requestFinish;
    }

    public static float getScreenScaleField(GameActivity gameActivity) {
        return gameActivity.m_screenScale;
    }

    public static SurfaceView getSurfaceView(GameActivity gameActivity) {
        return gameActivity.m_surfaceView;
    }

    /**
     * Loads the native libraries once per process: first an optional extra library named in the
     * application's metadata, then the main one named in the activity's metadata. It does nothing
     * when activity info is missing. A link failure is only printed and leaves s_loadedJni false,
     * so a later onCreate tries again.
     */
    private void loadJniLibrary() {
        try {
            if (s_loadedJni || this.m_activityInfo == null) {
                return;
            }
            String string = this.m_activityInfo.applicationInfo.metaData.getString("com.lorbeza.engine.application.additionalSoName");
            if (string != null) {
                Log.d("LorbezaSDK/JNI", "Loading additional JNI library \"" + string + "\".");
                System.loadLibrary(string);
            }
            String string2 = this.m_activityInfo.metaData.getString("com.lorbeza.engine.application.soname");
            Log.d("LorbezaSDK/JNI", "Loading JNI library \"" + string2 + "\".");
            System.loadLibrary(string2);
            s_loadedJni = true;
        } catch (UnsatisfiedLinkError e) { e.printStackTrace(); }
    }

    public static void clearDeferNotification(GameActivity gameActivity) {
        gameActivity.m_deferNotification = false;
    }

    /**
     * i and i2 are the left and top margins, and i3 and i4 the width and height. z adds
     * CENTER_IN_PARENT.
     */
    private static RelativeLayout.LayoutParams makeLayoutParams(int i, int i2, int i3, int i4, boolean z)
    {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(i3, i4);
        layoutParams.leftMargin = i;
        layoutParams.topMargin = i2;
        if (z)
        {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        return layoutParams;
    }

    public static void clearDelayedEvents(GameActivity gameActivity) {
        gameActivity.m_delayedEvents = null;
    }

    public static void setDisplayCutouts(GameActivity gameActivity, CutoutInsets cutoutInsets) {
        gameActivity.m_displayCutouts = cutoutInsets;
    }

    public static void setHasDoneShutDown(GameActivity gameActivity)
    {
        gameActivity.m_hasDoneShutDown = true;
    }

    public static void setLocked(GameActivity gameActivity, boolean z) {
        gameActivity.m_locked = z;
    }

    public static void setScreenScaleField(GameActivity gameActivity, float f) {
        gameActivity.m_screenScale = f;
    }

    public static float computeScreenScale(GameActivity gameActivity) {
        return gameActivity.getScreenScale();
    }

    /**
     * On API 33 and later this registers a back callback. It runs only there, so older versions
     * rely on onBackPressed alone.
     */
    private void setOnBackPressedCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            q_2.A(getOnBackInvokedDispatcher(), new OnBackInvokedCallback() {
                public void onBackInvoked() {
                    Application.trace("GameActivity.BackInvokedCb.onBackInvoked");
                    // A back gesture becomes a native BACK press with repeat count 1 followed by a
                    // release, sent only when Keyboard reports the key as handled.
                    if (Keyboard.isKeyHandled(KeyEvent.KEYCODE_BACK)) {
                        GameActivity.this.notifyKeyEvent(KeyEvent.KEYCODE_BACK, true, 1);
                        GameActivity.this.notifyKeyEvent(KeyEvent.KEYCODE_BACK, false, 0);
                    }
                }
            });
        }
    }

    /**
     * Each post adds one show to the visibility count when it runs, so it must be paired with a
     * hide.
     */
    private void setSurfaceViewVisibleDelayed() {
        Application.trace("Posting delated surface show in 50ms.");
        Application.getHandler().postDelayed(this.m_delayedShowSurfaceCb, 50L);
    }

    public static void showSurfaceViewDelayed(GameActivity gameActivity) {
        gameActivity.setSurfaceViewVisibleDelayed();
    }

    private void updateDebugView() {
        this.m_debugView.invalidate();
    }

    /**
     * The reapplied flags match the set used by hideSystemBars.
     */
    public void UiChangeListener() {
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener()
        {
            @Override // android.view.View.OnSystemUiVisibilityChangeListener
            public void onSystemUiVisibilityChange(int i)
            {
                // When the system shows the bars again, the immersive flags are reapplied.
                if ((i & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        });
    }

    /**
     * Registering again with the same request code replaces the earlier callback.
     */
    public void addActivityResultCallback(int i, IActivityResultCallback iActivityResultCallback)
    {
        this.m_activityCb.put(Integer.valueOf(i), iActivityResultCallback);
    }

    public void addCenteredView(View view, int i, int i2)
    {
        this.m_rootLayout.addView(view, makeLayoutParams(0, 0, i, i2, true));
        bringDebugViewToFront(view);
    }

    public void addView(View view)
    {
        this.m_rootLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bringDebugViewToFront(view);
    }

    /**
     * True when at least one activity can handle VIEW for the parsed URI. openUrl calls this
     * before starting anything.
     */
    public boolean canOpenUrl(String str)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
        PackageManager packageManager = getPackageManager();
        return packageManager.queryIntentActivities(intent, 0).size() > 0;
    }

    /**
     * Defers the notification while graphics have not started, and delivers it at once otherwise.
     */
    public void checkForPushNotification(Intent intent)
    {
        checkForPushNotification(intent, !isGraphicsInitialized());
    }

    /**
     * Each call creates a new overlay and replaces the field. The overlay starts GONE and appears
     * through showDebugView or the debug keys.
     */
    public void createDebugView()
    {
        this.m_debugView = new DebugView(this);
        this.m_debugView.setVisibility(View.GONE);
        addView(this.m_debugView);
    }

    /**
     * Creates the folder under the app's external files directory if needed, then returns its path
     * with the first match of the external storage root replaced by the EXTERNAL_STORAGE
     * environment value. replaceFirst treats that root path as a regular expression.
     */
    public String createWorldReadableFolder(String str)
    {
        File file = new File(getExternalFilesDir(null), str);
        file.mkdirs();
        return file.getAbsolutePath().replaceFirst(Environment.getExternalStorageDirectory().getAbsolutePath(), System.getenv("EXTERNAL_STORAGE"));
    }

    /**
     * Sends both touch and generic motion on the view through the shared MotionCb.
     * initializeEngineStuff does this for the surface view.
     */
    public void enableMotionRelay(View view)
    {
        view.setOnTouchListener(this.m_motionCb);
        view.setOnGenericMotionListener(this.m_motionCb);
    }

    public void flushCustomStat()
    {
        this.m_debugView.flushStat();
    }

    public DebugView getDebugView()
    {
        return this.m_debugView;
    }

    // Safe insets as left, top, right, bottom; zero below API 28
    public float[] getDisplayCutoutSafeInset()
    {
        // Returns null until the insets listener installed in onCreate has stored a value.
        CutoutInsets cutoutInsets = this.m_displayCutouts;
        if (cutoutInsets == null)
        {
            return null;
        }
        int i = Build.VERSION.SDK_INT;
        return new float[]{i >= Build.VERSION_CODES.P ? CutoutApi.getSafeInsetLeft(cutoutInsets.cutout) : 0, (float) (i >= Build.VERSION_CODES.P ? CutoutApi.getSafeInsetTop(this.m_displayCutouts.cutout) : 0), (float) (i >= Build.VERSION_CODES.P ? CutoutApi.getSafeInsetRight(this.m_displayCutouts.cutout) : 0), (float) (i >= Build.VERSION_CODES.P ? CutoutApi.getSafeInsetBottom(this.m_displayCutouts.cutout) : 0)};
    }

    public String getLaunchArguments()
    {
        return getIntent().getStringExtra("args");
    }

    public MotionDevice getMotionDevice()
    {
        return this.m_motion;
    }

    /**
     * Returns a thermal level. From API 29 it is PowerManager's current thermal status, or 0 when
     * there is no PowerManager.
     */
    public int getThermalState()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (powerManager != null)
            {
                return powerManager.getCurrentThermalStatus();
            }
        } else
        {
            Intent registerReceiver = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (registerReceiver != null)
            {
                // The battery temperature comes in tenths of a degree Celsius. Below 30 gives 0,
                // below 35 gives 1, below 40 gives 2, below 43 gives 3, and anything else gives 4.
                // For example 345 becomes 34.5 and gives 1, while a missing reading of -1 becomes
                // -0.1 and gives 0.
                float intExtra = registerReceiver.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) / 10.0f;
                if (intExtra < 30.0f)
                {
                    return 0;
                }
                if (intExtra < 35.0f)
                {
                    return 1;
                }
                if (intExtra < 40.0f)
                {
                    return 2;
                }
                return ((double)intExtra < 43.0d ? 3 : 4);
            }
        }
        return 0;
    }

    /**
     * Hides with INVISIBLE, whereas createDebugView starts the overlay as GONE.
     */
    public void hideDebugView()
    {
        DebugView debugView = this.m_debugView;
        if (debugView == null)
        {
            return;
        }
        debugView.setVisibility(View.INVISIBLE);
    }

    public void hideSystemBars()
    {
        Application.trace("Attempting to hide system bars");
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * First step of hideSystemBarsWithDelay. It clears every system UI flag so the bars show again
     * before the hide step runs.
     */
    public void hideSystemBarsResetStep()
    {
        Application.trace("Resetting system bars visibility");
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Posts two steps on Application's handler: the reset to visible bars at 100 ms and the
     * immersive hide at 200 ms.
     */
    public void hideSystemBarsWithDelay()
    {
        Application.trace("Hide system bars in 200ms");
        hideSystemBarsWithDelay(100, true);
        hideSystemBarsWithDelay(200, false);
    }

    /**
     * Hands native the asset manager and the absolute paths of the internal files and cache
     * directories.
     */
    public void initializeFileManager()
    {
        initializeFileManagerInternal(getAssets(), getFilesDir().getAbsolutePath(), getCacheDir().getAbsolutePath());
    }

    public boolean isActivityIndicatorEnabled()
    {
        return this.m_activityIndicator.getVisibility() == View.VISIBLE;
    }

    public boolean isDebugViewVisible()
    {
        DebugView debugView = this.m_debugView;
        if (debugView == null)
        {
            return false;
        }
        return debugView.getVisibility() == View.VISIBLE;
    }

    public boolean isViewReversed()
    {
        int screenRotation = getScreenRotation();
        return screenRotation == Surface.ROTATION_180 || screenRotation == Surface.ROTATION_270;
    }

    public void keepScreenOn(boolean z)
    {
        if (z)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Copies the framebuffer into a Bitmap the size of getDisplaySize. Both int buffers hold width
     * times height pixels.
     */
    public Bitmap makeScreenshot()
    {
        Point displaySize = getDisplaySize();
        int[] iArr = new int[displaySize.x * displaySize.y];
        int[] iArr2 = new int[displaySize.x * displaySize.y];
        IntBuffer wrap = IntBuffer.wrap(iArr);
        wrap.position(0);
        // glReadPixels reads from the GL context current on the calling thread, with the origin at
        // the bottom-left.
        GLES20.glReadPixels(0, 0, displaySize.x, displaySize.y, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, wrap);
        int i = 0;
        int i2 = 0;

        // Flip vertically and swap red and blue channels
        while (i < displaySize.y)
        {
            for (int i3 = 0; i3 < displaySize.x; i3++)
            {
                int i4 = iArr[(displaySize.x * i) + i3] & (-1);
                // Row i of the GL read goes to row height-1-i, so with a height of 4, row 0 lands
                // in row 3. In each pixel the mask 0xFF00FF00 keeps the top and second bytes,
                // while the lowest and third bytes trade places.
                iArr2[((displaySize.y - i2) - 1) * displaySize.x + i3] = ((i4 << 16) & 0x00FF0000) | (i4 & (-16711936)) | ((i4 >> 16) & 255);
            }
            i++;
            i2++;
        }

        return Bitmap.createBitmap(iArr2, displaySize.x, displaySize.y, Bitmap.Config.ARGB_8888);
    }

    /**
     * Sets absolute margins and size with no centering, in contrast to addCenteredView.
     */
    public void moveView(View view, int i, int i2, int i3, int i4)
    {
        view.setLayoutParams(makeLayoutParams(i, i2, i3, i4, false));
    }

    /**
     * Calls the callback registered for the request code. Codes with no callback are ignored, and
     * a callback stays registered after it is used.
     */
    @Override // android.app.Activity
    public void onActivityResult(int i, int i2, Intent intent) {
        Application.trace("GameActivity.onActivityResult(%d, %d)", Integer.valueOf(i), Integer.valueOf(i2));
        IActivityResultCallback iActivityResultCallback = this.m_activityCb.get(Integer.valueOf(i));
        if (iActivityResultCallback != null)
        {
            iActivityResultCallback.onActivityResult(i, i2, intent);
        }
    }

    /**
     * Orientation goes to native on every change. The locale goes only when language or country
     * differs from the last one sent, so en-US to en-GB is passed on, but a change of script alone
     * is not.
     */
    @Override // android.app.Activity, android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration configuration) {
        Application.trace("GameActivity.onConfigurationChanged()");
        super.onConfigurationChanged(configuration);
        setScreenOrientation(configuration.orientation);
        Locale locale = configuration.getLocales().get(0);
        if (locale.getLanguage().equals(this.m_locale.getLanguage()) && locale.getCountry().equals(this.m_locale.getCountry()))
        {
            return;
        }
        this.m_locale = locale;
        setLocaleInfo(locale);
    }

    /**
     * Builds the views and listeners, loads native code on a fresh create, and arms the deferred
     * engine start.
     */
    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        boolean isFirstCreate = false;

        Application.trace("GameActivity.onCreate() with bundle %b", Boolean.valueOf(bundle != null));

        // A saved state is only usable if the native library is already loaded
        if (!s_loadedJni) bundle = null;

        PackageManager packageManager = getPackageManager();
        Intent intent = getIntent();

        try {
            // The metadata holds the library names read by loadJniLibrary, so this lookup must come
            // first. If it fails, m_activityInfo stays null and no library is loaded.
            this.m_activityInfo = getPackageManager().getActivityInfo(intent.getComponent(), PackageManager.GET_META_DATA);
        }  catch (PackageManager.NameNotFoundException e) { }

        super.onCreate(bundle);
        // Restored and fresh creates take different ActivityManager paths. Only a fresh create
        // loads libraries, because a bundle survives to this point only when they are already
        // loaded.
        ActivityManager.setActivity(this);
        if (bundle != null) {
            ActivityManager.onRecreate();
        } else {
            loadJniLibrary();

            ActivityManager.onCreate();
        }

        getWindow().setBackgroundDrawable(null);


        this.m_rootLayout = new RelativeLayout(this);
        addContentView(this.m_rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.m_surfaceView = new SurfaceView(this);
        // Counts the surface view as shown once from the start, which the hide in the first onStop
        // balances.
        this.m_surfaceViewVisibilityCount += 1;
        addView(this.m_surfaceView);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.m_activityIndicator = new ProgressBar(this);
        this.m_activityIndicator.setIndeterminate(true);
        this.m_activityIndicator.setLayoutParams(layoutParams);
        this.m_activityIndicator.setVisibility(View.GONE);
        // The indicator is added after the surface view, so it draws above it. It stays hidden
        // until setActivityIndicatorEnabled(true).
        this.m_rootLayout.addView(this.m_activityIndicator, layoutParams);

        this.m_hpe = packageManager.hasSystemFeature("com.google.android.play.feature.HPE_EXPERIENCE");
        this.m_delayedShowSurfaceCb = new DelayedShowSurfaceCb();
        this.m_lockCb = new LockCb();
        this.m_lockCbFilter = new IntentFilter();
        this.m_lockCbFilter.addAction(Intent.ACTION_SCREEN_OFF);
        this.m_lockCbFilter.addAction(Intent.ACTION_SCREEN_ON);
        this.m_lockCbFilter.addAction(Intent.ACTION_USER_PRESENT);
        // Registered here and unregistered in onDestroy, so lock tracking continues while the
        // activity is stopped.
        registerReceiver(this.m_lockCb, this.m_lockCbFilter);
        this.m_displayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        this.m_displayCb = new DisplayCb();
        this.m_motion = new MotionDevice();
        this.m_motionCb = new MotionCb();
        this.m_activityCb = new Hashtable<>();

        // preGraphicsInit runs only on a fresh create and before the surface callback is
        // installed, so it always comes before postGraphicsInit.
        if (bundle == null)
        {
            preGraphicsInit();
        }

        if (bundle == null) {
            isFirstCreate = true;
        }
        initializeEngineStuff(isFirstCreate);

        // A launch with VIEW and a non-empty data string is checked by verifyCampaignLaunch. Later
        // intents arrive through onNewIntent, which also calls notifyUrlOpened.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            String dataString = intent.getDataString();
            Application.trace("GameActivity.onCreate Intent.ACTION_VIEW(%s)", intent.getDataString());
            if (dataString != null && dataString.length() > 0)
            {
                verifyCampaignLaunch(dataString);
            }
        }

        // Recreates the overlay when the saved state says one existed. getBoolean returns false
        // when the key is absent.
        if (bundle != null && bundle.getBoolean(m_createDebugViewKey))
        {
            createDebugView();
        }
        hideSystemBars();
        UiChangeListener();

        // Deferred unconditionally, because graphics cannot be ready during onCreate. ApplyEvents
        // delivers it with the first surface.
        checkForPushNotification(intent, true);
        setOnBackPressedCallback();

        final View decorView = getWindow().getDecorView();
        // Stores the cutout insets from each insets pass, or null when the pass carries none, for
        // getDisplayCutoutSafeInset.
        InsetsListener insetsListener = new InsetsListener() {
            @Override
            public WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder insets) {
                if (insets != null) {
                    setDisplayCutouts(GameActivity.this, insets.impl.getCutoutInsets());
                    return insets;
                }
                setDisplayCutouts(GameActivity.this, null);
                return insets;
            }
        };
        WeakHashMap views = ViewRegistry.views;
        ViewInsetsHelper.setOnApplyWindowInsetsListener(decorView, insetsListener);

    }

    /**
     * ActivityManager is told, and the lock receiver removed, on every destroy. super.onDestroy
     * runs in finally even if these throw.
     */
    @Override // android.app.Activity
    public void onDestroy() {
        Application.trace("GameActivity.onDestroy()");
        try {
            ActivityManager.onDestroy();
            unregisterReceiver(this.m_lockCb);

            // Native shutdown happens only when the activity is finishing, not when it is
            // destroyed for recreation, and not again after the loop's own shutdown.
            if (isFinishing() && !m_hasDoneShutDown)
            {
                stopLoop();

                m_hasDoneShutDown = true;
                shutdown();
            }
        }
        finally {
            super.onDestroy();
        }
    }

    /**
     * Debug keys are checked first when an overlay exists, and they consume the event when they
     * act. Next, keys that Keyboard reports as handled go to native. Last, any character the key
     * produces goes to native, with dead-key accents merged into the next character.
     */
    @Override // android.app.Activity
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        int c;

        Application.trace("GameActivity.onKeyDown(%d, %s)", Integer.valueOf(i), keyEvent);
        if (this.m_debugView != null) {
            int repeatCount = keyEvent.getRepeatCount();

            // On the first repeat of a long press, volume up shows the overlay and volume down
            // hides it; either consumes the key only when the overlay actually changes. Menu
            // always toggles and consumes.
            if (repeatCount == 1 && keyEvent.isLongPress()) {
                if (i != KeyEvent.KEYCODE_VOLUME_UP) {
                    if (i != KeyEvent.KEYCODE_VOLUME_DOWN) {
                        if (i == KeyEvent.KEYCODE_MENU)
                        {
                            toggleDebugView();
                            return true;
                        }
                    } else if (isDebugViewVisible())
                    {
                        hideDebugView();
                        return true;
                    }
                } else {
                    if (!isDebugViewVisible())
                    {
                        showDebugView();
                        return true;
                    }
                }
            } else if (repeatCount == 0) {
                // On a first press, O steps to the previous group and P to the next when the
                // overlay is visible, and F3 toggles the overlay.
                if (i != KeyEvent.KEYCODE_O) {
                    if (i != KeyEvent.KEYCODE_P) {
                        if (i == KeyEvent.KEYCODE_F3) {
                            toggleDebugView();
                            return true;
                        }
                    } else {
                        if (isDebugViewVisible()) {
                            this.m_debugView.nextGroup();
                            this.m_debugView.invalidate();
                            return true;
                        }
                    }
                } else {
                    if (isDebugViewVisible()) {
                        this.m_debugView.previousGroup();
                        this.m_debugView.invalidate();
                        return true;
                    }
                }
            }
        }

        // A handled key is sent as a key event even when it also produces a character below.
        boolean keyHandled = Keyboard.isKeyHandled(i);
        if (keyHandled) {
            notifyKeyEvent(i, true, keyEvent.getRepeatCount());
        }

        int unicodeChar = keyEvent.getUnicodeChar();
        if (unicodeChar != 0) {
            // An accent key sets m_deadChar, and the next character is merged with it through
            // getDeadChar: acute then e gives é. When no merged character exists, both are sent
            // separately.
            if (this.m_deadChar == 0) {
                c = Integer.MAX_VALUE & unicodeChar;
                // High bit marks a dead key that combines with the next character
                if ((unicodeChar & Integer.MIN_VALUE) == 0) {
                    notifyChar(c);
                    return true;
                }
                this.m_deadChar = c;
                // A pending accent returns whether the key is engine-handled rather than true.
                return keyHandled;
            }
            int c2 = unicodeChar & Integer.MAX_VALUE;
            int c3 = this.m_deadChar;
            this.m_deadChar = 0;
            keyEvent.getKeyCharacterMap();
            c = KeyCharacterMap.getDeadChar(c3, c2);
            if (c == 0) {
                notifyChar(c3);
                notifyChar(c2);
            } else {
                notifyChar(c);
            }
            return true;
        }
        return keyHandled;
    }

    /**
     * The release is sent with repeat count 0, and only for keys that Keyboard reports as handled.
     */
    @Override // android.app.Activity
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        Application.trace("GameActivity.onKeyUp(%d, %s)", Integer.valueOf(i), keyEvent);
        if (!Keyboard.isKeyHandled(i)) {
            return false;
        }
        notifyKeyEvent(i, false, 0);
        return true;
    }

    /**
     * A non-empty data string is verified and reported as an opened URL. Any notification extras
     * are then delivered or deferred, depending on graphics state.
     */
    @Override // android.app.Activity
    public void onNewIntent(Intent intent)
    {
        final String dataString = intent.getDataString();
        Application.trace("GameActivity.onNewIntent(%s)", intent.getDataString());
        if (dataString != null && dataString.length() > 0)
        {
            verifyCampaignLaunch(dataString);
            notifyUrlOpened(dataString);
        }
        checkForPushNotification(intent);
    }

    @Override // android.app.Activity
    public void onPause()
    {
        Application.trace("GameActivity.onPause()");
        ActivityManager.onPause();
        // Dropping a pending accent means it cannot merge with a key typed after the activity
        // returns.
        this.m_deadChar = 0;
        super.onPause();
        // After shutdown, native pause is skipped, but the rotation observer is still removed.
        if (this.m_hasDoneShutDown)
        {
            getContentResolver().unregisterContentObserver(this.m_contentObserver);
            return;
        }
        if (isGraphicsInitialized())
        {
            onPauseInternal();
        } else
        {
            // Before graphics start, this cancels a queued resume so that ApplyEvents does not
            // resume a paused activity.
            this.m_delayedEvents.m_doResume = false;
        }
        getContentResolver().unregisterContentObserver(this.m_contentObserver);
    }

    @Override // android.app.Activity
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr)
    {
        Application.trace("GameActivity.onRequestPermissions()");
        onRequestPermissionsResultInternal(i, strArr, iArr);
    }

    /**
     * Unlike start and resume, a restart that comes before graphics start is not queued and is
     * simply dropped.
     */
    @Override // android.app.Activity
    public void onRestart()
    {
        Application.trace("GameActivity.onRestart()");
        ActivityManager.onRestart();
        super.onRestart();
        if (isGraphicsInitialized())
        {
            onRestartInternal();
        }
    }

    /**
     * A new rotation observer is made on each resume and removed in onPause. manageRotation runs
     * now and again whenever the accelerometer rotation setting changes.
     */
    @Override // android.app.Activity
    public void onResume()
    {
        Application.trace("GameActivity.onResume()");
        AutoRotationHandler.manageRotation(this);
        this.m_contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override // android.database.ContentObserver
            public void onChange(boolean z) {
                AutoRotationHandler.manageRotation(GameActivity.this);
            }
        };
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, this.m_contentObserver);
        ActivityManager.onResume();
        super.onResume();
        if (isGraphicsInitialized())
        {
            onResumeInternal();
        } else
        {
            this.m_delayedEvents.m_doResume = true;
        }
    }

    /**
     * Records whether an overlay exists. onCreate honours this only while the native libraries are
     * still loaded.
     */
    @Override // android.app.Activity
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean(this.m_createDebugViewKey, this.m_debugView != null);
    }

    /**
     * The display listener is registered only while the activity is started. If the last stop hid
     * the surface, a delayed show is posted, and the current orientation is sent to native again.
     */
    @Override // android.app.Activity
    public void onStart() {
        Application.trace("GameActivity.onStart()");
        ActivityManager.onStart();
        super.onStart();
        this.m_displayManager.registerDisplayListener(this.m_displayCb, null);
        this.m_motion.onStart();
        if (this.m_delayedShowSurfaceOnStart) {
            setSurfaceViewVisibleDelayed();
            this.m_delayedShowSurfaceOnStart = false;
        }

        setScreenOrientation(getResources().getConfiguration().orientation);

        if (isGraphicsInitialized()) {
            onStartInternal();
        } else {
            this.m_delayedEvents.m_doStart = true;
        }
    }

    @Override // android.app.Activity
    public void onStop() {
        Application.trace("GameActivity.onStop()");
        ActivityManager.onStop();
        // The flag ensures only one hide per stop, which the next onStart's delayed show balances.
        if (!this.m_delayedShowSurfaceOnStart) {
            setSurfaceViewVisibility(false);
            this.m_delayedShowSurfaceOnStart = true;
        }
        this.m_motion.onStop();
        this.m_displayManager.unregisterDisplayListener(this.m_displayCb);
        if (isGraphicsInitialized()) {
            onStopInternal();
        } else {
            this.m_delayedEvents.m_doStart = false;
        }
        super.onStop();
    }

    /**
     * Gaining focus re-hides the system bars and resumes native; losing focus pauses native. Both
     * are skipped before graphics start and after shutdown, so native can receive pause and resume
     * from focus changes as well as from the lifecycle.
     */
    @Override // android.app.Activity
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {
            hideSystemBarsWithDelay();
            if (isGraphicsInitialized() && !this.m_hasDoneShutDown)
            {
                onResumeInternal();
            }
            return;
        }
        if (isGraphicsInitialized() && !this.m_hasDoneShutDown)
        {
            onPauseInternal();
        }
    }

    /**
     * Opens this app's system details screen when an activity can handle it, and returns whether
     * one was started.
     */
    public boolean openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        PackageManager packageManager = getPackageManager();
        boolean z = packageManager.queryIntentActivities(intent, 0).size() > 0;
        if (z) {
            startActivity(intent);
        }
        return z;
    }

    public boolean openUrl(String str) {
        boolean canOpenUrl = canOpenUrl(str);
        if (canOpenUrl) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
        }
        return canOpenUrl;
    }

    /**
     * Does not finish by itself. A running loop notices the flag on its next tick, shuts down and
     * finishes, and with no loop scheduled nothing follows.
     */
    public void postFinish()
    {
        Application.trace("postFinish()");
        this.m_requestFinish = true;
    }

    /**
     * Hides now and shows 50 ms later. With the count at 1 this goes visible, then invisible, then
     * visible again, and the show starts the surface watchdog.
     */
    public void pulseSurfaceViewVisibility()
    {
        Application.trace("Attempting to nudge surface view into working properly.");
        setSurfaceViewVisibility(false);
        setSurfaceViewVisibleDelayed();
    }

    public void removeActivityResultCallback(int i)
    {
        this.m_activityCb.remove(Integer.valueOf(i));
    }

    public void removeView(View view)
    {
        this.m_rootLayout.removeView(view);
    }

    public void saveScreenshotPNG(String str)
    {
        Bitmap makeScreenshot = makeScreenshot();
        try
        {
            try (FileOutputStream stream = new FileOutputStream(str)) {
                // PNG is lossless, so the quality value has no effect.
                makeScreenshot.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally
        {
            // The bitmap is recycled even when opening or writing the file fails. An IOException
            // is only printed, so callers get no signal of failure.
            makeScreenshot.recycle();
        }
    }

    /**
     * Bringing the indicator to front first keeps it above views added after it.
     */
    public void setActivityIndicatorEnabled(boolean z)
    {
        if (z)
        {
            this.m_activityIndicator.bringToFront();
            this.m_activityIndicator.setVisibility(View.VISIBLE);
            return;
        }
        this.m_activityIndicator.setVisibility(View.GONE);
    }

    /**
     * Show and hide requests are counted rather than applied directly. Starting from 1, two hides
     * give -1 and the view stays invisible until two shows bring the count back to 1. The return
     * value says whether the count is positive.
     */
    public boolean setSurfaceViewVisibility(boolean z)
    {
        if (z)
        {
            int i = this.m_surfaceViewVisibilityCount + 1;
            this.m_surfaceViewVisibilityCount = i;
            Application.trace("Attempting to show surface view, show count = %d", Integer.valueOf(i));
            if (this.m_surfaceViewVisibilityCount == 1)
            {
                this.m_surfaceView.setVisibility(View.VISIBLE);
            }
        } else
        {
            int i2 = this.m_surfaceViewVisibilityCount - 1;
            this.m_surfaceViewVisibilityCount = i2;
            Application.trace("Attempting to hide surface view, show count = %d", Integer.valueOf(i2));
            if (this.m_surfaceViewVisibilityCount == 0)
            {
                this.m_surfaceView.setVisibility(View.INVISIBLE);
            }
        }
        return this.m_surfaceViewVisibilityCount > 0;
    }

    /**
     * Sends the text through a chooser when some activity accepts a text/plain send, and returns
     * whether one was found.
     */
    public boolean shareText(String str)
    {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, str);
        intent.setType("text/plain");
        PackageManager packageManager = getPackageManager();
        boolean z = packageManager.queryIntentActivities(intent, 0).size() > 0;
        if (z)
        {
            startActivity(Intent.createChooser(intent, null));
        }
        return z;
    }

    public void showDebugView()
    {
        DebugView debugView = this.m_debugView;
        if (debugView == null)
        {
            return;
        }
        debugView.setVisibility(View.VISIBLE);
        this.m_debugView.bringToFront();
    }

    /**
     * i is the tick delay in milliseconds, so 16 gives roughly 62 ticks a second. The loop does
     * nothing once shutdown has happened.
     */
    public void startLoop(final int i)
    {
        Application.trace("startLoop(%d)", Integer.valueOf(i));
        if (this.m_hasDoneShutDown)
        {
            Application.trace("Aborting, game has shut down");
            return;
        }
        // Cancelling first means only one loop runnable is ever scheduled.
        stopLoop();
        this.m_cappedLoop = new Runnable()
        {
            @Override // java.lang.Runnable
            public void run()
            {
                if (hasDoneShutDown(GameActivity.this))
                {
                    return;
                }
                if (isRequestFinish(GameActivity.this) != true)
                {
                    // The next tick is posted before update runs, so update's own duration does
                    // not add to the interval unless it takes longer than i.
                    Application.getHandler().postDelayed(this, i);
                    update();
                    return;
                }
                // The check stops shutdown from being repeated if onDestroy already ran it. finish
                // then leads to onDestroy, which sees the flag and skips shutdown.
                if (!hasDoneShutDown(GameActivity.this))
                {
                    setHasDoneShutDown(GameActivity.this);
                    shutdown();
                }
                stopLoop();
                finish();
            }
        };
        Application.getHandler().postDelayed(this.m_cappedLoop, i);
    }

    /**
     * Removes pending runs of the current loop. With no loop scheduled it only leaves the field
     * null.
     */
    public void stopLoop()
    {
        Runnable runnable = this.m_cappedLoop;
        if (runnable != null)
        {
            Application.getHandler().removeCallbacks(runnable);
        }
        this.m_cappedLoop = null;
    }

    /**
     * Does nothing when no overlay has been created.
     */
    public void toggleDebugView()
    {
        DebugView debugView = this.m_debugView;
        if (debugView == null)
        {
            return;
        }
        if (debugView.getVisibility() == View.VISIBLE)
        {
            hideDebugView();
        } else
        {
            showDebugView();
        }
    }

    /**
     * This and the other custom stat and graph methods pass straight to m_debugView, so they
     * require createDebugView to have run.
     */
    public void updateCustomStatBoolean(String str, int i, boolean z, int i2)
    {
        this.m_debugView.addStatBoolean(str, i, z, i2);
    }

    public void updateCustomStatFloat(String str, int i, float f, int i2)
    {
        this.m_debugView.addStatFloat(str, i, f, i2);
    }

    public void updateCustomStatInt(String str, int i, int i2, int i3)
    {
        this.m_debugView.addStatInt(str, i, i2, i3);
    }

    public void updateCustomStatString(String str, int i, String str2, int i2)
    {
        this.m_debugView.addStatString(str, i, str2, i2);
    }

    public void updateGraph(int i, float[] fArr, float f, int i2)
    {
        this.m_debugView.addGraph(i, fArr, f, i2);
    }

    /**
     * A local notification is checked first, so an intent flagged as both counts as local. Missing
     * content, utm_source or utm_param extras become "". z true stores the values for ApplyEvents,
     * and false delivers them now.
     */
    public void checkForPushNotification(Intent intent, boolean z)
    {
        if (intent == null)
        {
            return;
        }
        int i = 0;
        if (intent.getBooleanExtra("LocalNotification", false))
        {
            i = GA_NOTIFICATION_TYPE_LOCAL;
        } else if (intent.getBooleanExtra("PushNotification", false))
        {
            i = GA_NOTIFICATION_TYPE_PUSH;
        }
        if (i <= 0)
        {
            return;
        }
        Bundle extras = intent.getExtras();
        String empty = "";
        String stringExtra = extras != null && extras.containsKey("content") ? intent.getStringExtra("content") : "";
        String stringExtra2 = extras != null && extras.containsKey("utm_source") ? intent.getStringExtra("utm_source") : "";
        String stringExtra3 = extras != null && extras.containsKey("utm_param") ? intent.getStringExtra("utm_param") : empty;
        if (z)
        {
            this.m_deferNotification = true;
            this.m_notificationType = i;
            this.m_notificationContent = stringExtra;
            this.m_notificationSource = stringExtra2;
            this.m_notificationParam = stringExtra3;
            return;
        }
        onNotificationInternal(i, stringExtra, stringExtra2, stringExtra3);
    }

    public void addView(View view, int i, int i2, int i3, int i4) {
        this.m_rootLayout.addView(view, makeLayoutParams(i, i2 , i3, i4, false));
        bringDebugViewToFront(view);
    }

    /**
     * Posts one step after dly milliseconds. reset true clears the flags instead of hiding the
     * bars.
     */
    public void hideSystemBarsWithDelay(int dly, final boolean reset)
    {
        Runnable hide = new Runnable()
        {
            @Override
            public void run()
            {
                if (reset)
                {
                    hideSystemBarsResetStep();
                } else
                {
                    GameActivity.this.hideSystemBars();
                }
            }
        };

        Application.getHandler().postDelayed(hide, dly);
    }

    private native void initializeFileManagerInternal(AssetManager assetManager, String str, String str2);

    /**
     * Called by DelayedShowSurfaceCb after a delayed show leaves the surface view visible.
     */
    public native void activateSurfaceWatchdog();

    public native void notifyChar(int i);

    public native void notifyKeyEvent(int i, boolean z, int i2);

    /**
     * The return value becomes the listener result in MotionCb.
     */
    public native boolean notifyMotionEvent(int i, int i2, int i3, int[] iArr, float[] fArr);

    public native void notifyUrlOpened(String str);

    @Override
    public void onBackPressed()
    {
        /* Intentionally empty: the default back behaviour is suppressed */
    }

    public native void onNotificationInternal(int i, String str, String str2, String str3);

    public native void onPauseInternal();

    public native void onRequestPermissionsResultInternal(int i, String[] strArr, int[] iArr);

    public native void onRestartInternal();

    public native void onResumeInternal();
    public native void onStartInternal();

    public native void onStopInternal();

    public native void postGraphicsInit();

    public native void preGraphicsInit();

    public native void setLocaleInfo(Locale locale);

    /**
     * Receives null when the surface is destroyed. The flag is true on every call except the first
     * surface of a fresh create, which is set with false before postGraphicsInit.
     */
    public native void setRenderingSurface(Surface surface, boolean z);

    public native void setScreenLocked(boolean z);

    public native void setScreenOrientation(int i);
    public native void setScreenScale(float f);

    public native void shutdown();

    public native void update();

    public native void verifyCampaignLaunch(String str);
}
