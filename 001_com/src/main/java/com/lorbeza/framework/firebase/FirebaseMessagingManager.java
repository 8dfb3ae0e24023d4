package com.lorbeza.framework.firebase;

import app.dispatch2.TaskDispatcher;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is a {@link FirebaseMessagingService} responsible for
 * handling notifications from Firebase.
 */
public class FirebaseMessagingManager extends FirebaseMessagingService
{
    
    //=========================================================================
    // -- PUBLIC CONSTANTS                                                  --
    //=========================================================================
    public static final int    DEFAULT_CODE             = 0;
    
   
   
    //=========================================================================
    // -- PRIVATE CLASS FIELDS                                              --
    //=========================================================================
    private static final String   TAG                  = "LorbezaSDK/FirebaseMessagingManager";
    
    /**
     * Shared by all instances and static callers. Each listener gets both token refreshes and
     * messages, in the order the listeners were added. A listener added twice is called twice.
     */
    private static List<IFirebaseMessagingListener> m_firebaseListener = new ArrayList<IFirebaseMessagingListener>();
        
    /**
     * Maintain the current device token
     */
    private static String        deviceToken            = "";

    
    //=========================================================================
    // -- PUBLIC CLASS FIELD ACCESSOR IMPLEMENTATIONS:                      --
    //=========================================================================
    public static void setDeviceToken(String token)
    {
    	// Only stores the token. Listeners are not told; call notifyTokenRefresh for that.
    	deviceToken = token;
    }
    

    //=========================================================================
    // -- PUBLIC CLASS IMPLEMENTATIONS :                                    --
    //=========================================================================
    public static void setupToken(final Context context) {
     
	    // Fetches the current token asynchronously. The result arrives through source, which is
	    // handed to the dispatcher.
	    FirebaseMessaging messaging = FirebaseMessaging.getInstance();
	    TaskCompletionSource<String> source = new TaskCompletionSource<String>();
	    TaskDispatcher dispatcher = new TaskDispatcher(28, messaging, source);
	    messaging.f.execute(dispatcher);
	    source.getTask().addOnCompleteListener(new OnCompleteListener<String>()
	    {
	
	      @Override
	      public void onComplete(final Task<String> task )
	      {
		    // A failed fetch is dropped: the stored token and the listeners are left as they were,
		    // so getDeviceToken can stay empty.
		    if( task.isSuccessful() )
		    {
				setDeviceToken(task.getResult());
		        Log.d(TAG, "Apply device token : " + getDeviceToken());
		    	// Unlike onNewToken, this notifies listeners even when the token has not changed.
		    	notifyTokenRefresh(context);
		    }
		}
	});
	 
	}
    
	public static void addFirebaseListener(IFirebaseMessagingListener listener)
    {
    	m_firebaseListener.add(listener);
    }
    
    public static void removeFirebaseListener(IFirebaseMessagingListener listener)
    {
    	// Removes only the first occurrence of a listener that was added more than once.
    	m_firebaseListener.remove(listener);
    }
    
    /*
     * Notify all the listener that the token has been updated
     */
    private static void refreshToken(Context ct)
    {
    	// Listeners run on the calling thread. Adding or removing a listener from inside a
    	// callback makes the ArrayList iterator throw ConcurrentModificationException.
    	for (IFirebaseMessagingListener listener : m_firebaseListener)
    	{
    		listener.onTokenRefresh(ct, deviceToken);
    	}
    }
    /*
     * Notify all the listeners of the current device token
     */
    public static void notifyTokenRefresh(Context ct)
    {
    	refreshToken(ct);
    }
    
    public static String getDeviceToken()
    {
    	return deviceToken;
    }
  
    /**
    * Receives device token updates from the Firebase servers.
    * 
    * @param token The new device token that has just been received.
    */
    @Override
    public void onNewToken(final String token)
    {
        // Skips repeat deliveries of the same token, so listeners hear about each distinct token
        // once.
        if (!deviceToken.equals(token)) {
            deviceToken = token;
            Log.d(TAG, "New device token : " + token);
            refreshToken(this);
        }
    }
    
    /**
    * Receives new FirebaseMessages containg notifications that need to be
    * handled by this application.
    * 
    * @param message a new message coming from firebase.
    */
    @Override
    public void onMessageReceived(final RemoteMessage message)
    {
        Log.d(TAG, "Notification received");
    	// Every listener gets every message. Any filtering is up to the listener.
    	for (IFirebaseMessagingListener listener : m_firebaseListener)
    	   {
    	   	    listener.onMessageReceived(this, message);
    	   }
    }
    
    /**
    * get the device token this can be an empty string if the token
    * is not avail.
    * 
    * @return the device token if any otherwise an empty string.
    */
	public String getToken()
    {
    	// Instance view of the same static token that getDeviceToken returns.
    	return deviceToken;
    }
}
