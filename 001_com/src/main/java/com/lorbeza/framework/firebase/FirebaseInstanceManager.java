/*
 * Firebase service that receives instance ID token refreshes and passes each new token to the
 * listeners registered in a static list. GetToken reads the current token directly when no
 * callback is wanted.
 */
package com.lorbeza.framework.firebase;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.lorbeza.engine.application.Application;

import java.util.ArrayList;
import java.util.List;

public class FirebaseInstanceManager extends FirebaseInstanceIdService {
    private static final String TAG = "FirebaseInstance";
    /**
     * Static, so it is shared by every service instance and by callers that never create one.
     * Adding the same listener twice means it is notified twice.
     */
    private static List<IFirebaseInstanceListener> m_firebaseListener = new ArrayList<>();


    public static void removeFirebaseListener(IFirebaseInstanceListener listener) {
        m_firebaseListener.remove(listener);
    }

    public static void addFirebaseListener(IFirebaseInstanceListener listener) {
        m_firebaseListener.add(listener);
    }

    public static String GetToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Application.trace("Refreshed token: %s", refreshedToken);

        // Listeners are called in registration order and receive this service along with the
        // token.
        for (IFirebaseInstanceListener l : m_firebaseListener)
            l.onTokenRefresh(this,refreshedToken);
    }
}
