/*
 * Routes Firebase push traffic to Helpshift. The constructor registers the listener with
 * FirebaseMessagingManager, data messages whose origin is "helpshift" go to Helpshift.handlePush,
 * and refreshed tokens are registered with the SDK.
 */
package com.lorbeza.framework.helpshift;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.helpshift.Helpshift;
import com.lorbeza.framework.firebase.FirebaseMessagingManager;
import com.lorbeza.framework.firebase.IFirebaseMessagingListener;

public class HelpshiftFirebaseListener implements IFirebaseMessagingListener
{

	// Constructors
	public HelpshiftFirebaseListener()
	{
		FirebaseMessagingManager.addFirebaseListener(this);
	}

	// Interface IFirebaseMessagingListener
	@Override
	public void onMessageReceived(Context context, RemoteMessage remoteMessage)
	{
		java.util.Map<String, String> data = remoteMessage.getData();
		String origin = data.get("origin");
		// Messages with no origin or any other origin are ignored by this listener.
		if (origin != null && origin.equals("helpshift"))
		{
			Helpshift.handlePush(data);
		}
	}

	@Override
	public void onTokenRefresh(Context context, String token)
	{
		// pass the refreshed token to the Helpshift SDK
		Helpshift.registerPushToken(token);
	}
}
