/*
 * Connects the engine's achievement interface to Google Play Games through one GoogleApiClient
 * built in the constructor, with the inner GPSCallback as its connection listener.
 * authenticatePlayer starts a connect, and the outcome comes back through GPSCallback or through
 * the activity-result handlers registered in the constructor. Those paths set a lock-guarded auth
 * status and report through onAuthentificationComplete. updateAchievement sends only while that
 * status is granted. Loading, showing and resetting use the client directly: load results become
 * JSON through writeJsonAchievements, and a reset runs in a background AsyncTask that gets an
 * OAuth token, sends an HTTP POST and reports through onAchievementUpdated.
 */
package com.lorbeza.gameengineaddons.achievement.google;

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
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.engine.application.IActivityResultCallback;
import com.lorbeza.gameengineaddons.achievement.LudAchievement;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class GoogleAchievement extends LudAchievement {
	/**
	 * Kept as the engine type so result callbacks can be registered and activities started; the
	 * superclass also receives it.
	 */
	protected GameActivity m_activity;
	/**
	 * Every Games call goes through this client, which the constructor builds before any other
	 * method can run.
	 */
	private GoogleApiClient m_client;
	private GPSCallback m_gpsCallback;
	
	/**
	 * authUnknown is the starting state and also the state after a sign-out from the Games screen;
	 * authRejected marks failures.
	 */
	private enum AuthStatus {
		authUnknown,
		authGranted,
		authRejected
	};
	private AuthStatus m_authStatus = AuthStatus.authUnknown;
	/**
	 * Guards m_authStatus, which UI-thread callbacks write and updateAchievement reads from
	 * whatever thread calls it.
	 */
	private final Object m_authLock = new Object();
	
	static final int RC_RESOLVE = 9001;
	/**
	 * Request code that routes the sign-in resolution result to the first constructor handler; the
	 * reset task reuses it for its error dialog and consent screen.
	 */
	static final int GPACHIEVEMENT_ACTIVITY_AUTH_REQUEST_CODE = 9009;
	/**
	 * Request code for the achievements screen opened by showAchievements, routed to the second
	 * constructor handler.
	 */
	static final int GPACHIEVEMENT_ACTIVITY_INTENT_CODE = 9010;
	
	public GoogleAchievement(GameActivity activity) {
		super(activity);

		m_activity = activity;
		
		// RESULT_OK means the user finished sign-in, so the client reconnects unless it is already
		// connecting or connected, and onConnected then reports success; any other result code
		// counts as a refusal.
		m_activity.addActivityResultCallback(GPACHIEVEMENT_ACTIVITY_AUTH_REQUEST_CODE,
				new IActivityResultCallback() {
					@Override
					public void onActivityResult(int requestCode, int resultCode,
							Intent data) {
						Application.trace("GoogleAchievement onActivityResult. ResultCode : " + resultCode);
						if (resultCode == Activity.RESULT_OK) {
							if (!m_client.isConnecting() && !m_client.isConnected()) {
								m_client.connect();
							}
						} else {
							synchronized(m_authLock) {
								m_authStatus = AuthStatus.authRejected;
							}
							onAuthentificationComplete(false, "GoogleAchievement Google Play Service sign in failed.");
						}						
					}
				});
		
		// The achievements screen can return RESULT_SIGN_OUT; disconnecting and resetting to
		// unknown lets a later authenticatePlayer start a fresh connect.
		m_activity.addActivityResultCallback(GPACHIEVEMENT_ACTIVITY_INTENT_CODE,
				new IActivityResultCallback() {
					@Override
					public void onActivityResult(int requestCode, int resultCode,
							Intent data) {
						Application.trace("GoogleAchievement intent onActivityResult. ResultCode : " + resultCode);						
						if (resultCode == GamesActivityResultCodes.RESULT_SIGN_OUT) {
							m_client.disconnect();
							synchronized (m_authLock) {
								m_authStatus = AuthStatus.authUnknown;
							}
							onAuthentificationComplete(false, "GoogleAchievement User most likely signed out from the leaderboard or achievement view");
						}												
					}
				});
		
		// One GPSCallback serves as both connection callback and failure listener, so every
		// connection outcome reaches the same status updates.
		m_gpsCallback = new  GPSCallback(m_activity);
		m_client = new GoogleApiClient.Builder(activity)
       			.addApi(Games.API).addScope(Games.SCOPE_GAMES)
       			.addConnectionCallbacks(m_gpsCallback)
       			.addOnConnectionFailedListener(m_gpsCallback)
       			.build();
	}
	
	@Override
	public boolean isAPIAvailable() {
		// True only for SUCCESS; a missing, disabled or outdated Play Services install gives
		// false.
		int isAPIAvailable  = GooglePlayServicesUtil.isGooglePlayServicesAvailable(m_activity);
		return isAPIAvailable == ConnectionResult.SUCCESS;
	}
	
	@Override
	public boolean isConnectedToSystem() {
		return m_client.isConnected();
	}
	
	@Override
	public void authenticatePlayer() {
		// Already connected: success is reported at once, without waiting for
		// GPSCallback.onConnected.
		if (m_client.isConnected()) {
			synchronized (m_authLock) {
				m_authStatus = AuthStatus.authGranted;
			}
			onAuthentificationComplete(true, "");
		} else {
			// Connect from the UI thread.
			Application.trace("GoogleAchievement authenticatePlayer - connecting to google play services.");
			// connect is asynchronous, so this method returns before authentication finishes; only
			// exceptions thrown synchronously by connect are reported here as a rejection.
			Application.runInUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						m_client.connect();
					} catch(Exception e) {				
						synchronized (m_authLock) {
							m_authStatus = AuthStatus.authRejected;
						}
						Application.trace(e.toString() + e.getStackTrace() + e.getMessage());
						onAuthentificationComplete(false, e.toString() + e.getStackTrace() + e.getMessage());		
					}		
				}
			});
		}
	}

	@Override
	public void updateAchievement(final String achievementKey
			, final int currentProgress
			, final int desiredProgress
			, final int maxProgress) {
		// The lock covers only the status check; the posted runnables run later on the UI thread,
		// after it is released.
		synchronized (m_authLock) {			
			if (m_authStatus == AuthStatus.authGranted) {
				// A goal of 1 out of 1 unlocks; any other goal sets steps. For example, (0, 1, 1)
				// unlocks and (2, 5, 10) sets 5 steps. currentProgress is never used, and calls
				// made while not granted are dropped without a callback.
				if (desiredProgress == maxProgress && maxProgress == 1) {
					Application.runInUiThread(new Runnable() {
						
						@Override
						public void run() {
							// The result status is only traced; the engine gets no completion
							// callback for unlocks or step changes.
							Games.Achievements.unlockImmediate(m_client, achievementKey).setResultCallback(
									new ResultCallback<Achievements.UpdateAchievementResult>() {
										@Override
										public void onResult(Achievements.UpdateAchievementResult result) {
											int statusCode = result.getStatus().getStatusCode();
											Application.trace("GoogleAchievement unlock onAchievementUpdated : " + achievementKey + ", statusCode : " + statusCode);
										}
									});
						}
					});
				} else {
					Application.runInUiThread(new Runnable() {
						
						@Override
						public void run() {
							// setStepsImmediate takes an absolute count, so desiredProgress is the
							// total, not an increment.
							Games.Achievements.setStepsImmediate(m_client, achievementKey, desiredProgress).setResultCallback(
									new ResultCallback<Achievements.UpdateAchievementResult>() {
										@Override
										public void onResult(Achievements.UpdateAchievementResult result) {
											int statusCode = result.getStatus().getStatusCode();
											Application.trace("GoogleAchievement increment onAchievementUpdated : " + achievementKey + ", statusCode : " + statusCode);
										}
									});
						}
					});
				}
			}
		}
	}
	
	@Override
	public void loadAchievements() {
		// Runs without checking the auth status; success comes from the result status, and the
		// JSON string is always passed along.
		Application.runInUiThread(new Runnable() {
			@Override
			public void run() {
				Games.Achievements.load(m_client, false).setResultCallback(
						new ResultCallback<Achievements.LoadAchievementsResult>() {
							@Override
							public void onResult(Achievements.LoadAchievementsResult result) {
								String jsonAchievements = writeJsonAchievements(result.getAchievements());
								Application.trace("GoogleAchievement loadAchievements : " + jsonAchievements);
								onAchievementLoaded(result.getStatus().isSuccess(), jsonAchievements);
							}
						});
			}
		});
	}

	@Override
	public void showAchievements() {
		// Does nothing when disconnected; the screen's result reaches the sign-out handler
		// registered in the constructor.
		if (m_client.isConnected()) {
			m_activity.startActivityForResult(Games.Achievements.getAchievementsIntent(m_client),
				GPACHIEVEMENT_ACTIVITY_INTENT_CODE);				
		}
	}

	@Override
	public void resetAchievements(String requestKey) {
		 // If Play Services is unavailable, nothing is reported; if it is available but
		 // disconnected, failure is reported synchronously.
		 if (isAPIAvailable()) {
			 if (!m_client.isConnected()) {
				 onAchievementUpdated(requestKey, false);
				 return;
			 }
			 // Read here because the background token request needs an account name and the client
			 // is queried on the calling thread.
			 String accountName = Games.getCurrentAccountName(m_client);
			 new ResetterTask(m_activity, accountName, requestKey).execute((Void)null);
		 }
	}

	/**
	 * For every report it makes through onAuthentificationComplete, it first changes the status
	 * under the lock, so listeners see the updated status.
	 */
	private class GPSCallback implements 
			GoogleApiClient.ConnectionCallbacks,
			GoogleApiClient.OnConnectionFailedListener {
		
		/**
		 * Shadows the outer m_activity as a plain Activity; it hosts the resolution UI.
		 */
		private Activity m_activity;

		public GPSCallback(Activity activity) {
			m_activity = activity;
		}
		
		@Override
		public void onConnected(Bundle connectionHint) {
			Application.trace("GoogleApiClient onConnected");
			synchronized (m_authLock) {
				m_authStatus = AuthStatus.authGranted;
			}		
			onAuthentificationComplete(true, "");
		}
	
		@Override
		public void onConnectionSuspended(int cause) {
			String causeString = "unknown.";
			// Only the two known causes get text; any other value stays "unknown.".
			if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
				causeString = "network lost.";
			} else if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
				causeString = "service disconnected.";
			}
			
			Application.trace("GoogleApiClient onConnectionSuspended, cause : " + causeString);
			// A suspension counts as a rejection, so updateAchievement drops updates until a new
			// connect succeeds.
			synchronized (m_authLock) {
				m_authStatus = AuthStatus.authRejected;
			}		
			onAuthentificationComplete(false, "GoogleApiClient onConnectionSuspended, cause : " + causeString);
		}
	
		@Override
		public void onConnectionFailed(ConnectionResult result) {
			Application.trace("GoogleApiClient onConnectionFailed : " + result.toString() + " Error Code : " + result.getErrorCode());
			// These two codes can be resolved by the user. Launching the resolution leaves the
			// status unchanged, and the auth-request handler reports the outcome later. Every
			// other code is a final failure.
			if (result.getErrorCode() == ConnectionResult.RESOLUTION_REQUIRED
					|| result.getErrorCode() == ConnectionResult.SIGN_IN_REQUIRED) {
					try {
						result.startResolutionForResult(m_activity, GPACHIEVEMENT_ACTIVITY_AUTH_REQUEST_CODE);
					} catch (IntentSender.SendIntentException e) {
						Application.trace("GoogleApiClient startResolutionForResult : " + e.toString());					
						synchronized (m_authLock) {
							m_authStatus = AuthStatus.authRejected;
						}
						onAuthentificationComplete(false, "GoogleApiClient startResolutionForResult : " + e.toString());
					}
			} else {
				synchronized (m_authLock) {
					m_authStatus = AuthStatus.authRejected;
				}
				onAuthentificationComplete(false, "GoogleApiClient onConnectionFailed : " + result.toString());
			}
		}
		
	};

	// Resets achievements through the Games management REST API
	private class ResetterTask extends AsyncTask<Void, Void, Boolean> {

		/**
		 * Public fields set once by the constructor and read in doInBackground and onPostExecute.
		 */
		public Context mContext;
		public String mAccountName;
		public String mRequestKey;
		
		public ResetterTask(Context con, String accountName, String requestKey) {
			mContext = con;
			mAccountName = accountName;
			mRequestKey = requestKey;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// A new HTTP client is made for each reset; the finally block shuts down its
			// connection manager whatever the outcome.
			HttpClient client = new DefaultHttpClient();
			try {
				String SCOPE_PROFILE = "https://www.googleapis.com/auth/userinfo.profile";
				// A blocking token request, which is why it runs in doInBackground; the scope
				// string is "oauth2:" followed by two space-separated scopes.
				String token = GoogleAuthUtil.getToken(mContext, 
						mAccountName, 
						"oauth2:" +
						SCOPE_PROFILE
						+ " " + "https://www.googleapis.com/auth/games");

				// The system property can override the endpoint; the token goes in the query
				// string.
				HttpPost post = new HttpPost(System.getProperty("achievements.reset.url", "https://www.googleapis.com/games/v1management/achievements/reset") + "?access_token=" + token);
				HttpResponse response = client.execute(post);

				// The body is read before the status check, and only for tracing.
				Application.trace("Reset achievements done. Response : " + inputStreamToString(response.getEntity().getContent()));
				int statusCode = response.getStatusLine().getStatusCode();
				// A non-2xx status reports failure here; true leads to the success report in
				// onPostExecute on the UI thread.
				if (statusCode < 200 || statusCode >= 300) {
					onAchievementUpdated(mRequestKey, false);
					return false;
				}
				return true;
			} catch (GooglePlayServicesAvailabilityException playEx) {
				// Copied into a final local so the UI-thread runnable can build the dialog, which
				// may be null and then isn't shown.
				final int connectionStatusCode = playEx.getConnectionStatusCode();
				Application.runInUiThread(new Runnable() {
					@Override
					public void run() {
						Dialog dialog = GooglePlayServicesUtil.getErrorDialog(
								connectionStatusCode,
								m_activity,
								GPACHIEVEMENT_ACTIVITY_AUTH_REQUEST_CODE);
						if (dialog != null) {
							dialog.show();
						}
					}
				});
				onAchievementUpdated(mRequestKey, false);
			} catch (UserRecoverableAuthException userAuthEx) {
				// Opens the consent screen; its result goes to the sign-in handler under the auth
				// request code.
				m_activity.startActivityForResult(
						userAuthEx.getIntent(),
						GPACHIEVEMENT_ACTIVITY_AUTH_REQUEST_CODE);
				onAchievementUpdated(mRequestKey, false);
			} catch (IOException | GoogleAuthException e) {
				onAchievementUpdated(mRequestKey, false);
			} catch (Exception e) {
				onAchievementUpdated(mRequestKey, false);
			} finally {
				client.getConnectionManager().shutdown();
			}

			return false;
		}

		/**
		 * readLine strips line breaks and the lines are joined with no separator; a read error is
		 * traced and the partial text returned.
		 */
		private StringBuilder inputStreamToString(InputStream is) {
			String line = "";
			StringBuilder total = new StringBuilder();

			// Wrap a BufferedReader around the InputStream
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));

			try {
				// Read response until the end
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
		protected void onPostExecute(Boolean result) {
			// Only true needs reporting here; false was already reported in doInBackground.
			if (result) onAchievementUpdated(mRequestKey, true);
		}
	}	
	
	/**
	 * Builds a JSON array with one object per buffer entry: id, title, description, isIncremental,
	 * currentSteps, totalSteps, isHidden and isUnlocked.
	 */
	private String writeJsonAchievements(AchievementBuffer buffer) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		JsonWriter writer = null;
		try {
			writer = new JsonWriter(new OutputStreamWriter(out, "UTF-8"));
			writer.beginArray();
			for (int i = 0; i < buffer.getCount(); i++) {
				Achievement achievement = buffer.get(i);
				
				writer.beginObject();
				writer.name("id").value(achievement.getAchievementId());
				writer.name("title").value(achievement.getName());
				writer.name("description").value(achievement.getDescription());
				
				int type = achievement.getType();
				writer.name("isIncremental").value(type == Achievement.TYPE_INCREMENTAL);
				
				// A standard achievement always shows 1 of 1 steps, even while locked, so its
				// progress must be read from isUnlocked; an incremental one at 3 of 10 shows
				// currentSteps 3 and totalSteps 10.
				int current = 1;
				int target = 1;
				if (type == Achievement.TYPE_INCREMENTAL) {
					current = achievement.getCurrentSteps();
					target = achievement.getTotalSteps();
				}
				
				writer.name("currentSteps").value(current);
				writer.name("totalSteps").value(target);
				
				// The state maps to two flags; a revealed but locked achievement gives false for
				// both.
				int state = achievement.getState();
				writer.name("isHidden").value(state == Achievement.STATE_HIDDEN);
				writer.name("isUnlocked").value(state == Achievement.STATE_UNLOCKED);
									
				writer.endObject();
			}
			writer.endArray();
			writer.close();
			buffer.close();
		} catch (UnsupportedEncodingException e) {
			Application.trace("GoogleAchievement writeJsonAchievements UnsupportedEncodingException. Error : " + e.getMessage());
		} catch (IOException e) {
			Application.trace("GoogleAchievement writeJsonAchievements IOException. Error : " + e.getMessage());
		}
	
		// On an IO error this returns whatever reached the stream, which may be empty or cut off.
		return out.toString();
	}
}
