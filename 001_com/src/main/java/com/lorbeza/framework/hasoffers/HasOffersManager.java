/*
 * Wraps the Tune attribution SDK behind integer-coded setters and event calls. The static create
 * starts Tune from manifest metadata and hooks activity lifecycle callbacks. init starts Tune
 * again from network config, keeps the instance in _tune and fetches the Google advertising ID on
 * a background thread. The other instance methods call through _tune, so init must run first.
 * addTuneEventItem queues purchase items, and measureEventWithItems sends them together and then
 * drops them.
 */
package com.lorbeza.framework.hasoffers;

import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.GameEngineApplication;
import com.lorbeza.engine.application.HconfHelper;
import com.lorbeza.engine.application.Utils;
import com.tune.Tune;
import com.tune.TuneEvent;
import com.tune.TuneEventItem;
import com.tune.TuneGender;
import com.tune.ma.application.TuneActivityLifecycleCallbacks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HasOffersManager
{
	/**
	 * Integer codes that callers pass as varName to setInt, setBool and setString. The suffix
	 * tells which setter handles a code, and a code sent to another setter falls into its default
	 * branch and is ignored.
	 */
	public enum HasOffers_Setter
	{
		HasOffers_Setter_Age_Int (0),
		HasOffers_Setter_App_Tracking_Enabled_Bool (1),
		HasOffers_Setter_Currency_Code_String (2),
		HasOffers_Setter_Debug_Mode_Bool (3),
		HasOffers_Setter_Facebook_User_Id_String (4),
		HasOffers_Setter_Gender_Int (5),
		HasOffers_Setter_Google_User_Id_String (6),
		HasOffers_Setter_Twitter_User_Id_String (7),
		HasOffers_Setter_User_Email_String (8),
		HasOffers_Setter_User_Id_String (9);
		
		private final int _value;
		
		private HasOffers_Setter(int value)
		{
			_value = value;
		}    
		
        /**
         * Scans all constants for a matching code and returns null when none matches, e.g. for 10
         * or -1.
         */
        static HasOffers_Setter fromValue(int value) 
        {
            for (HasOffers_Setter e : values())
                if (e.value() == value)
                    return e;
            
            return null;
        }
		
        int value()
		{
			return _value;
		}
	}
	
	/**
	 * Null until init runs, so calling the setters or measure calls before init throws
	 * NullPointerException.
	 */
	private Tune _tune = null;
	/**
	 * addTuneEventItem fills this list and measureEventWithItems consumes it, clearing it after
	 * each send.
	 */
	private List<TuneEventItem> _eventItems = new ArrayList<TuneEventItem>();
	
	/**
	 * Starts Tune with the advertiser id and conversion key from the application's manifest
	 * metadata. It does not set _tune, so init is still needed before the instance methods.
	 */
	public static void	create(GameEngineApplication application)
	{
		Log.d("HasOffersManager", "HasOffersManager initialization");
		
		String advertiserId = Utils.getMetadataFromAndroidManifest(application, "HasOffersAdvertiserId");
		String conversionKey = Utils.getMetadataFromAndroidManifest(application, "HasOffersConversionKey");
		
		Tune.init(application, advertiserId, conversionKey);
		application.registerActivityLifecycleCallbacks(new TuneActivityLifecycleCallbacks());
	}
	
	/**
	 * Starts Tune with ids from network config rather than the manifest, then takes the shared
	 * instance. existingUser true marks the user as existing, and false leaves the SDK default.
	 */
	public void	init(boolean existingUser)
	{
		String advertiserId = HconfHelper.readNetwork("hasoffers advertiser id");
		String conversionKey = HconfHelper.readNetwork("hasoffers conversion key");
		Tune.init(ActivityManager.getActivity().getApplicationContext(), advertiserId, conversionKey);
		_tune = Tune.getInstance();
		if (existingUser)
		{
			_tune.setExistingUser(true);
		}
		
		// Fetching the advertising ID blocks on Play services, so it runs on its own thread, and
		// init returns before the ID is set.
		Thread thread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ActivityManager.getActivity().getApplicationContext());
					// A null info skips the setter. Each caught failure is only traced, which
					// leaves the advertising ID unset.
					if (adInfo != null)
					{
						Application.trace("HasOffersManager - init : Google Play Advertising ID : " + adInfo.getId());
						_tune.setGoogleAdvertisingId(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
					}
				} catch (IOException exception)
				{
					Application.trace("HasOffersManager - init : IOException, message : " + exception.getMessage());
				} catch (GooglePlayServicesNotAvailableException exception)
				{
					Application.trace("HasOffersManager - init : GooglePlayServicesNotAvailableException, message : " + exception.getMessage());
				} catch (GooglePlayServicesRepairableException exception)
				{
					Application.trace("HasOffersManager - init : GooglePlayServicesRepairableException, message : " + exception.getMessage());
				}
			}
		});
		
		thread.start();
	}
	
	/**
	 * Sends one event at once, with no items or receipt, and leaves the queued items untouched.
	 */
	public void	measureEvent(String eventName, String advertiserRefId, double revenue, String currencyCode)
	{
		TuneEvent event = new TuneEvent(eventName);
		event.withAdvertiserRefId(advertiserRefId);
		event.withRevenue(revenue);
		event.withCurrencyCode(currencyCode);
		_tune.measureEvent(event);
	}
	
	/**
	 * When no items are queued, the whole event, revenue and receipt included, is dropped without
	 * sending. Otherwise the items are attached and the queue is cleared, so each item is sent
	 * once.
	 */
	public void	measureEventWithItems(String eventName, String advertiserRefId, double revenue, String currencyCode, String receiptData, String receiptSignature)
	{
		if (!_eventItems.isEmpty())
		{			
			TuneEvent event = new TuneEvent(eventName);
			event.withAdvertiserRefId(advertiserRefId);
			event.withRevenue(revenue);
			event.withCurrencyCode(currencyCode);
			event.withCurrencyCode(currencyCode);
			event.withReceipt(receiptData, receiptSignature);
			event.withEventItems(_eventItems);
			_tune.measureEvent(event);
			_eventItems.clear();
		}
	}
		
	/**
	 * varName must be one of the enum codes, because fromValue returns null otherwise and
	 * switching on null throws NullPointerException.
	 */
	public void	setInt(int varName, int value)
	{
		switch (HasOffers_Setter.fromValue(varName))
		{
		case HasOffers_Setter_Age_Int:
			{	
				Application.trace("HasOffersManager : setAge, age : " + String.valueOf(value));
				_tune.setAge(value);
			}
			break;
		case HasOffers_Setter_Gender_Int:
			{
				Application.trace("HasOffersManager : setGender, gender(m = 0, f = 1) : " + String.valueOf(value));
				// Only 0 and 1 map to a gender. A value of 2, for example, is traced but sets
				// nothing.
				switch (value)
				{
				case 0:
					_tune.setGender(TuneGender.MALE);
					break;
				case 1:
					_tune.setGender(TuneGender.FEMALE);
					break;
				default:
					break;
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Handles only the two _Bool codes, and the same null rule as setInt applies to unknown codes.
	 */
	public void	setBool(int varName, boolean value)
	{
		switch (HasOffers_Setter.fromValue(varName))
		{
		case HasOffers_Setter_App_Tracking_Enabled_Bool:
			{
				Application.trace("HasOffersManager : setAppAdTrackingEnabled : " + (value ? "true" : "false"));
				_tune.setAppAdTrackingEnabled(value);
			}
			break;
		case HasOffers_Setter_Debug_Mode_Bool:
			{	
				Application.trace("HasOffersManager : setDebugMode : " + (value ? "true" : "false"));
				_tune.setDebugMode(value);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Handles the six _String codes and ignores the two _Int and two _Bool codes.
	 */
	public void	setString(int varName, String value)
	{
		switch (HasOffers_Setter.fromValue(varName))
		{
		case HasOffers_Setter_Currency_Code_String:
			{
				Application.trace("HasOffersManager : setCurrencyCode, code : " + value);
				_tune.setCurrencyCode(value);
			}
			break;
		case HasOffers_Setter_Facebook_User_Id_String:
			{
				Application.trace("HasOffersManager : setFacebookUserId, id : " + value);
				_tune.setFacebookUserId(value);
			}
			break;
		case HasOffers_Setter_Google_User_Id_String:
			{
				Application.trace("HasOffersManager : setGoogleUserId, id : " + value);
				_tune.setGoogleUserId(value);
			}
			break;
		case HasOffers_Setter_Twitter_User_Id_String:
			{
				Application.trace("HasOffersManager : setTwitterUserId, id : " + value);
				_tune.setTwitterUserId(value);	
			}
			break;
		case HasOffers_Setter_User_Email_String:
			{
				Application.trace("HasOffersManager : setUserEmail, email : " + value);
				_tune.setUserEmail(value);
			}
			break;
		case HasOffers_Setter_User_Id_String:
			{
				Application.trace("HasOffersManager : setUserId, id : " + value);
				_tune.setUserId(value);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Arguments come in altitude, latitude, longitude order, and each goes to its own Tune setter.
	 */
	public void	setLocation(double altitude, double latitude, double longitude)
	{
		Application.trace("HasOffersManager : setLocation, latitude : " + String.valueOf(altitude) + ", longitude : " + String.valueOf(latitude) + ", altitude : " + String.valueOf(longitude));
		_tune.setAltitude(altitude);
		_tune.setLatitude(latitude);
		_tune.setLongitude(longitude);
		
	}
	
	public void	setPackageName(String packageName)
	{
		Application.trace("HasOffersManager : setPackageName = " + packageName);
		_tune.setPackageName(packageName);
	}

	public void	setGoogleAdvertisingId(String advertiserId, boolean isAdTrackingEnabled)
	{
		_tune.setGoogleAdvertisingId(advertiserId, isAdTrackingEnabled);
	}
	
	/**
	 * Nothing is sent here. The item waits in _eventItems until the next measureEventWithItems.
	 */
	public void	addTuneEventItem(String name, int quantity, double unitPrice, double revenue, String attribute1, String attribute2, String attribute3, String attribute4, String attribute5)
	{
		_eventItems.add(createTuneEventItem(name, quantity, unitPrice, revenue, attribute1, attribute2, attribute3, attribute4, attribute5));
	}
	
	/**
	 * Builds an item in one of three shapes. A negative quantity or unit price keeps only the
	 * attributes, so quantity -1 gives the name plus five attributes and no numbers. Otherwise an
	 * empty attribute1 keeps only quantity, unit price and revenue, and a non-empty one keeps
	 * both. In those two cases attribute1 must be non-null, since isEmpty is called on it. Revenue
	 * is never checked for sign.
	 */
	private TuneEventItem createTuneEventItem(String name, int quantity, double unitPrice, double revenue, String attribute1, String attribute2, String attribute3, String attribute4, String attribute5)
	{
		TuneEventItem eventItem = new TuneEventItem(name);
		
		if (quantity < 0 || quantity < 0 || unitPrice < 0)
		{
			eventItem.withAttribute1(attribute1);
			eventItem.withAttribute2(attribute2);
			eventItem.withAttribute3(attribute3);
			eventItem.withAttribute4(attribute4);
			eventItem.withAttribute5(attribute5);
			return eventItem;
		}
		else
		{
			if (attribute1.isEmpty())
			{
				eventItem.withQuantity(quantity);
				eventItem.withUnitPrice(unitPrice);
				eventItem.withRevenue(revenue);
				return eventItem;
			}
			else
			{
				eventItem.withQuantity(quantity);
				eventItem.withUnitPrice(unitPrice);
				eventItem.withRevenue(revenue);
				eventItem.withAttribute1(attribute1);
				eventItem.withAttribute2(attribute2);
				eventItem.withAttribute3(attribute3);
				eventItem.withAttribute4(attribute4);
				eventItem.withAttribute5(attribute5);
				return eventItem;
			}
		}
	}
}
