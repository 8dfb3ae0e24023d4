/*
 * Wraps the MobileAppTracker singleton so the game engine can report installs, sessions, actions
 * and purchases, and set user attributes. init must run first, because every other method uses
 * _mobileAppTracker directly. It also starts a background thread that supplies the Google
 * advertising ID. The engine selects attributes by integer code: setInt, setBool and setString map
 * the code through HasOffers_Setter and switch on the result. Purchase items build up in
 * _eventItems through addMATEventItem until trackActionWithItems sends them as one action and
 * empties the list.
 */
package com.lorbeza.freemium.hasoffers;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.IActivityResultCallback;
import com.mobileapptracker.MATEventItem;
import com.mobileapptracker.MobileAppTracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HasOffersManager extends Activity implements IActivityResultCallback
{
	/**
	 * Integer codes 0 to 14 shared with the engine. Each setter handles only the codes whose name
	 * ends in its own type, and it ignores the rest in its default branch. For example,
	 * setString(2, "USD") sets the currency code, but setInt(2, 5) does nothing.
	 */
	public static enum HasOffers_Setter
	{
	    HasOffers_Setter_Age_Int(0),
	    HasOffers_Setter_App_Tracking_Enabled_Bool(1),
	    HasOffers_Setter_Currency_Code_String(2),
	    HasOffers_Setter_Debug_Mode_Bool(3),
	    HasOffers_Setter_Event_Attribute1_String(4),
	    HasOffers_Setter_Event_Attribute2_String(5),
	    HasOffers_Setter_Event_Attribute3_String(6),
	    HasOffers_Setter_Event_Attribute4_String(7),
	    HasOffers_Setter_Event_Attribute5_String(8),
	    HasOffers_Setter_Facebook_User_Id_String(9),
	    HasOffers_Setter_Gender_Int(10),
	    HasOffers_Setter_Google_User_Id_String(11),
	    HasOffers_Setter_Twitter_User_Id_String(12),
	    HasOffers_Setter_User_Email_String(13),
	    HasOffers_Setter_User_Id_String(14);
	    
	    private final int _value;

	    private HasOffers_Setter(int value)
	    {
	            this._value = value;
	    }

	    int value()
	    {
	            return this._value;
	    }
	    
	    /**
	     * Scans all fifteen constants one by one. It returns null when no constant carries the
	     * number, and the callers switch on the result without a check.
	     */
	    static HasOffers_Setter fromValue(int value)
	    {
	    	for (HasOffers_Setter setter : HasOffers_Setter.values())
		    {
		            if (setter.value() == value)
		            {
		                    return setter;
		            }
		    }
		    return null;
	    }
	}
	
	private Activity 			_activity 			= null;
	private MobileAppTracker	_mobileAppTracker 	= null;
	/**
	 * Pending items, filled by addMATEventItem and emptied only by trackActionWithItems.
	 */
	private List<MATEventItem>	_eventItems 		= new ArrayList<MATEventItem>();
	
	public HasOffersManager(Activity activity)
	{
		Application.trace("HasOffersManager.<init>()");
		_activity = activity;
	}
	
	/**
	 * The static init must come before getInstance. setExistingUser is called only when the flag
	 * is true, so false keeps the tracker's default.
	 */
	public void init(String advertiserId, String conversionKey, boolean isExistingUser)
	{
		Application.trace("HasOffers MobileAppTracking - init - advertiserId : " + advertiserId + ", conversionKey : " + conversionKey);
		MobileAppTracker.init(_activity.getApplicationContext(), advertiserId, conversionKey);
		_mobileAppTracker = MobileAppTracker.getInstance();
		_mobileAppTracker.setReferralSources(_activity);
		if (isExistingUser)
		{
			_mobileAppTracker.setExistingUser(true);
		}
		
		// getAdvertisingIdInfo blocks while it talks to Google Play services and may not be called
		// on the main thread, so it runs here. Until the thread finishes, sessions or actions may
		// be tracked without the ID. On any of the caught failures it is only traced, and the ID
		// stays unset.
		new Thread(
			new Runnable()
			{
				public void run()
				{
					try
					{
						AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(_activity.getApplicationContext());
						Application.trace("HasOffersManager - init : Google Play Advertising ID : " + adInfo.getId());
						_mobileAppTracker.setGoogleAdvertisingId(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
					}
					catch (IOException e)
					{
						Application.trace("HasOffersManager - init : IOException, message : " + e.getMessage());
					}
					catch (GooglePlayServicesNotAvailableException e)
					{
						Application.trace("HasOffersManager - init : GooglePlayServicesNotAvailableException, message : " + e.getMessage());
					}
					catch (GooglePlayServicesRepairableException e)
					{
						Application.trace("HasOffersManager - init : GooglePlayServicesRepairableException, message : " + e.getMessage());
					}
				}
			}
		).start();
	}
	
	/**
	 * Puts advName after the currency code, following the tracker's own argument order.
	 */
	public void trackAction(String action, String advName, double price, String currencyCode, String purchaseData, String purchaseAuth)
	{
		_mobileAppTracker.trackAction(action, price, currencyCode, advName, purchaseData, purchaseAuth);
	}
	
	/**
	 * Does nothing when no items are pending. For example, two addMATEventItem calls followed by
	 * this call send one action with two items and leave the list empty for the next purchase.
	 */
	public void trackActionWithItems(String action, String advName, double price, String currencyCode, String purchaseData, String purchaseAuth)
	{
		if (!_eventItems.isEmpty())
		{
			_mobileAppTracker.trackAction(action, _eventItems, price, currencyCode, advName, purchaseData, purchaseAuth);
			_eventItems.clear();
		}
	}
	
	public void trackSession()
	{
		_mobileAppTracker.trackSession();
	}
	
	/**
	 * Handles codes 0 (age) and 10 (gender). The trace text gives gender as 0 for m and 1 for f.
	 */
	public void setInt(int setter_int, int value)
	{
		switch (HasOffers_Setter.fromValue(setter_int))
		{
			case HasOffers_Setter_Age_Int:
				Application.trace("HasOffersManager : setAge, age : " + String.valueOf(value));
				_mobileAppTracker.setAge(value);
				break;
				
			case HasOffers_Setter_Gender_Int:
				Application.trace("HasOffersManager : setGender, gender(m = 0, f = 1) : " + String.valueOf(value));
				_mobileAppTracker.setGender(value);
				break;
				
			default:
				break;
		}
	}
	
	/**
	 * Handles codes 1 (app ad tracking) and 3 (debug mode).
	 */
	public void setBool(int setter_int, boolean value)
	{
		switch (HasOffers_Setter.fromValue(setter_int))
		{
			case HasOffers_Setter_App_Tracking_Enabled_Bool:
				Application.trace("HasOffersManager : setAppAdTrackingEnabled : " + (value ? "true" : "false"));
				_mobileAppTracker.setAppAdTrackingEnabled(value);
				break;
				
			case HasOffers_Setter_Debug_Mode_Bool:
				Application.trace("HasOffersManager : setDebugMode : " + (value ? "true" : "false"));
				_mobileAppTracker.setDebugMode(value);
				break;
				
			default:
				break;
		}
	}
	
	/**
	 * Handles codes 2, 4 to 9 and 11 to 14, each passed to the tracker setter of the same name.
	 */
	public void setString(int setter_int, String value)
	{
		switch (HasOffers_Setter.fromValue(setter_int))
		{
			case HasOffers_Setter_Currency_Code_String:
				Application.trace("HasOffersManager : setCurrencyCode, code : " + value);
				_mobileAppTracker.setCurrencyCode(value);
				break;
				
			case HasOffers_Setter_Event_Attribute1_String:
				Application.trace("HasOffersManager : setEventAttribute1, attribute : " + value);
				_mobileAppTracker.setEventAttribute1(value);
				break;
				
			case HasOffers_Setter_Event_Attribute2_String:
				Application.trace("HasOffersManager : setEventAttribute2, attribute : " + value);
				_mobileAppTracker.setEventAttribute2(value);
				break;
				
			case HasOffers_Setter_Event_Attribute3_String:
				Application.trace("HasOffersManager : setEventAttribute3, attribute : " + value);
				_mobileAppTracker.setEventAttribute3(value);
				break;
				
			case HasOffers_Setter_Event_Attribute4_String:
				Application.trace("HasOffersManager : setEventAttribute4, attribute : " + value);
				_mobileAppTracker.setEventAttribute4(value);
				break;
				
			case HasOffers_Setter_Event_Attribute5_String:
				Application.trace("HasOffersManager : setEventAttribute5, attribute : " + value);
				_mobileAppTracker.setEventAttribute5(value);
				break;
				
			case HasOffers_Setter_Facebook_User_Id_String:
				Application.trace("HasOffersManager : setFacebookUserId, id : " + value);
				_mobileAppTracker.setFacebookUserId(value);
				break;
				
			case HasOffers_Setter_Google_User_Id_String:
				Application.trace("HasOffersManager : setGoogleUserId, id : " + value);
				_mobileAppTracker.setGoogleUserId(value);
				break;
				
			case HasOffers_Setter_Twitter_User_Id_String:
				Application.trace("HasOffersManager : setTwitterUserId, id : " + value);
				_mobileAppTracker.setTwitterUserId(value);
				break;
				
			case HasOffers_Setter_User_Email_String:
				Application.trace("HasOffersManager : setUserEmail, email : " + value);
				_mobileAppTracker.setUserEmail(value);
				break;
				
			case HasOffers_Setter_User_Id_String:
				Application.trace("HasOffersManager : setUserId, id : " + value);
				_mobileAppTracker.setUserId(value);
				break;
				
			default:
				break;
		}
	}
	
	public void setLocation(double latitude, double longitude, double altitude)
	{
		Application.trace("HasOffersManager : setLocation, latitude : " + String.valueOf(latitude) + ", longitude : " + String.valueOf(longitude) + ", altitude : " + String.valueOf(altitude));
		_mobileAppTracker.setAltitude(altitude);
		_mobileAppTracker.setLatitude(latitude);
		_mobileAppTracker.setLongitude(longitude);
	}
	
	/**
	 * Sets the same field as the thread started in init. If both run, whichever reaches the
	 * tracker last decides the stored ID.
	 */
	public void setGoogleAdvertisingId(String advertisingId, boolean isLATEnabled)
	{
		_mobileAppTracker.setGoogleAdvertisingId(advertisingId, isLATEnabled);
	}
	
	/**
	 * Only queues the item; nothing is sent until trackActionWithItems.
	 */
	public void addMATEventItem(String item, int quantity, double unitPrice, double revenue, String attribute1, String attribute2, String attribute3, String attribute4, String attribute5)
	{
		_eventItems.add(
			createMATEventItem(item, quantity, unitPrice, revenue, attribute1, attribute2, attribute3, attribute4, attribute5)
		);
	}
	
	/**
	 * A negative quantity or unit price selects the attribute-only constructor, which drops
	 * quantity, price and revenue. Otherwise an empty attribute1 selects the numeric-only
	 * constructor, which drops attributes 2 to 5 even if they are set. For example, quantity 2,
	 * price 0.99 and attribute1 "" give a numeric item; quantity -1 gives an attribute-only item.
	 */
	private MATEventItem createMATEventItem(String item, int quantity, double unitPrice, double revenue, String attribute1, String attribute2, String attribute3, String attribute4, String attribute5)
	{
		MATEventItem eventItem;
		if (quantity < 0 || unitPrice < 0)
		{
			eventItem = new MATEventItem(item, attribute1, attribute2, attribute3, attribute4, attribute5);
		}
		else
		{
			if (attribute1.isEmpty())
			{
				eventItem = new MATEventItem(item, quantity, unitPrice, revenue);
			}
			else 
			{
				eventItem = new MATEventItem(item, quantity, unitPrice, revenue, attribute1, attribute2, attribute3, attribute4, attribute5);
			}
		}
		
		return eventItem;
	}
	
	/**
	 * Reports a session on every resume, so init must have run before the first resume.
	 */
	@Override
	public void onResume()
	{
		_mobileAppTracker.trackSession();
	}
	
	/**
	 * Only traces the result code; the request code and intent are not read.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		Application.trace("HasOffersManager - onActivityResult. ResultCode : " + resultCode);
	}
	
}
