/*
 * Relays engine calls to the MobileAppTracker SDK. init must come first: it sets up the SDK with
 * the application context, stores its shared instance, sets referral sources and the existing-user
 * flag, then starts a background thread that looks up the Google Play advertising ID and passes it
 * on; every other method uses that stored tracker. Profile values arrive as integer codes that the
 * three typed setters map through HasOffers_Setter. Purchase items are queued by addMATEventItem
 * and then sent and cleared together by trackActionWithItems.
 */
package com.lorbeza.dex.hasoffers;

import android.app.Activity;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.lorbeza.freemium.hasoffers.HasOffersManagerInteface;
import com.lorbeza.engine.application.Application;
import com.mobileapptracker.MATEventItem;
import com.mobileapptracker.MobileAppTracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HasOffersManagerImpl implements HasOffersManagerInteface
{
    /**
     * Each constant's code equals its declaration position, 0 through 14; callers pass these
     * integers rather than the enum itself.
     */
    public enum HasOffers_Setter
    {
        HasOffers_Setter_Age_Int (0),
        HasOffers_Setter_App_Tracking_Enabled_Bool (1),
        HasOffers_Setter_Currency_Code_String (2),
        HasOffers_Setter_Debug_Mode_Bool (3),
        HasOffers_Setter_Event_Attribute1_String (4),
        HasOffers_Setter_Event_Attribute2_String (5),
        HasOffers_Setter_Event_Attribute3_String (6),
        HasOffers_Setter_Event_Attribute4_String (7),
        HasOffers_Setter_Event_Attribute5_String (8),
        HasOffers_Setter_Facebook_User_Id_String (9),
        HasOffers_Setter_Gender_Int (10),
        HasOffers_Setter_Google_User_Id_String (11),
        HasOffers_Setter_Twitter_User_Id_String (12),
        HasOffers_Setter_User_Email_String (13),
        HasOffers_Setter_User_Id_String (14);

        private final int _value;

        HasOffers_Setter(int value)
        {
            this._value = value;
        }

        int value()
        {
            return this._value;
        }

        /**
         * Linear scan over the constants; a code matching none of them, such as 15 or -1, gives
         * null.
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

    private Activity _activity = null;

    private MobileAppTracker _mobileAppTracker = null;
    /**
     * Items waiting to be sent; addMATEventItem fills the list and trackActionWithItems empties
     * it.
     */
    private List<MATEventItem> _eventItems = new ArrayList<>();

    public HasOffersManagerImpl(Activity activity)
    {
        Application.trace("HasOffersManager.<init>()");
        _activity = activity;
    }

    public void init(String advertiserId, String conversionKey, boolean existingUser)
    {
        Application.trace("HasOffers MobileAppTracking - init - advertiserId : " + advertiserId);

        // The application context is passed rather than the activity itself.
        MobileAppTracker.init(_activity.getApplicationContext(), advertiserId, conversionKey);
        _mobileAppTracker = MobileAppTracker.getInstance();
        _mobileAppTracker.setReferralSources(_activity);

        if (existingUser)
        {
            _mobileAppTracker.setExistingUser(true);
        }

        // The advertising ID reaches the tracker asynchronously, so tracking calls made right
        // after init can run before it is set.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    // Please make sure to NOT run this method on the main thread!
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(_activity.getApplicationContext());
                    Application.trace("HasOffersManager - init : Google Play Advertising ID : " + adInfo.getId());
                    _mobileAppTracker.setGoogleAdvertisingId(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
                }
                catch (IOException e)
                {
                    // After any of these failures the ID is only traced and left unset, and init
                    // has already returned.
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
        }).start();
    }

    public void trackAction(String eventName, String refId, double revenue, String currency, String inAppPurchaseData, String inAppSignature)
    {
        // The SDK takes refId after currency, so the arguments are reordered from this method's
        // own parameter order.
        _mobileAppTracker.measureAction(eventName, revenue, currency, refId, inAppPurchaseData, inAppSignature);
    }

    public void trackActionWithItems(String eventName, String refId, double revenue, String currency, String inAppPurchaseData, String inAppSignature)
    {
        // With no queued items nothing is measured at all; trackAction is the path that measures
        // an action without items.
        if (!_eventItems.isEmpty())
        {
            _mobileAppTracker.measureAction(eventName, _eventItems, revenue, currency, refId, inAppPurchaseData, inAppSignature);
            // The list is cleared only after sending, so each queued item goes out with exactly
            // one action.
            _eventItems.clear();
        }
    }

    public void trackSession()
    {
        _mobileAppTracker.measureSession();
    }

    public void setInt(int setter, int value)
    {
        // Only codes 0 and 10 act here; any other code, such as 1 for a boolean setting, falls to
        // the default and is ignored.
        switch (HasOffers_Setter.fromValue(setter))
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

    public void setBool(int setter, boolean result)
    {
        // Only codes 1 and 3 act here; the rest are ignored.
        switch (HasOffers_Setter.fromValue(setter))
        {
            case HasOffers_Setter_App_Tracking_Enabled_Bool:
                Application.trace("HasOffersManager : setAppAdTrackingEnabled : " + (result ? "true" : "false"));
                _mobileAppTracker.setAppAdTrackingEnabled(result);
                break;
            case HasOffers_Setter_Debug_Mode_Bool:
                Application.trace("HasOffersManager : setDebugMode : " + (result ? "true" : "false"));
                _mobileAppTracker.setDebugMode(result);
                break;
            default:
                break;
        }
    }

    public void setString(int setter, String result)
    {
        // Acts on codes 2, 4 through 9 and 11 through 14; the integer codes 0 and 10 and the
        // boolean codes 1 and 3 are ignored.
        switch (HasOffers_Setter.fromValue(setter))
        {
            case HasOffers_Setter_Currency_Code_String:
                Application.trace("HasOffersManager : setCurrencyCode, code : " + result);
                _mobileAppTracker.setCurrencyCode(result);
                break;
            case HasOffers_Setter_Event_Attribute1_String:
                Application.trace("HasOffersManager : setEventAttribute1, attribute : " + result);
                _mobileAppTracker.setEventAttribute1(result);
                break;
            case HasOffers_Setter_Event_Attribute2_String:
                Application.trace("HasOffersManager : setEventAttribute2, attribute : " + result);
                _mobileAppTracker.setEventAttribute2(result);
                break;
            case HasOffers_Setter_Event_Attribute3_String:
                Application.trace("HasOffersManager : setEventAttribute3, attribute : " + result);
                _mobileAppTracker.setEventAttribute3(result);
                break;
            case HasOffers_Setter_Event_Attribute4_String:
                Application.trace("HasOffersManager : setEventAttribute4, attribute : " + result);
                _mobileAppTracker.setEventAttribute4(result);
                break;
            case HasOffers_Setter_Event_Attribute5_String:
                Application.trace("HasOffersManager : setEventAttribute5, attribute : " + result);
                _mobileAppTracker.setEventAttribute5(result);
                break;
            case HasOffers_Setter_Facebook_User_Id_String:
                Application.trace("HasOffersManager : setFacebookUserId, id : " + result);
                _mobileAppTracker.setFacebookUserId(result);
                break;
            case HasOffers_Setter_Google_User_Id_String:
                Application.trace("HasOffersManager : setGoogleUserId, id : " + result);
                _mobileAppTracker.setGoogleUserId(result);
                break;
            case HasOffers_Setter_Twitter_User_Id_String:
                Application.trace("HasOffersManager : setTwitterUserId, id : " + result);
                _mobileAppTracker.setTwitterUserId(result);
                break;
            case HasOffers_Setter_User_Email_String:
                Application.trace("HasOffersManager : setUserEmail, email : " + result);
                _mobileAppTracker.setUserEmail(result);
                break;
            case HasOffers_Setter_User_Id_String:
                Application.trace("HasOffersManager : setUserId, id : " + result);
                _mobileAppTracker.setUserId(result);
                break;
            default:
                break;
        }
    }

    public void setLocation(double latitude, double longitude, double altitude)
    {
        Application.trace("HasOffersManager : setLocation, latitude : " + String.valueOf(latitude) + ", longitude : " + String.valueOf(longitude) + ", altitude : " + String.valueOf(altitude));
        // All three coordinates are written on every call; there is no way to set just one.
        _mobileAppTracker.setAltitude(altitude);
        _mobileAppTracker.setLatitude(latitude);
        _mobileAppTracker.setLongitude(longitude);
    }

    public void setGoogleAdvertisingId(String advertiserId, boolean setLAT)
    {
        // Writes the same tracker setting as the background lookup started by init, so whichever
        // of the two runs last is what the tracker keeps.
        _mobileAppTracker.setGoogleAdvertisingId(advertiserId, setLAT);
    }

    public void addMATEventItem(String item, int quantity, double unitPrice, double revenue, String attribute1, String attribute2, String attribute3, String attribute4, String attribute5)
    {
        // The item is only queued; nothing is sent until trackActionWithItems.
        _eventItems.add(createMATEventItem(item, quantity, unitPrice, revenue, attribute1, attribute2, attribute3, attribute4, attribute5));
    }

    /**
     * Picks one of three item shapes: a negative quantity or unit price gives the attributes-only
     * form (a negative revenue alone does not); otherwise a non-empty attribute1 gives the full
     * form; otherwise the plain form with quantity, price and revenue.
     */
    private MATEventItem createMATEventItem(String item, int quantity, double unitPrice, double revenue, String attribute1, String attribute2, String attribute3, String attribute4, String attribute5)
    {
        // Items with a negative quantity or price carry only their attributes
        if (quantity < 0 || (quantity < 0) || unitPrice < 0.0)
        {
            return new MATEventItem(item, attribute1, attribute2, attribute3, attribute4, attribute5);
        }

        // All five attributes are kept only when attribute1 is non-empty.
        if (!attribute1.isEmpty())
        {
            return new MATEventItem(item, quantity, unitPrice, revenue, attribute1, attribute2, attribute3, attribute4, attribute5);
        }

        // For example, quantity 2, price 0.99, attribute1 "" and attribute2 "x" land here, and "x"
        // is dropped.
        return new MATEventItem(item, quantity, unitPrice, revenue);
    }
}
