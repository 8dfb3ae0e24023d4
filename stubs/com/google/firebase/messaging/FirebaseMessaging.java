// Stand-in for Firebase Messaging's FirebaseMessaging (under the member names the code uses). There
// is no Firebase server here: the token is one this installation issues itself once and keeps in
// the app's preferences, so it stays across restarts; topic subscriptions are recorded there too.
// l is the instance, a() the blocking token fetch, f the executor it runs on, h the task of the
// topic subscriber.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirebaseMessaging {
    public static FirebaseMessaging l;

    public final Executor f = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Firebase-Messaging-Init");
        thread.setDaemon(true);
        return thread;
    });
    public final Task<Topics> h;
    private final SharedPreferences store;

    private FirebaseMessaging(Context context) {
        store = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        h = Tasks.forResult(new Topics());
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (l == null) {
            l = new FirebaseMessaging(ActivityThread.currentApplication());
        }
        return l;
    }

    public synchronized String a() {
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            store.edit().putString("token", token).commit();
        }
        return token;
    }

    /** The topics this installation is subscribed to. */
    public final class Topics {
        public synchronized Set<String> subscribed() {
            return new HashSet<>(store.getStringSet("topics", new HashSet<>()));
        }

        public synchronized void update(String topic, boolean subscribe) {
            Set<String> topics = subscribed();
            if (subscribe) {
                topics.add(topic);
            } else {
                topics.remove(topic);
            }
            store.edit().putStringSet("topics", topics).commit();
        }
    }
}
