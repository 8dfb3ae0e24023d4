package com.lorbeza.framework.helpshift;

/**
 * The Helpshift manager. Its statics tell the application class how Helpshift gets its push token:
 * through Firebase, by a HelpshiftFirebaseListener on FirebaseMessagingManager.
 */
public class HelpShiftManager extends HelpShiftManagerBase
{
	private static HelpshiftFirebaseListener firebaseListener;

	public static Boolean useFirebaseListener()
	{
		return Boolean.TRUE;
	}

	/**
	 * Registers the one HelpshiftFirebaseListener of the process.
	 */
	public static synchronized void addFirebaseListener()
	{
		if (firebaseListener == null)
		{
			firebaseListener = new HelpshiftFirebaseListener();
		}
	}
}
