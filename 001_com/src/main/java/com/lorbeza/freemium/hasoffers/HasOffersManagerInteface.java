/*
 * Declares the calls a caller makes into a conversion-tracking wrapper: init takes an app id, key
 * and debug flag, then sessions and named actions with revenue are tracked, event items are
 * described, and int-keyed values, GPS location and the Google advertising id are passed in.
 */
package com.lorbeza.freemium.hasoffers;

public interface HasOffersManagerInteface
{
    /* Initialization */
    public void init(String appId, String appKey, boolean debuggable);

    /* Session */
    public void trackSession();

    /* Event tracking */
    public void trackAction(
    		String actionName,
    		String conversionRef,
    		double revenueAmount,
    		String revenueCurrency,
    		String eventItemName,
    		String transactionId);

    /**
     * Takes the same parameters as trackAction, except that the item argument holds names rather
     * than one name.
     */
    public void trackActionWithItems(
    		String actionName,
    		String conversionRef,
    		double revenueAmount,
    		String revenueCurrency,
    		String eventItemNames,
    		String transactionId);

    /**
     * Describes one event item by name, quantity, revenue and unit price, plus five string
     * attributes.
     */
    public void addMATEventItem(
    		String itemName,
    		int quantity,
    		double revenueAmount,
    		double unitPrice,
    		String attribute1,
    		String attribute2,
    		String attribute3,
    		String attribute4,
    		String attribute5);

    /* Values */
    public void setInt(int key, int value);
    /**
     * Like setInt and setBool, selects its target with an int key rather than by name.
     */
    public void setString(int key, String value);
    public void setBool(int key, boolean value);
    
    /* gps */
    public void setLocation(double latitude, double longitude, double altitude);

    /* Google Advertising Id */
    public void setGoogleAdvertisingId(String advertisingId, boolean limitAdTracking);
}
