// Stand-in for the Facebook SDK's login manager. Facebook login is a sign-in service that is not
// rebuilt here. A login starts the login screen for a result (request code 0xface); when the
// result comes back it ends canceled unless a test's own call (signInForTest) has signed a user
// in: then the user's token, with the permissions asked for added, becomes the current one. A
// result that carries an "error" extra ends in an error.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";

    private static final LoginManager s_instance = new LoginManager();

    private static String s_signedInToken;

    /** The kind ("read", "publish" or "reauthorize") and the permissions of the last login asked. */
    public String lastKind;
    public Collection<String> lastPermissions = Collections.emptyList();

    public static LoginManager getInstance() {
        return s_instance;
    }

    /** A test's own call: the user who signs in at the login screen, null for nobody. */
    public static synchronized void signInForTest(String token) {
        s_signedInToken = token;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.LOGIN, (resultCode, data) -> {
            String token;
            synchronized (LoginManager.class) {
                token = s_signedInToken;
            }
            if (data != null && data.hasExtra("error")) {
                callback.onError(new FacebookException(data.getStringExtra("error")));
            } else if (resultCode != Activity.RESULT_OK || token == null) {
                callback.onCancel();
            } else {
                Set<String> permissions = new LinkedHashSet<>(lastPermissions);
                AccessToken current = AccessToken.getCurrentAccessToken();
                if (current != null) {
                    permissions.addAll(current.getPermissions());
                }
                Date expires = new Date(System.currentTimeMillis() + 3600000L);
                AccessToken accessToken = new AccessToken(token, null, null, permissions, null, null, null, expires,
                        new Date(), expires, null);
                AccessToken.setCurrentAccessToken(accessToken);
                callback.onSuccess(new LoginResult(accessToken));
            }
            return true;
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, "read", permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, "publish", permissions);
    }

    public void reauthorizeDataAccess(Activity activity) {
        AccessToken current = AccessToken.getCurrentAccessToken();
        logIn(activity, "reauthorize", current == null ? Collections.<String>emptyList() : current.getPermissions());
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private void logIn(Activity activity, String kind, Collection<String> permissions) {
        lastKind = kind;
        lastPermissions = new ArrayList<>(permissions);
        activity.startActivityForResult(new Intent(ACTION_LOGIN).putExtra("kind", kind)
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions)), CallbackManagerImpl.LOGIN);
    }
}
