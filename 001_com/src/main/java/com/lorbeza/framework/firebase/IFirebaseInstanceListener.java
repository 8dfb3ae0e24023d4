package com.lorbeza.framework.firebase;

import android.content.Context;

/**
 * A receiver of the token that FirebaseInstanceManager gets on a legacy instance-id refresh.
 */
public interface IFirebaseInstanceListener
{
	void onTokenRefresh(Context context, String token);
}
