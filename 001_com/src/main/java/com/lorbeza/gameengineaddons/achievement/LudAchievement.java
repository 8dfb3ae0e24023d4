package com.lorbeza.gameengineaddons.achievement;

import com.lorbeza.engine.application.GameActivity;
import com.lorbeza.gameengineaddons.achievement.google.GoogleAchievementInterface;

/**
 * Common base for the achievement services that the older engine drives. The native on* methods
 * receive the outcome of the requests.
 */
public abstract class LudAchievement implements GoogleAchievementInterface
{
	public LudAchievement(GameActivity activity)
	{
	}

	public abstract boolean isConnectedToSystem();

	public native void onAuthentificationComplete(boolean success, String errorMessage);
	public native void onAchievementLoaded(boolean success, String achievementsData);
	public native void onAchievementUpdated(String achievementId, boolean success);
}
