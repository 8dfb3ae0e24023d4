package com.lorbeza.framework.achievement;

/**
 * Common base for the achievement services that the engine drives. onAuthentificationComplete and
 * onAchievementLoaded are implemented natively and receive the outcome of the requests.
 */
public abstract class AchievementBase
{
	//=========================================================================
	// -- PUBLIC IMPLEMENTATION:                                            --
	//=========================================================================
	public abstract void authenticatePlayer();
	public abstract boolean isAPIAvailable();
	public abstract boolean isConnectedToSystem();
	public abstract void loadAchievements();
	public abstract void showAchievements();
	public abstract void updateAchievement(String achievementKey, int currentStepCount, int stepCount, int totalStepCount);
	public abstract void resetAchievements(String achievementKey);

	//=========================================================================
	// -- GLUE IMPLEMENTATION:                                              --
	//=========================================================================
	public native void onAuthentificationComplete(boolean success, String errorMessage);
	public native void onAchievementLoaded(boolean success, String achievementsData);
}
