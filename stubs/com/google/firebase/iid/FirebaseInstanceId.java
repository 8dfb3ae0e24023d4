// Stand-in for Firebase's legacy FirebaseInstanceId: getToken() gives the installation's token,
// the same one Firebase Messaging issues.
package com.google.firebase.iid;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return FirebaseMessaging.getInstance().a();
    }
}
