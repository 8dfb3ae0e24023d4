/*
 * Connects the native engine, through its `external` functions, to Facebook SDK login, permission,
 * share and game-request flows. Each entry point that opens an SDK screen first registers this
 * object as an activity-result handler under one of its request codes. It then registers a
 * `FacebookCallback` on the shared `callbackManager` and launches the SDK UI. `onActivityResult`
 * drops that registration and hands the result to `callbackManager`, whose callback reports back
 * to native code with a success, cancel or error string, a permission list, or a response body.
 * The constructor turns its flag bits into SDK data settings and starts an asynchronous token
 * refresh.
 */
package com.lorbeza.framework.facebook

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.share.Sharer
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.GameRequestDialog
import com.facebook.share.widget.ShareDialog

import com.lorbeza.engine.application.ActivityManager
import com.lorbeza.engine.application.Application
import com.lorbeza.engine.application.IActivityResultCallback
import com.lorbeza.engine.application.IActivityStateListener
import com.lorbeza.framework.network.RestCallback
import com.lorbeza.framework.network.RestRequest
import com.lorbeza.framework.network.RestResult

import java.net.HttpURLConnection
import java.util.Arrays
import java.util.Date

// Bridge between the native engine and the Facebook SDK
class FacebookWrapper(private val appId: String, flags: Int) : IActivityResultCallback, IActivityStateListener {
    /**
     * Every login, permission, share and game-request callback is registered on this one instance,
     * and `onActivityResult` forwards every result to it.
     */
    private var callbackManager: CallbackManager = CallbackManagerImpl()

    companion object {
        // Distinct keys for `addActivityResultCallback`: login and new permissions share the
        // first, sharing uses the second and game requests use the third.
        private const val FACEBOOK_REQUEST_LOGIN_ID = 0xface
        private const val FACEBOOK_SHARE_APP_ID = 0xface + 1
        private const val FACEBOOK_REQUEST_APP_ID = 0xface + 4


        private const val REQUEST_TIMEOUT = 30 * 1000

        // Bit masks tested against the constructor's `flags`; bit 2 (value 4) is not read. For
        // example, flags = 9 (binary 1001) turns on auto logging and limited data use and leaves
        // advertiser ID collection off.
        private const val ENABLE_AUTO_LOG_EVENTS = 1 shl 0
        private const val ENABLE_ADVERTISER_ID_COLLECTION = 1 shl 1
        private const val ENABLE_LIMITED_DATA_USAGE = 1 shl 3


        // Status strings passed to native code as `callbackType` or `result`, so the native side
        // can tell the outcome apart from a token or a response body.
        private const val SUCCESS_STRING = "success_callback"
        private const val CANCEL_STRING = "cancel_callback"
        private const val ERROR_STRING = "error_callback"
    }

    init {
        Application.trace("FacebookWrapper ctr.")
        ActivityManager.addActivityStateListener(this)

        // `and` is an infix call and binds tighter than `==`, so each test reads `(flags and MASK)
        // == MASK`, which is true only when that bit is set.
        setAutoLogAppEventsEnabled(flags and ENABLE_AUTO_LOG_EVENTS == ENABLE_AUTO_LOG_EVENTS)
        setAdvertiserIDCollectionEnabled(flags and ENABLE_ADVERTISER_ID_COLLECTION == ENABLE_ADVERTISER_ID_COLLECTION)
        // Country and state are always 0 when set from the constructor.
        setLimitedDataUseEnabled(flags and ENABLE_LIMITED_DATA_USAGE == ENABLE_LIMITED_DATA_USAGE, 0, 0)
        // The refresh can throw `FacebookException` when the manifest lacks a client token; it is
        // traced and construction still completes.
        try {
            AccessToken.refreshCurrentAccessTokenAsync()
        } catch (e: FacebookException) {
            Application.trace("FacebookWrapper: AccessToken error = " + e.message)
            Application.trace("FacebookWrapper: Ensure a valid \"com.facebook.sdk.ClientToken\" meta-data is present in the AndroidManifest.xml")
        }

    }


    external fun getFacebookVersion(): String
    external fun onFacebookAuthorizeComplete(accessToken: String, callbackType: String)
    external fun onFacebookRequestComplete(requestId: Int, result: String)
    external fun onFacebookNewPermissionComplete(requestId: Int, permisionsList: Array<String>)

    /**
     * Each call registers a new login callback on `LoginManager` against the shared
     * `callbackManager`, so the most recent registration gets the next login result.
     */
    private fun facebookLoginRegisterCallback() {
        ActivityManager.getActivity().addActivityResultCallback(FACEBOOK_REQUEST_LOGIN_ID, this)
        val loginManager = LoginManager.getInstance()

        val callback = object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                Application.trace("FacebookWrapper: login OK")
                // On success the SDK has already stored the new token, so
                // `getCurrentAccessToken()` is read with `!!` and its token string goes to native
                // code.
                onFacebookAuthorizeComplete(AccessToken.getCurrentAccessToken()!!.token, SUCCESS_STRING)
            }


            override fun onCancel() {
                Application.trace("FacebookWrapper: login CANCELED")
                onFacebookAuthorizeComplete("", CANCEL_STRING)
            }

            override fun onError(exception: FacebookException) {
                Application.trace("FacebookWrapper: login ERROR = " + exception.toString() + Arrays.toString(exception.stackTrace) + exception.message)
                // Logging out before reporting the error clears any token left from the failed
                // attempt, so the next `login` goes straight to a fresh SDK login.
                logout()
                onFacebookAuthorizeComplete("", ERROR_STRING)
            }
        }
        loginManager.registerCallback(callbackManager, callback)
    }

    private fun facebookLoginWithPermissions(permissions: Array<String>) {
        Application.trace("FacebookWrapper: facebookLoginWithPermissions")
        // The callback must be in place before login starts; otherwise the outcome would never
        // reach native code.
        facebookLoginRegisterCallback()
        LoginManager.getInstance().logInWithReadPermissions(ActivityManager.getActivity(),
                Arrays.asList<String>(*permissions))
    }

    private fun facebookReauthorizeDataAccess() {
        Application.trace("FacebookWrapper: facebookReauthorizeDataAccess")
        facebookLoginRegisterCallback()
        LoginManager.getInstance().reauthorizeDataAccess(ActivityManager.getActivity())


    }

    /**
     * Requires a current access token, because `!!` throws `NullPointerException` when none is
     * set; it returns the token's granted permission names.
     */
    private val currentPermissionsArray: Array<String>
        get() {
            val token = AccessToken.getCurrentAccessToken()!!
            return token.permissions.toTypedArray() as Array<String>
        }

    /**
     * Any cached token counts as an open session here; expiry is checked only inside `login`.
     */
    private fun isSessionOpened(): Boolean {
        return AccessToken.getCurrentAccessToken() != null

    }

    /**
     * Only the "message" key of `params` is read, and recipients come from `to`. Without a
     * session, an error is reported at once and no dialog is shown.
     */
    fun appRequests(requestId: Int, params: Bundle, to: Array<String>) {
        Application.trace("FacebookWrapper: appRequests params : " + params.toString())
        if (isSessionOpened()) {
            val gameRequestDialog = GameRequestDialog(ActivityManager.getActivity())


            val builder = GameRequestContent.Builder()
            builder.setMessage(params.getString("message"))
            builder.setRecipients(Arrays.asList<String>(*to))
            val gameRequestContent = builder.build()
            // Registered before `show` so the dialog's result is routed back through
            // `onActivityResult`.
            ActivityManager.getActivity().addActivityResultCallback(FACEBOOK_REQUEST_APP_ID, this)

            val shareCallback = object : FacebookCallback<GameRequestDialog.Result> {
                override fun onCancel() {
                    Application.trace("FacebookWrapper: appRequests cancel")
                    onFacebookRequestComplete(requestId, CANCEL_STRING)
                }

                override fun onError(error: FacebookException) {
                    Application.trace("FacebookWrapper: appRequests error = " + error.toString() + Arrays.toString(error.stackTrace) + error.message)
                    onFacebookRequestComplete(requestId, ERROR_STRING)
                }

                override fun onSuccess(result: GameRequestDialog.Result) {
                    onFacebookRequestComplete(requestId, SUCCESS_STRING)
                }
            }

            gameRequestDialog.registerCallback(callbackManager, shareCallback)
            gameRequestDialog.show(gameRequestContent)
        } else {
            Application.trace("FacebookWrapper: Session isn't opened!")
            onFacebookRequestComplete(requestId, ERROR_STRING)
        }
    }

    /**
     * Any status other than 200 sends the single character "{" to native code instead of a body;
     * on 200 the raw content is passed through.
     */
    fun executeRequest(requestId: Int, requestUrl: String) {
        RestRequest.httpGet(requestUrl, object : RestCallback() {
            override fun onFinished(result: RestResult) {
                if (result.httpStatus == HttpURLConnection.HTTP_OK) {
                    onFacebookRequestComplete(requestId, result.content)
                } else {
                    onFacebookRequestComplete(requestId, "{")
                }
            }
        })
    }

    /**
     * Without a cached token, a normal SDK login starts. With one, the token is first checked by a
     * Graph `me` request. A non-200 reply logs out and logs in again. A 200 reply with a missing
     * or expired token logs out and reauthorizes data access, and otherwise the cached token is
     * reported as a success.
     */
    fun login(permissions: Array<String>) {
        Application.trace("FacebookWrapper login. Application id = $appId")
        if (AccessToken.getCurrentAccessToken() == null) {
            facebookLoginWithPermissions(permissions)
            return
        }

        // The base URL can be overridden with the system property "facebook.graph.url". The native
        // version string and "me?access_token=" are joined with no separators added.
        val restRequest = System.getProperty("facebook.graph.url", "https://graph.facebook.com") + getFacebookVersion() + "me?access_token="
        RestRequest.httpGet(restRequest + AccessToken.getCurrentAccessToken()!!.token, object : RestCallback() {
            override fun onFinished(result: RestResult) {
                if (result.httpStatus != HttpURLConnection.HTTP_OK) {
                    logout()
                    facebookLoginWithPermissions(permissions)
                } else {

                    // The token is read again because it may have changed while the HTTP request
                    // was running.
                    if (AccessToken.getCurrentAccessToken() == null ||
                            Date().after(AccessToken.getCurrentAccessToken()!!.expires)) {
                        logout()
                        facebookReauthorizeDataAccess()
                    } else {
                        onFacebookAuthorizeComplete(AccessToken.getCurrentAccessToken()!!.token, SUCCESS_STRING)
                    }
                }
            }
        })
    }

    fun logout() {
        LoginManager.getInstance().logOut()
    }

    /**
     * `publish` chooses publish permissions or read permissions. All three outcomes report the
     * permission list current at that moment, so native code learns what was granted rather than
     * which outcome occurred, and each outcome needs a current token.
     */
    fun newPermissions(requestId: Int, permissions: Array<String>, publish: Boolean) {
        Application.trace("FacebookWrapper : newPermissions with id =" + requestId)
        // Uses the login request code, because this flow also goes through `LoginManager`.
        ActivityManager.getActivity().addActivityResultCallback(FACEBOOK_REQUEST_LOGIN_ID, this)
        val loginManager = LoginManager.getInstance()

        val callback = object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                onFacebookNewPermissionComplete(requestId, currentPermissionsArray)

            }

            override fun onCancel() {
                Application.trace("FacebookWrapper: newPermissions cancel")
                onFacebookNewPermissionComplete(requestId, currentPermissionsArray)
            }

            override fun onError(exception: FacebookException) {
                Application.trace("FacebookWrapper: newPermissions error = " + exception.toString() + Arrays.toString(exception.stackTrace) + exception.message)
                onFacebookNewPermissionComplete(requestId, currentPermissionsArray)
            }
        }

        loginManager.registerCallback(callbackManager, callback)


        if (publish) {
            LoginManager.getInstance().logInWithPublishPermissions(ActivityManager.getActivity(),
                    Arrays.asList<String>(*permissions))
        } else {
            LoginManager.getInstance().logInWithReadPermissions(ActivityManager.getActivity(),
                    Arrays.asList<String>(*permissions))
        }
    }


    /**
     * Removing the handler for `requestCode` before forwarding makes each registration serve a
     * single result; `callbackManager` then routes the result to the `FacebookCallback` registered
     * for it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Application.trace("FacebookWrapper : onActivityResult requestCode: " + requestCode + " resultCode:" + resultCode)
        ActivityManager.getActivity().removeActivityResultCallback(requestCode);
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * This listener was registered in `init`, but none of its lifecycle hooks do anything.
     */
    override fun onRestart() {

    }

    override fun onStart() {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onStop() {

    }

    override fun onDestroy() {

    }

    override fun onRecreate() {

    }

    /**
     * Only the "link" key of `params` is read and parsed as the shared URL. Without a session, or
     * when the share dialog cannot show link content, an error is reported at once.
     */
    fun publishStreamDialog(requestId: Int, params: Bundle) {
        Application.trace("FacebookWrapper: publishStreamDialogRequest params = " + params.toString())
        if (isSessionOpened()) {
            val shareda = ShareDialog(ActivityManager.getActivity())

            if (!ShareDialog.canShow(ShareLinkContent::class.java)) {
                onFacebookRequestComplete(requestId, ERROR_STRING)
                return
            }

            val build = ShareLinkContent.Builder()
            build.setContentUrl(Uri.parse(params.getString("link")))
            val shareLinkContent = build.build()
            ActivityManager.getActivity().addActivityResultCallback(FACEBOOK_SHARE_APP_ID, this)

            val callback = object : FacebookCallback<Sharer.Result> {
                override fun onSuccess(result: Sharer.Result) {
                    Application.trace("FacebookWrapper: publishStreamDialog success")
                    onFacebookRequestComplete(requestId, SUCCESS_STRING)
                }

                override fun onCancel() {
                    Application.trace("FacebookWrapper: publishStreamDialog cancel")
                    onFacebookRequestComplete(requestId, CANCEL_STRING)
                }

                override fun onError(error: FacebookException) {
                    Application.trace("FacebookWrapper: publishStreamDialog error = " + error.toString() + Arrays.toString(error.stackTrace) + error.message)
                    onFacebookRequestComplete(requestId, ERROR_STRING)
                }
            }

            shareda.registerCallback(callbackManager, callback)
            shareda.show(shareLinkContent)
        } else {
            Application.trace("FacebookWrapper: Session isn't opened!")
            onFacebookRequestComplete(requestId, ERROR_STRING)
        }
    }


    fun setAdvertiserIDCollectionEnabled(enabled: Boolean) {
        FacebookSdk.setAdvertiserIDCollectionEnabled(enabled)
    }

    fun setAutoLogAppEventsEnabled(enabled: Boolean) {
        FacebookSdk.setAutoLogAppEventsEnabled(enabled)
    }

    /**
     * Limited data use sends the "LDU" option with the given country and state codes, and an empty
     * option array clears it.
     */
    fun setLimitedDataUseEnabled(limitDataUse: Boolean, country: Int, state: Int) {
        if (limitDataUse) {
            FacebookSdk.setDataProcessingOptions(arrayOf("LDU"), country, state)
        } else {
            FacebookSdk.setDataProcessingOptions(arrayOf<String>())
        }
    }
}
