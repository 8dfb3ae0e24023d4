// Stand-in for the Facebook SDK's dialogs: showing one starts the service's screen for a result
// under the dialog's request code; RESULT_OK ends in success, a result with an "error" extra in an
// error, anything else in a cancel.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

public abstract class FacebookDialog<CONTENT, RESULT> {
    private final Activity m_activity;
    private final int m_requestCode;
    private final String m_action;

    FacebookDialog(Activity activity, int requestCode, String action) {
        m_activity = activity;
        m_requestCode = requestCode;
        m_action = action;
    }

    abstract RESULT result(Intent data);

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(m_requestCode, (resultCode, data) -> {
            if (data != null && data.hasExtra("error")) {
                callback.onError(new FacebookException(data.getStringExtra("error")));
            } else if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(result(data));
            } else {
                callback.onCancel();
            }
            return true;
        });
    }

    public void show(CONTENT content) {
        m_activity.startActivityForResult(new Intent(m_action), m_requestCode);
    }
}
