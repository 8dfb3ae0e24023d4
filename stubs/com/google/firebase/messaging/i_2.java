// Stand-in for a Firebase Messaging class that handles an intent (under the name the code uses),
// which only an unreached branch of app.dispatch2.TaskDispatcher calls; app.games.ActivityTracker
// makes one for itself and registers it nowhere.
package com.google.firebase.messaging;

import android.content.Intent;

public class i_2 {
    public i_2() {
    }

    public i_2(Object owner) {
    }

    public void a(Intent intent) {
    }
}
