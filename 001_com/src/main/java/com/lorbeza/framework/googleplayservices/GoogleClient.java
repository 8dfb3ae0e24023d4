/*
 * Signs the player in to Google Play Games and reports the outcome to native code through
 * onAuthentificationComplete. login runs a LoginStateMachine that chains asynchronous tasks: check
 * whether the user is already authenticated, sign in manually if allowed, fetch the current player
 * id, then request a server auth code for m_googleClientId. realizeClient rebuilds the sign-in and
 * players clients whenever the current activity has changed, and the machine refreshes them before
 * each call. Authentication state, player id and auth code live in instance fields read and
 * written through the static accessors.
 */
package com.lorbeza.framework.googleplayservices;

import android.app.Activity;
import android.content.Context;

import app.ads.EnumMappings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.games_v2.zzaq;
import com.google.android.gms.internal.games_v2.zzay;
import com.google.android.gms.internal.games_v2.zzbw;
import com.google.android.gms.internal.games_v2.zzdg;
import com.google.android.gms.internal.games_v2.zzex;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;

import java.lang.ref.WeakReference;

import ua.AuthenticationResult;
import ua.GamesSignInClient;
import ua.StatusMessages;
import ua.g_2;

public class GoogleClient extends GoogleClientBase
{

	//=========================================================================
	// -- PRIVATE ATTRIBUTES                                                --
	//=========================================================================

	public final static int GC_VERSION = 2; 

	private GamesSignInClient m_signInClient;
	private g_2 m_playersClient;
	private WeakReference<Activity> m_activity;
	
	private boolean m_authenticated;
	/**
	 * Set after the first automatic check finds no signed-in user, so the next login goes on to a
	 * manual sign-in; only disconnect clears it again.
	 */
	private boolean m_forceSignIn;
	
	private String m_playerId;
	private String m_serverAuthCode;

	//=========================================================================
	// -- PUBLIC CLASS FIELD ACCESSOR IMPLEMENTATIONS:                      --
	//=========================================================================
	public static boolean isAuthenticated(GoogleClient googleClient_)
	{
		return googleClient_.m_authenticated;
	}

	public static boolean isForceSignIn(GoogleClient googleClient_)
	{
		return googleClient_.m_forceSignIn;
	}
	
	public static String getPlayerId(GoogleClient googleClient_)
	{
		return googleClient_.m_playerId;
	}
	
	public static g_2 getPlayersClient(GoogleClient googleClient_)
	{
		return googleClient_.m_playersClient;
	}
	
	public static String getServerAuthCode(GoogleClient googleClient_)
	{
		return googleClient_.m_serverAuthCode;
	}
	
	public static GamesSignInClient getSignInClient(GoogleClient googleClient_)
	{
		return googleClient_.m_signInClient;
	}
	
	public static void setAuthenticated(GoogleClient googleClient_, boolean authenticated_)
	{
		googleClient_.m_authenticated = authenticated_;
	}
	
	public static void setForceSignIn(GoogleClient googleClient_)
	{
		googleClient_.m_forceSignIn = true;
	}
	
	public static void setPlayerId(GoogleClient googleClient_, String playerId_)
	{
		googleClient_.m_playerId = playerId_;
	}
	
	public static void setServerAuthCode(GoogleClient googleClient_, String serverAuthCode_)
	{
		googleClient_.m_serverAuthCode = serverAuthCode_;
	}

	//=========================================================================
	// -- PUBLIC CONSTRUCTORS                                               --
	//=========================================================================
	/**
	 * Constructor
	 */
	public GoogleClient(String googleClientId_ )
	{
		super();
		// The status must be set before anything else reads it, since the base class leaves it
		// null; if no activity is current yet, realizeClient leaves both clients null until a
		// later refresh.
		m_authStatus = GoogleClientBase.AuthStatus.authUnknown;
		m_googleClientId = googleClientId_;
		realizeClient();
	}
	
	//=========================================================================
	// -- PUBLIC IMPLEMENTATION:                                            --
	//=========================================================================

	/**
	 * Initialise Google Play Game Services
	 * @param context_
	 */
	public static void initialize(Context context_)
	{
		zzbw.zza(context_);
	}
	
	
	/**
	 * Refresh the Client
	 * @param googleClient_
	 */
	public static void refreshClient(GoogleClient googleClient_) 
	{
		googleClient_.realizeClient();
	}
	
	public static String getStatusMessage(Status status_)
	{
		return getStatusDetails(status_);
	}
	
	//=========================================================================
	// -- PUBLIC GLUE IMPLEMENTATION:                                       --
	//=========================================================================

	/**
	 * Login
	 */
	public void login()
	{
		// Each call builds a fresh machine in STATE_START, so overlapping logins run separate task
		// chains and each reports its own result once its tasks complete.
		LoginStateMachine machine = new LoginStateMachine();
		machine.start();
	}
	
	@Override
	public void logOut()
	{
		Application.trace("Logout is not supported.");
	}
	
	@Override
	public void disconnect()
	{
		// Clears only the local state, including the manual sign-in flag, and reports failure with
		// empty id and code; m_authStatus keeps whatever value login last gave it.
		m_authenticated = false;
		m_forceSignIn = false;
		m_playerId = null;
		m_serverAuthCode = null;
		onAuthentificationComplete(false, "", "");
		Application.trace("Pretended to disconnect.");
	}

	/* (non-Javadoc)
	 * @see com.lorbeza.framework.googleplayservices.GoogleClientBase#isConnectedToSystem()
	 */
	@Override
	public boolean isConnectedToSystem() 
	{
		// Reflects the last result stored by the state machine or by disconnect, not a fresh query
		// to the service.
		return isAuthenticated(this);
	}

	//=========================================================================
	// -- PUBLIC ACCESSOR IMPLEMENTATIONS:                                  --
	//=========================================================================
	/**
	 * @see com.lorbeza.framework.googleplayservices.GoogleClientBase#getClient()
	 */
	@Override
	public GoogleClient getClient() 
	{
		return this;
	}
	
	/**
	 * @see com.lorbeza.framework.googleplayservices.GoogleClientBase#getVersion()
	 */
	@Override
	public int getVersion() 
	{
		return GC_VERSION;
	}
	
	//=========================================================================
	// -- PRIVATE IMPLEMENTATIONS:                                          --
	//=========================================================================

	private final void realizeClient() 
	{
		// With no current activity the existing clients are kept unchanged; they are recreated
		// only when the activity differs from the remembered one, which includes the case where
		// the old one was collected.
		Activity act = ActivityManager.getActivity();
		if (act == null)
			return;

		if (m_activity != null && m_activity.get() == act)
			return;
		
		m_activity = new WeakReference<Activity>(act);
		zzbw.zzb();
		m_signInClient = new zzdg(zzay.zza(zzbw.zzc()), zzaq.zza(zzbw.zzc()));
		zzbw.zzb();
		m_playersClient = new zzex(zzaq.zza(zzbw.zzc()));
	}
	
	private static String getStatusDetails(final Status status)
	{
		int statusCode = status.f;

		// For a code listed in getStatusCodeDetails the result is the StatusMessages description
		// in brackets followed by the detail, e.g. code 7 gives "[" + description + "] A network
		// error occurred..."; any other code returns the description alone.
		String statusCodeString = StatusMessages.describe(statusCode);
		String message = getStatusCodeDetails(statusCode);

		if (message == null)
			return statusCodeString;

		return EnumMappings.concatFourStrings("[", statusCodeString, "] ", message);
	}
	
	private static String getStatusCodeDetails(int statusCode)
	{
		// Returns null for codes not listed, such as 1 or 18, which tells getStatusDetails to
		// leave out the detail sentence.
		switch (statusCode)
		{
			case 0:
				return "The operation was successful.";
			case -1:
				return "The operation was successful, but was used the device's cache.";
			case 4:
				return "The client attempted to connect to the service but the user is not signed in. The client may choose to continue without using the API.";
			case 5:
				return "The client attempted to connect to the service with an invalid account name specified.";
			case 6:
				return "Completing the operation requires some form of resolution.";
			case 7:
				return "A network error occurred. Retrying should resolve the problem.";
			case 8:
				return "An internal error occurred. Retrying should resolve the problem.";
			case 10:
				return "The application is misconfigured. The developer should look at the logs after this to determine more actionable information.";
			case 13:
				return "The operation failed with no more detailed information.";
			case 14:
				return "A blocking call was interrupted while waiting and did not run to completion.";
			case 15:
				return "Timed out while awaiting the result.";
			case 16:
				return "The result was canceled either due to client disconnect or PendingResult.cancel()";
			case 17:
				return "The API previously failed to connect with a resolvable error, but the user declined the resolution.";
			case 19:
				return "There was a non-DeadObjectException RemoteException while calling a connected service.";
			case 20:
				return "The connection was suspended while the call was in-flight.";
			case 21:
				return "The connection timed-out while waiting for Google Play services to update.";
			case 22:
				return "The connection timed-out while attempting to re-connect.";
			default:
				return null;
		}
	}

	
	/**
	 * Each machine is used once: m_state only moves forward from STATE_START to STATE_DONE, and
	 * m_task holds the pending task whose result the next AWAIT state reads. As an inner class it
	 * reads and writes the enclosing client's fields directly.
	 */
	public final class LoginStateMachine implements OnCompleteListener
	{
		public void start()
	    {
			// Only a machine still in STATE_START runs, so a second start on the same instance
			// does nothing.
			if (m_state == STATE_START)
				run();
		}
		
		@Override
		public void onComplete(Task task_)
		{
			// Completions are acted on only in the four AWAIT states; once the machine is done,
			// late callbacks are ignored.
			switch (m_state)
			{
				case STATE_AWAIT_ISAUTHENTICATED:
				case STATE_AWAIT_SIGNIN:
				case STATE_AWAIT_GETCURRENTPLAYERID:
				case STATE_AWAIT_REQUESTSERVERSIDEACCESS:
					run();
					break;

				default:
					break;
			}
		}
		
		private void run()
		{
			// CALL states start a task, switch to the matching AWAIT state and return, so the loop
			// resumes from onComplete; every other state uses continue to step on without waiting.
			for (;;)
			{
				Application.trace("LoginStateMachine STATE=%d", m_state);
				
				switch (m_state)
				{
					case STATE_START:
						m_state = STATE_CALL_ISAUTHENTICATED;
						continue;

					case STATE_CALL_ISAUTHENTICATED:
						refreshClient(GoogleClient.this);
						Application.trace("Checking if user is already authenticated...");
						m_task = GoogleClient.getSignInClient(GoogleClient.this).isAuthenticated();
						// The state is switched before the listener is added, so a completion that
						// arrives before run returns already finds the AWAIT state in onComplete.
						m_state = STATE_AWAIT_ISAUTHENTICATED;
						m_task.addOnCompleteListener(this);
						return;

					case STATE_AWAIT_ISAUTHENTICATED:
						if (!m_task.isSuccessful())
						{
							m_state = STATE_FAIL;
							continue;
						}

						boolean authenticated = ((AuthenticationResult)m_task.getResult()).authenticated;
						GoogleClient.setAuthenticated(GoogleClient.this, authenticated);

						if (isAuthenticated(GoogleClient.this))
						{
							m_state = STATE_CALL_GETCURRENTPLAYERID;
							continue;
						}

						// On a first failed check the flag is set and the attempt fails without
						// prompting: the first login reports failure, and a second login with the
						// user still signed out reaches STATE_CALL_SIGNIN.
						if (!isForceSignIn(GoogleClient.this))
						{
							Application.trace("User is not authenticated; next call will request manual sign-in.");
							setForceSignIn(GoogleClient.this);
							m_state = STATE_FAIL;
							continue;
						}

						m_state = STATE_CALL_SIGNIN;
						continue;

					
					case STATE_CALL_SIGNIN:
						refreshClient(GoogleClient.this);
						Application.trace("Requesting manual sign-in...");
						m_task = GoogleClient.getSignInClient(GoogleClient.this).signIn();
						m_state = STATE_AWAIT_SIGNIN;
						m_task.addOnCompleteListener(this);
						return;

					case STATE_AWAIT_SIGNIN:
						if (!m_task.isSuccessful())
						{
							m_state = STATE_FAIL;
							continue;
						}

						authenticated = ((AuthenticationResult)m_task.getResult()).authenticated;
						GoogleClient.setAuthenticated(GoogleClient.this, authenticated);

						if (!isAuthenticated(GoogleClient.this))
						{
							Application.trace("User is still not authenticated.");
							m_state = STATE_FAIL;
							continue;
						}

						m_state = STATE_CALL_GETCURRENTPLAYERID;
						continue;

					
					case STATE_CALL_GETCURRENTPLAYERID:
						refreshClient(GoogleClient.this);
						Application.trace("Fetching current player ID...");
						m_task = GoogleClient.getPlayersClient(GoogleClient.this).getCurrentPlayerId();
						m_state = STATE_AWAIT_GETCURRENTPLAYERID;
						m_task.addOnCompleteListener(this);
						return;

					case STATE_AWAIT_GETCURRENTPLAYERID:
						if (!m_task.isSuccessful())
						{
							m_state = STATE_FAIL;
							continue;
						}

						String playerId = (String)m_task.getResult();
						GoogleClient.setPlayerId(GoogleClient.this, playerId);

						m_state = STATE_CALL_REQUESTSERVERSIDEACCESS;
						continue;


					case STATE_CALL_REQUESTSERVERSIDEACCESS:
						refreshClient(GoogleClient.this);
						Application.trace("Requesting server-side access...");
						// Uses the client id given to the constructor; the string result is stored
						// as the server auth code in the next state.
						m_task = GoogleClient.getSignInClient(GoogleClient.this).requestServerSideAccess(m_googleClientId, false);
						m_state = STATE_AWAIT_REQUESTSERVERSIDEACCESS;
						m_task.addOnCompleteListener(this);
						return;

					case STATE_AWAIT_REQUESTSERVERSIDEACCESS:
						if (!m_task.isSuccessful())
						{
							m_state = STATE_FAIL;
							continue;
						}

						String serverAuthCode = (String)m_task.getResult();
						GoogleClient.setServerAuthCode(GoogleClient.this, serverAuthCode);

						m_state = STATE_SUCCESS;
						continue;

					
					case STATE_SUCCESS:
					{
						Application.trace("Authentication successful.");
						GoogleClient client; 
						// The status becomes authGranted before the native callback, which
						// receives the player id and auth code stored by the earlier AWAIT states.
						synchronized (m_authStatus) 
						{
							client = GoogleClient.this;
							client.m_authStatus = GoogleClientBase.AuthStatus.authGranted;
						}
						// STATE_DONE is set before the callback so the following continue reaches
						// the default case and returns, ending the loop.
						m_state = STATE_DONE;
						client.onAuthentificationComplete(true, GoogleClient.getPlayerId(client), GoogleClient.getServerAuthCode(GoogleClient.this));
						continue;
					}

					case STATE_FAIL:
					{
						// The exception comes from the last task run; an ApiException is turned
						// into the text built by getStatusMessage, any other exception contributes
						// its own message, and no exception just traces a plain failure.
						Exception exception = m_task != null ? m_task.getException() : null;
						String errorMessage = null;
						if (exception instanceof ApiException)
							errorMessage = getStatusMessage(((ApiException)exception).a);
						else if (exception != null)
							errorMessage = exception.getMessage();
						
						if (exception == null)
							Application.trace("Authentication failed.");
						else
							Application.trace("Authentication failed:\n%s", errorMessage);
						
						GoogleClientBase client;
						synchronized (m_authStatus) 
						{
							client = GoogleClient.this;
							client.m_authStatus = GoogleClientBase.AuthStatus.authRejected;
						}
						m_state = STATE_DONE;
						// Failure always reports empty strings, even when a player id was already
						// fetched and stored by an earlier step.
						client.onAuthentificationComplete(false, "", "");
						continue;
					}

					
					default:
						return;
				}
			}
		}

		
		/**
		 * STATE_DONE matches no case and falls to the default, which returns; the other values
		 * only need to be distinct from each other.
		 */
		private static final int STATE_START = -1;
		private static final int STATE_DONE = Integer.MAX_VALUE;

		private static final int STATE_CALL_ISAUTHENTICATED = 0;
		private static final int STATE_AWAIT_ISAUTHENTICATED = 1;
		private static final int STATE_CALL_SIGNIN = 2;
		private static final int STATE_AWAIT_SIGNIN = 3;
		private static final int STATE_CALL_GETCURRENTPLAYERID = 4;
		private static final int STATE_AWAIT_GETCURRENTPLAYERID = 5;
		private static final int STATE_CALL_REQUESTSERVERSIDEACCESS = 6;
		private static final int STATE_AWAIT_REQUESTSERVERSIDEACCESS = 7;
		private static final int STATE_SUCCESS = 8;
		private static final int STATE_FAIL = 9;
		

		private int m_state = STATE_START;
		private Task m_task;
	}
}
