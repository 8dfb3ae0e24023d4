// Stand-in for a Firebase Messaging token fetcher (under the name the code uses), which only an
// unreached branch of app.dispatch2.TaskDispatcher calls: it fetches the installation's token.
package com.google.firebase.messaging;

public class l_2 {
    public Object a() {
        return FirebaseMessaging.getInstance().a();
    }
}
