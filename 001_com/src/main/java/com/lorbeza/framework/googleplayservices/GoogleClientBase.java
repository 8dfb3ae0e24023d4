/*
 * Declares the contract for a Google sign-in client: login, logout, disconnect, a connection
 * check, a version and access to the concrete GoogleClient. It holds the client id and the
 * AuthStatus shared with subclasses, and declares onAuthentificationComplete as a native callback
 * implemented outside Java.
 */
package com.lorbeza.framework.googleplayservices;

public abstract class GoogleClientBase 
{
	public enum AuthStatus
	{
		authUnknown,
		authGranted,
		authRejected,
	}
	
	//=========================================================================
	// -- PROTECTED ATTRIBUTES                                              --
	//=========================================================================

	protected String m_googleClientId;
	/**
	 * Starts null here; GoogleClient sets it to authUnknown in its constructor and to authGranted
	 * or authRejected when its login state machine ends.
	 */
	protected AuthStatus m_authStatus;

	//=========================================================================
	// -- PUBLIC IMPLEMENTATION:                                            --
	//=========================================================================
	public abstract void login(); 
	public abstract void logOut();
	public abstract void disconnect();
	public abstract boolean isConnectedToSystem();
	
	//=========================================================================
	// -- PUBLIC ACCESSOR IMPLEMENTATIONS:                                  --
	//=========================================================================
	public abstract int getVersion();
	
	public abstract GoogleClient getClient();

	//=========================================================================
	// -- GLUE IMPLEMENTATION:                                              --
	//=========================================================================
	public native void onAuthentificationComplete(boolean success, String playerId, String serverAuthCode);

}
