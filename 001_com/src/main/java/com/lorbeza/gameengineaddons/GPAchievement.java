/*
 * Bridges Google Play Games achievements to native code through the JNI callbacks declared near
 * the end of the class. The constructor builds a GoogleApiClient whose connection events go to
 * GPSCallback, and registers this object for activity results under the auth request code.
 * authenticatePlayer connects the client, and the outcome arrives later through
 * onAuthentificationComplete. Unlock, increment and load requests are posted to the UI thread, and
 * their results are reported with the caller's requestId. resetAchievements runs ResetterTask in
 * the background, which calls the REST management endpoint with an OAuth token; sign-in
 * resolutions from any path come back through onActivityResult, which reconnects.
 */
package com.lorbeza.gameengineaddons;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.JsonWriter;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.IActivityResultCallback;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Owns one GoogleApiClient for its lifetime, and all Play Games calls in this class go through
 * that shared client.
 */
public class GPAchievement implements IActivityResultCallback {
    static final int RC_RESOLVE = 9001;
    /**
     * Shared by the connection-failure resolution, the Play Services error dialog and the
     * recoverable-auth intent, so each of their results lands in onActivityResult.
     */
    static final int GPACHIEVEMENT_ACTIVITY_AUTH_REQUEST_CODE = 9009;

    /**
     * Receives the client's connect, suspend and failure events and turns them into
     * onAuthentificationComplete calls.
     */
    private GPSCallback m_gpsCallback;
    private GoogleApiClient m_client;
    private GameActivity m_activity;

    public GPAchievement(GameActivity activity)
    {
        m_activity = activity;
        // Registered before the client exists, so a resolution started by the first connect
        // attempt already has a receiver for its result.
        m_activity.addActivityResultCallback(GPACHIEVEMENT_ACTIVITY_AUTH_REQUEST_CODE, this);

        m_gpsCallback = new GPSCallback(activity);
        m_client = new GoogleApiClient.Builder(m_activity)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .addConnectionCallbacks(m_gpsCallback)
                .addOnConnectionFailedListener(m_gpsCallback).build();
    }

    public boolean isAPIAvailable()
    {
        // Any status other than SUCCESS, such as a missing or outdated Play Services install,
        // makes this return false.
        int isAPIAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(m_activity);
        return (isAPIAvailable == ConnectionResult.SUCCESS);
    }

    public void showAchievements()
    {
        // Returns without any native callback, so callers get no signal when the UI is not shown.
        if (!isAPIAvailable() || !m_client.isConnected())
            return;

        Application.runInUiThread(new Runnable() {
            public void run() {
                try
                {
                    // Opened with request code 0, which is not the code this class registers, so
                    // closing the UI does not reach onActivityResult here.
                    m_activity.startActivityForResult(Games.Achievements.getAchievementsIntent(m_client), 0);
                }
                catch (Exception e)
                {
                    Application.trace(e.toString() + e.getStackTrace() + e.getMessage());
                }
            }
        });
    }

    public void authenticatePlayer()
    {
        // An already connected client reports success at once; otherwise success or failure
        // arrives asynchronously from GPSCallback after connect().
        if (m_client.isConnected())
            onAuthentificationComplete(true, "");
        else
        {
            Application.trace("GPAchievement authenticatePlayer - connecting to google play services.");
            Application.runInUiThread(new Runnable() {

                public void run() {
                    try
                    {
                        // connect() must be called on the UI thread here; only a synchronous throw
                        // is reported from this catch, and later failures come through
                        // onConnectionFailed.
                        m_client.connect();
                    }
                    catch (Exception e)
                    {
                        Application.trace(e.toString() + e.getStackTrace() + e.getMessage());
                        onAuthentificationComplete(false, e.toString() + e.getStackTrace() + e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Does not check isConnected first; a disconnected client surfaces as a non-OK status in the
     * result callback.
     */
    public void unlockAchievement(int requestId, String achievementId)
    {
        Application.trace("GPAchievement unlocking : " + achievementId );

        final String finalAchievementId = achievementId;
        final ResultCallback<Achievements.UpdateAchievementResult> resultCallback = new ResultCallback<Achievements.UpdateAchievementResult>() {
            @Override
            public void onResult(Achievements.UpdateAchievementResult result) {
                int statusCode = result.getStatus().getStatusCode();
                Application.trace("GPAchievement unlock onAchievementUpdated : " + finalAchievementId + ", statusCode : " + statusCode);
                // Only STATUS_OK counts as success for an unlock, unlike incrementAchievement,
                // which also accepts already-unlocked and deferred results.
                onAchievementUpdated(requestId, statusCode == GamesStatusCodes.STATUS_OK, result.getStatus().toString());
            }
        };

        Runnable runnable = new Runnable() {
            public void run() {
                Games.Achievements.unlockImmediate(m_client,finalAchievementId).setResultCallback(resultCallback);
            }
        };
        Application.runInUiThread(runnable);
    }

    /**
     * The final copies let the anonymous callback and Runnable capture the arguments; the numSteps
     * value is forwarded unchanged to incrementImmediate.
     */
    public void incrementAchievement(int requestId, String achievementId, int numSteps)
    {
        Application.trace("GPAchievement incrementing : " + achievementId + " of " + numSteps);
        final int finalRequestId = requestId;
        final String finalAchievementId = achievementId;
        final int finalNumSteps = numSteps;

        final ResultCallback<Achievements.UpdateAchievementResult> resultCallback = new ResultCallback<Achievements.UpdateAchievementResult>() {
            @Override
            public void onResult(Achievements.UpdateAchievementResult result) {
                int statusCode = result.getStatus().getStatusCode();
                Application.trace("GPAchievement increment onAchievementUpdated : " + finalAchievementId + ", statusCode : " + statusCode);
                //Either it succeeded, it was already unlocked or the operation was deferred
                boolean success = (statusCode == GamesStatusCodes.STATUS_OK) ||
                                  (statusCode == GamesStatusCodes.STATUS_ACHIEVEMENT_UNLOCKED) ||
                                  (statusCode == GamesStatusCodes.STATUS_NETWORK_ERROR_OPERATION_DEFERRED);


                // For example, incrementing an achievement that is already unlocked returns
                // STATUS_ACHIEVEMENT_UNLOCKED and is still reported as success.
                onAchievementUpdated(finalRequestId, success, result.getStatus().toString());
            }
        };

        Runnable runnable = new Runnable() {
            public void run()
            {
                Games.Achievements.incrementImmediate(m_client,finalAchievementId,finalNumSteps).setResultCallback(resultCallback);
            }
        };
        Application.runInUiThread(runnable);
    }

    public void loadAchievements(int requestId)
    {
        Application.trace("GPAchievement loadAchievements.");
        final int finalRequestId = requestId;
        final ResultCallback<Achievements.LoadAchievementsResult> resultCallback = new ResultCallback<Achievements.LoadAchievementsResult>() {
            @Override
            public void onResult(Achievements.LoadAchievementsResult result) {
                // The buffer is serialized to JSON before release, so the string passed to native
                // code no longer depends on the buffer.
                AchievementBuffer achievements = result.getAchievements();
                String jsonString = writeJsonAchievements(achievements);
                achievements.release();
                Application.trace("GPAchievement loadAchievements : " + jsonString);
                // Success follows the load status, while the JSON is always sent; a failed load
                // still passes whatever the buffer held.
                onAchievementLoaded(finalRequestId, result.getStatus().isSuccess(), jsonString);
            }
        };

        Runnable runnable = new Runnable() {
            public void run() {
                // Passing false for forceReload lets Play Games answer from locally cached data.
                Games.Achievements.load(m_client, false).setResultCallback(resultCallback);
            }
        };
        Application.runInUiThread(runnable);
    }

    public void resetAchievements(int requestId)
    {
        Application.trace("GPAchievement resetAchievements.");

        // When Play Services is unavailable no callback is made at all; when it is available but
        // disconnected, failure is reported immediately.
        if (isAPIAvailable())
        {
            if (!m_client.isConnected())
            {
                onAchievementUpdated(requestId, false, "GPAchievement resetAchievements : GoogleApiClient not connected.");
                return;
            }
            // The account name comes from the connected client, which is why the connection check
            // must come first.
            String accountName = Games.getCurrentAccountName(m_client);
            ResetterTask resetTask = new ResetterTask(m_activity, accountName, requestId);
            resetTask.execute((Void) null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Application.trace("GPAchievement onActivityResult. ResultCode : " + resultCode);
        // Any result other than RESULT_OK, including a cancelled sign-in, error dialog or
        // recoverable-auth screen, is reported as an authentication failure.
        if (resultCode == Activity.RESULT_OK)
        {
            // If the error resolution was successful we should continue
            // processing errors.
            if (!m_client.isConnecting() && !m_client.isConnected())
                m_client.connect();
        }
        else
            onAuthentificationComplete(false, "GoogleAchievement Google Play Service sign in failed.");
    }

    /**
     * Implemented in native code via JNI, and each one is called from the UI thread, a Play Games
     * result callback or the reset task's worker thread.
     */
    public native void onAuthentificationComplete(boolean success, String errorMessage);
    public native void onAchievementLoaded(int requestId, boolean success, String achievementsData);
    public native void onAchievementUpdated(int requestId, boolean success, String errorMessage);

    /**
     * Resets the player's achievements through the Games management REST endpoint, using an OAuth
     * token for the current account. Each caught exception and each status outside 2xx reports
     * failure for mRequestId, and otherwise onPostExecute reports success with an empty message.
     */
    private class ResetterTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Captured at construction so each callback from this task carries the id of the reset
         * request that started it.
         */
        public int mRequestId;
        public Context mContext;
        public String mAccountName;

        public ResetterTask(Context con, String name, int requestId)
        {
            mContext = con;
            mAccountName = name;
            mRequestId = requestId;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            //information of the scope needed to access to the achievement information
            final String scopes = "oauth2:https://www.googleapis.com/auth/userinfo.profile "
                    + "https://www.googleapis.com/auth/games";
            try {
                //Get a token we can pass to the REST api to authenticate
                String accesstoken = GoogleAuthUtil.getToken(mContext, mAccountName, scopes);
                HttpClient myClient = new DefaultHttpClient();
                try {
                    // The endpoint can be overridden with the achievements.reset.url system
                    // property, and the token travels as a query parameter rather than a header.
                    HttpPost myPost = new HttpPost(System.getProperty("achievements.reset.url", "https://www.googleapis.com/games/v1management/achievements/reset") + "?" + "access_token=" + accesstoken);
                    HttpResponse response = myClient.execute(myPost);
                    // Reading the body for the trace consumes the entity before the status is
                    // checked.
                    Application.trace("Reset achievements done. Response : " + inputStreamToString(response.getEntity().getContent()));
                    int statusCode = response.getStatusLine().getStatusCode();
                    // A 2xx code such as 204 returns true and leaves success to onPostExecute,
                    // while a 401 or 500 reports failure here with the status line.
                    if (statusCode < 200 || statusCode >= 300)
                    {
                        onAchievementUpdated(mRequestId, false, response.getStatusLine().toString());
                        return false;
                    }
                    return true;
                } finally {
                    // Runs on both return paths and on exceptions, so the client's connections are
                    // released before any catch block reports.
                    myClient.getConnectionManager().shutdown();
                }
            }
            catch (GooglePlayServicesAvailabilityException playEx)
            {
                // Copied into a final local so the UI-thread Runnable can use it after this catch
                // has returned.
                final int connectionStatusCode = playEx.getConnectionStatusCode();
                Application.runInUiThread(new Runnable() {
                    public void run() {
                        Dialog dialog = GooglePlayServicesUtil.getErrorDialog(
                                connectionStatusCode,
                                m_activity,
                                GPAchievement.GPACHIEVEMENT_ACTIVITY_AUTH_REQUEST_CODE);
                        if (dialog != null)
                            dialog.show();
                    }
                });
                // Failure is reported right away even though the dialog may fix Play Services; the
                // caller has to start the reset again afterwards.
                onAchievementUpdated(mRequestId, false, playEx.getMessage());
            }
            catch (UserRecoverableAuthException userAuthEx)
            {
                // Start the user recoverable action using the intent returned by
                // getIntent()
                m_activity.startActivityForResult(userAuthEx.getIntent(), GPAchievement.GPACHIEVEMENT_ACTIVITY_AUTH_REQUEST_CODE);
                // The consent screen's result returns through onActivityResult, which only
                // reconnects the client and does not rerun this task.
                onAchievementUpdated(mRequestId, false, userAuthEx.getMessage());
            }
            catch (IOException transientEx)
            {
                // network or server error, the call is expected to succeed if you try again later.
                // Don't attempt to call again immediately - the request is likely to
                // fail, you'll hit quotas or back-off.
                onAchievementUpdated(mRequestId, false, transientEx.getMessage());
            }
            catch (GoogleAuthException authEx)
            {
                // Failure. The call is not expected to ever succeed so it should not be
                // retried.
                onAchievementUpdated(mRequestId, false, authEx.getMessage());
            }
            catch (Exception ex)
            {
                onAchievementUpdated(mRequestId, false, ex.getMessage());
            }
            // Each catch path falls through to false, so onPostExecute stays silent and failure is
            // reported exactly once.
            return false;
        }

        /**
         * Lines are appended without separators, so a multi-line body comes back joined on one
         * line; a read error keeps whatever was read before it.
         */
        private StringBuilder inputStreamToString(InputStream is) {
            String line = "";
            StringBuilder total = new StringBuilder();
            // Wrap a BufferedReader around the InputStream
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            // Read response until the end
            try {
                while ((line = rd.readLine()) != null) {
                    total.append(line);
                }
            } catch (IOException e) {
                Application.trace("Failed to read response: " + e.getMessage(), e);
            } finally {
                try {
                    rd.close();
                } catch (IOException e) {
                    Application.trace("Failed to close response: " + e.getMessage(), e);
                }
            }
            // Return full string
            return total;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            // Runs on the UI thread and only reports success, because every failure was already
            // reported from doInBackground.
            if (result) onAchievementUpdated(mRequestId, true, "");
        }
    }

    public class GPSCallback implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
        /**
         * The activity passed in is the one used to start connection resolutions for the auth
         * request code.
         */
        private Activity m_activity;

        public GPSCallback(Activity activity)
        {
            m_activity = activity;
        }

        @Override
        public void onConnected(Bundle connectionHint) {
            Application.trace("GoogleApiClient onConnected");
            // Fires after the first connect and after any reconnect from onActivityResult, so
            // native code can see success more than once.
            onAuthentificationComplete(true, "");
        }

        @Override
        public void onConnectionSuspended(int cause) {
            String causeString = "unknown.";
            // Any cause other than these two constants keeps the text "unknown.".
            if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST)
                causeString = "network lost.";
            else if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED)
                causeString = "service disconnected.";

            Application.trace("GoogleApiClient onConnectionSuspended, cause : " + causeString);
            // A suspension is reported as an authentication failure, though the client may later
            // reconnect and call onConnected again.
            onAuthentificationComplete(false, "GoogleApiClient onConnectionSuspended, cause : " + causeString);
        }
        @Override
        public void onConnectionFailed(ConnectionResult result) {
            Application.trace("GoogleApiClient onConnectionFailed : " + result.toString() + " Error Code : " + result.getErrorCode());
            // Only these two errors have a user-facing resolution; the result returns to
            // onActivityResult, which reconnects on RESULT_OK.
            if ((result.getErrorCode() == ConnectionResult.RESOLUTION_REQUIRED) || (result.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED))
            {
                try {
                    result.startResolutionForResult(m_activity, GPAchievement.GPACHIEVEMENT_ACTIVITY_AUTH_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    Application.trace("GoogleApiClient startResolutionForResult : " + e.toString());
                    // If the resolution intent cannot be sent, the pending authentication is
                    // closed as a failure so native code is not left waiting.
                    onAuthentificationComplete(false, "GoogleApiClient startResolutionForResult : " + e.toString());
                }
            }
            else
                onAuthentificationComplete(false, "GoogleApiClient onConnectionFailed : " + result.toString());
        }
    }

    /**
     * Produces a JSON array with one object per achievement holding id, title, description,
     * isIncremental, currentSteps, totalSteps, isHidden and isUnlocked.
     */
    private String writeJsonAchievements(AchievementBuffer achievements)
    {
        ByteArrayOutputStream jsonString = new ByteArrayOutputStream();
        try
        {
            OutputStream out = jsonString;
            JsonWriter writer = new JsonWriter(new OutputStreamWriter(out, "UTF-8"));
            writer.beginArray();
            for (int i = 0; i < achievements.getCount(); i++)
            {
                Achievement achievement = achievements.get(i);
                writer.beginObject();
                writer.name("id").value(achievement.getAchievementId());
                writer.name("title").value(achievement.getName());
                writer.name("description").value(achievement.getDescription());

                int achievementType = achievement.getType();
                // Non-incremental achievements always report 1 of 1 steps, while an incremental
                // one at 3 of 10 reports currentSteps 3 and totalSteps 10.
                int currentSteps = 0;
                int totalSteps = 0;

                boolean isIncremental = (achievementType == Achievement.TYPE_INCREMENTAL);
                writer.name("isIncremental").value(isIncremental);
                if (achievementType == 1)
                {
                    currentSteps = achievement.getCurrentSteps();
                    totalSteps = achievement.getTotalSteps();
                }
                else
                {
                    currentSteps = 1;
                    totalSteps = 1;
                }

                writer.name("currentSteps").value(currentSteps);
                writer.name("totalSteps").value(totalSteps);

                int achievementState = achievement.getState();
                // A revealed but still locked achievement gets false for both isHidden and
                // isUnlocked.
                boolean isHidden = achievementState == Achievement.STATE_HIDDEN;
                boolean isUnlocked = achievementState == Achievement.STATE_UNLOCKED;
                writer.name("isHidden").value(isHidden);
                writer.name("isUnlocked").value(isUnlocked);

                writer.endObject();
            }
            writer.endArray();
            // Closing flushes the OutputStreamWriter into the byte stream; without it the buffered
            // JSON could be missing from the result.
            writer.close();
        }
        catch (UnsupportedEncodingException e)
        {
            Application.trace("GPAchievement writeJsonAchievements UnsupportedEncodingException. Error : " + e.getMessage());
        }
        catch (IOException e)
        {
            Application.trace("GPAchievement writeJsonAchievements IOException. Error : " + e.getMessage());
        }
        // Decoded with the platform default charset, which is UTF-8 on Android; after an exception
        // this may be a partial, unterminated JSON array.
        return jsonString.toString();
    }
}
