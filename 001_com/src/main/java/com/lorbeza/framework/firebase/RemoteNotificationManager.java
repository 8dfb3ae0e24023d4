/*
 * Forwards Firebase messages that came from a topic to native code, and starts topic subscribe and
 * unsubscribe tasks on the Firebase messaging instance. Constructing an instance registers it with
 * FirebaseMessagingManager, which then calls onMessageReceived and onTokenRefresh on it for
 * incoming messages and device tokens.
 */
package com.lorbeza.framework.firebase;

import android.content.Context;
import android.os.BaseBundle;

import app.ads.StringUtils;

import com.facebook.p_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.lorbeza.engine.application.Application;

import java.util.Map;

public class RemoteNotificationManager implements IFirebaseMessagingListener
{
    private static final String   TAG             = "RemoteNotificationManager";
    
	public RemoteNotificationManager()
	{
        Application.trace("RemoteNotificationManager.<ctor>()");
        // Registering in the constructor means every instance gets callbacks for as long as
        // FirebaseMessagingManager keeps it in its listener list; nothing in this class removes it
        // again.
        FirebaseMessagingManager.addFirebaseListener(this);
	}
    
	@Override
	public void onMessageReceived(Context context,
			RemoteMessage remoteMessage)
	{
		String from = remoteMessage.f.getString("from");
		Application.trace(StringUtils.concatTwoStrings("RemoteNotificationManager - message received from: ", from));

		// Only senders whose "from" value contains "topics" reach native code; other messages are
		// only traced, and a missing sender is skipped the same way.
		if (from != null && from.contains("topics"))
		{
			BaseBundle data = remoteMessage.f;
			String messageId = data.getString("google.message_id"); 
			// Falls back to "message_id" when "google.message_id" is absent, so either key yields
			// the id; if both are missing, null is passed to native code.
			messageId = messageId != null ? messageId : data.getString("message_id");
			notifyMessageReceived(messageId, remoteMessage.getData());
		}
	}

	@Override
	public void onTokenRefresh(Context currentContext, String token)
	{
		Application.trace(StringUtils.concatTwoStrings("RemoteNotificationManager - token refreshed: ", token));
	}
	
	public native void notifyMessageReceived(String iId, Map<String, String> data);

	public void subscribeToTopic(String topic)
	{
		Application.trace(StringUtils.concatTwoStrings("RemoteNotificationManager - subscribe to topic: ", topic));
		FirebaseMessaging messaging = FirebaseMessaging.getInstance();
		p_2 topicSubscriptionTask = new p_2(topic, 1);
		messaging.h.onSuccessTask(topicSubscriptionTask);
	}

	public void unsubscribeFromTopic(String topic)
	{
		Application.trace(StringUtils.concatTwoStrings("RemoteNotificationManager - unsubscribe from topic: ", topic));
		FirebaseMessaging messaging = FirebaseMessaging.getInstance();
		p_2 topicSubscriptionTask = new p_2(topic, 2);
		messaging.h.onSuccessTask(topicSubscriptionTask);
	}
}
