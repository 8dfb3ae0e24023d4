/*
 * Acts as the sender of Firebase events in tests: it resolves the service the manifest registers
 * for an event action in this package and starts it with the given intent. message wraps a push as
 * a RECEIVE intent, and finishTokenFetch waits for queued work on FirebaseMessaging before idling
 * the main looper.
 */
package com.lorbeza.framework.firebase;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Plays Firebase's part: delivers an event to the service the manifest declares for it. */
public final class Pushes {
    private Pushes() {
    }

    @SuppressWarnings("unchecked")
    public static void deliver(String event, Intent intent) throws ClassNotFoundException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Only this package's services are queried; the first match is used, and get(0) throws if
        // none is declared.
        List<ResolveInfo> found = app.getPackageManager()
                .queryIntentServices(new Intent(event).setPackage(app.getPackageName()), 0);
        Class<? extends Service> service = (Class<? extends Service>) Class.forName(found.get(0).serviceInfo.name);
        // The service is created and started once, with flags 0 and start id 1, and the given
        // intent is what it receives.
        Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }

    public static void message(Intent intent) throws ClassNotFoundException {
        // The action is set on the caller's intent, which is then delivered.
        deliver("com.google.firebase.MESSAGING_EVENT", intent.setAction("com.google.android.c2dm.intent.RECEIVE"));
    }

    /** Lets the token fetch that is under way finish and its listeners run. */
    public static void finishTokenFetch() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The latch counts down only when f runs the task; the 20-second wait fails the assertion
        // if it never does.
        FirebaseMessaging.getInstance().f.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Idling afterwards runs whatever that work posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
