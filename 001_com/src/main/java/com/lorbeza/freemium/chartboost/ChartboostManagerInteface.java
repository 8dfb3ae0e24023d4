package com.lorbeza.freemium.chartboost;

/**
 * Link between the native code and the Chartboost SDK.
 * It's just a wrapper.
 * 
 */
public interface ChartboostManagerInteface
{

    /**
     * Chartboost manager listener
     * 
     */
    public interface ChartboostManagerListener
    {
        /**
         * Interstitial closed
         * 
         * @param cached True, if a new interstitial has been cached
         */
        public void interstitialClosed(boolean cached);
        /**
         * Ad data received
         * 
         * @param wasDisplayed,   return true if the ad is displayed in the app
         * @param ad_location,    the ad location
         */
        public void getAdData(boolean wasDisplayed,String ad_location);
        
        /**
         * Showed ad data received
         * 
         * @param wasClicked,   return true if the ad is clicked
         * @param ad_location,    the ad location
         */
        public void showedAdData(boolean wasClicked,String ad_location);
    }

    /* Creation / destruction */
    /** Life cycle */
    public void onStart();
    /**
     * Counterpart of onStart; both belong to the life cycle group and take no arguments.
     */
    public void onStop();

    /* Session */
    /**
     * Startup of the Chartboost SDK
     * 
     * @param appId Chartboost application id
     * @param appSignature Chartboost application signature
     */
    public void startSession(String appId, String appSignature);

    /* Interstitial */
    public void cacheInterstitial(String location);
    /**
     * Asks about one location only, so a cached interstitial for one location says nothing about
     * another.
     */
    public boolean hasCachedInterstitial(String location);
    /**
     * Returns a boolean, unlike cacheInterstitial. The later close is reported separately through
     * ChartboostManagerListener.interstitialClosed.
     */
    public boolean showInterstitial(String location);
    /**
     * Takes no location, unlike the other interstitial calls.
     */
    public void closeInterstitial();

    /* Ad data */
    public void getAdData(String location);

    /* Showed ad data */
    public void showedAdData(String location);
    
}
