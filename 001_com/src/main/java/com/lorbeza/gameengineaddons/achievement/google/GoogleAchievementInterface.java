package com.lorbeza.gameengineaddons.achievement.google;

/**
 * None of the action methods return a result. Outcomes come back through the listener's
 * achievementLoaded, achievementUpdated and authentificationComplete, each with a success flag. In
 * updateAchievement, type 0 means standard and 1 means incremental, and totalSteps is used only
 * when type is 1.
 */
public interface GoogleAchievementInterface
{
    
    /**
     * Listener for achievement
     * 
     */
    public interface GoogleAchievementListener
    {
        /**
         * 
         * @param success true on success
         * @param achievementId, The achievement id
         * 
         */
        public void achievementLoaded(boolean success, String achievementId);


        /**
         * 
         * @param achievementId, The achievement id
         * @param success true on success
         * 
         */
    	public void achievementUpdated(String achievementId,boolean success);
		
        
        /**
         * 
         * @param success true on success
         * @param username, The current username you have logged
         * 
         */
        public void authentificationComplete(boolean success, String username);

    }


    /** Is API Available, i.e Google Play Service has been installed or not on the phone
     * 
     * @return true if available
     */
    public boolean isAPIAvailable();
	
	/** Authenticate the player from google leaderboard services */	
	public void authenticatePlayer();
	
	/** Show achievements popup */
	public void showAchievements();
		
	/** Load achievement */
    public void loadAchievements();
    
    /** Increment the achievement step 
     * 
     *  @param achievementId   - The achievement id
     *   
     *  @param incrementStep   - The step increment
     *
     *  @param type            - Achievement type [0] standard [1] incremental
     * 
     *  @param totalSteps      - Used by incremental achievements only, the total steps of the achievements
     *
     */
    public void updateAchievement(String achievementId, int incrementStep, int type, int totalSteps);


    /**
     * Reset the player's achievements in the Google's AchievementsManager
     * 
     */
    public void resetAchievements(String achievementId);


}
