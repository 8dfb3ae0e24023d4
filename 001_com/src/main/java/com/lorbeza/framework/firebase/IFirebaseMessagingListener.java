package com.lorbeza.framework.firebase;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

/**
 * A receiver of what FirebaseMessagingManager gets: every push message and every device token.
 */
public interface IFirebaseMessagingListener
{
	void onMessageReceived(Context context, RemoteMessage remoteMessage);

	void onTokenRefresh(Context context, String token);
}
