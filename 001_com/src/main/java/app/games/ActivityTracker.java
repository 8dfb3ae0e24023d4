/*
 * Keeps one process-wide record of the current Activity, held only through a WeakReference so the
 * tracker never keeps a finished Activity alive. getInstance creates and publishes the shared
 * instance. getCurrentActivity and setCurrentActivity guard that reference with lock, and a change
 * notifies each listener in a weakly keyed set.
 */
package app.games;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.common.internal.e0_2;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class ActivityTracker {
    public static final AtomicReference CURRENT_INSTANCE = new AtomicReference();
    public final Application application;
    public WeakReference currentActivity;
    public final com.google.firebase.messaging.i_2 lifecycleListener = new com.google.firebase.messaging.i_2(this);
    public final Object lock = new Object();
    /**
     * Backed by a WeakHashMap, so a listener drops out once nothing else strongly references it.
     */
    public final Set listeners = Collections.newSetFromMap(new WeakHashMap());
    public boolean started = false;

    public ActivityTracker(Application application) {
        this.application = application;
    }

    public static ActivityTracker getInstance(Application application) {
        e0_2.h(application);
        AtomicReference atomicReference = CURRENT_INSTANCE;
        ActivityTracker activityTracker = (ActivityTracker) atomicReference.get();
        // Once an instance exists, the application passed in is ignored.
        if (activityTracker != null) {
            return activityTracker;
        }
        ActivityTracker created = new ActivityTracker(application);
        // Publish the new instance unless another thread already did.
        do {
            if (atomicReference.compareAndSet(null, created)) break;
        } while (atomicReference.get() == null);
        return (ActivityTracker) atomicReference.get();
    }

    public final Activity getCurrentActivity() {
        Activity activity;
        synchronized (this.lock) {
            WeakReference weakReference = this.currentActivity;
            boolean empty = weakReference == null;
            // A cleared reference also yields null, the same as no activity ever set.
            activity = empty ? null : (Activity) weakReference.get();
        }
        return activity;
    }

    public final void setCurrentActivity(Activity activity) {
        e0_2.h(activity);
        synchronized (this.lock) {
            // The nested call takes lock again, which Java monitors allow; passing the activity
            // already stored leaves the reference and listeners untouched.
            if (this.getCurrentActivity() != activity) {
                this.currentActivity = new WeakReference<Activity>(activity);
                Iterator<ActivityListener> iterator = this.listeners.iterator();
                while (iterator.hasNext()) {
                    ActivityListener listener = iterator.next();
                    // Listeners run while lock is held, after the new reference is stored.
                    listener.onActivityChanged(activity);
                }
            }
            return;
        }
    }
}
