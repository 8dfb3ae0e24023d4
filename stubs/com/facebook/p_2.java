// Stand-in for Firebase Messaging's topic operation (under the name the code uses: the shipped
// build put it in this package): the continuation that subscribes (kind 1) or unsubscribes (kind 2)
// the topic once the topic subscriber is ready.
package com.facebook;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

public final class p_2 implements SuccessContinuation<FirebaseMessaging.Topics, Void> {
    private final String topic;
    private final int kind;

    public p_2(String topic, int kind) {
        this.topic = topic;
        this.kind = kind;
    }

    @Override
    public Task<Void> then(FirebaseMessaging.Topics topics) {
        topics.update(topic, kind == 1);
        return Tasks.forResult(null);
    }
}
