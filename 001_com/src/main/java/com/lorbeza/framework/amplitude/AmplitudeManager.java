/*
 * Wraps the Amplitude SDK client for event, user-property and revenue logging. An event is built
 * in steps: beginEvent opens an AmplitudeEvent in m_currentEvent, the addEventParam variants merge
 * one-level JSON objects into it, and commitEvent logs it and clears it, so calls must follow that
 * order. User properties go out as separate Identify operations, and purchases as Revenue objects.
 * The constructor needs ActivityManager to return the running activity.
 */
package com.lorbeza.framework.amplitude;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Identify;
import com.amplitude.api.Revenue;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.GameActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AmplitudeManager
{
   /**
    * Shared SDK client from Amplitude.getInstance(), configured once in the constructor.
    */
   private AmplitudeClient m_amplitudeApi;

   /**
    * Event being built. It is null before the first beginEvent and after each successful commit.
    */
   private AmplitudeEvent m_currentEvent;

   private HashMap<String, Object> m_tweaks; // TODO en faire quelque chose

   public AmplitudeManager(boolean p_bTrackSessions, String p_key)
   {
      Application.trace("AmplitudeManager.<init>()");
      GameActivity mainActivity = ActivityManager.getActivity();

      m_amplitudeApi = Amplitude.getInstance();
      m_amplitudeApi.trackSessionEvents(p_bTrackSessions);
      // The activity serves as the SDK context, and its Application is handed over for foreground
      // session tracking.
      m_amplitudeApi.initialize(mainActivity, p_key);
      m_amplitudeApi.enableForegroundTracking(mainActivity.getApplication());

      m_currentEvent = null; // null means no event is tracked.

      m_tweaks = new HashMap<String, Object>();
   }

   public void beginEvent(String p_name)
   {
      Application.trace("Beginning a new event : %s", p_name);
      // An open event only produces a trace. It is then replaced, and its collected params are
      // discarded without being logged.
      if (m_currentEvent != null)
         Application.trace("An event is already being formed");

      m_currentEvent = new AmplitudeEvent(p_name);
   }

   public void commitEvent()
   {
      if (m_currentEvent == null)
         Application.trace("No event is being formed. Call beginEvent first");

      // The event is logged and cleared only when both the client and an open event exist. A
      // second commit without a new beginEvent therefore only traces.
      if (m_amplitudeApi != null && m_currentEvent != null)
      {
         Application.trace("Committing event %s: %s", m_currentEvent.getName(),
               m_currentEvent.getParams().toString());
         m_amplitudeApi.logEvent(m_currentEvent.getName(), m_currentEvent.getParams());

         m_currentEvent = null; // the event has been committed
      }
   }

   public void addEventParam(HashMap<String, Object> p_data)
   {
      addEventParamObject(p_data);
   }

   public void addEventParam(String p_key, ArrayList p_data)
   {
      // The list becomes a JSONArray stored under p_key in a one-key object. If put throws, the
      // trace is written and the object is still merged without that key.
      JSONArray jsonArray = new JSONArray(p_data);
      JSONObject jsonObject = new JSONObject();
      try
      {
         jsonObject.put(p_key, jsonArray);
      }
      catch (JSONException e)
      {
         Application.trace(e.getStackTrace().toString());

      }

      if (m_currentEvent == null)
         Application.trace("No event is being formed. Call beginEvent first");
      else
         m_currentEvent.addParams(jsonObject);
   }

   /**
    * When Application.isDebug() is true, this returns without adding anything. Unlike the public
    * variants, it drops the value with no trace when no event is open.
    */
   private void addEventParamObject(String p_key, Object p_data)
   {
      if( Application.isDebug())
         return;
      JSONObject jsonObject = new JSONObject();
      try
      {
         jsonObject.put(p_key, p_data);
      }
      catch (JSONException e)
      {
         Application.trace(e.getStackTrace().toString());
      }

      if (m_currentEvent != null)
         m_currentEvent.addParams(jsonObject);
   }

   public void addEventParamObject(HashMap<String, Object> p_data)
   {
      // Each map entry becomes a top-level param of the current event.
      JSONObject jsonObject = new JSONObject(p_data);

      if (m_currentEvent == null)
         Application.trace("No event is being formed. Call beginEvent first");
      else
         m_currentEvent.addParams(jsonObject);
   }

   public void overrideUserId(String p_userId)
   {
      if (m_amplitudeApi != null)
      {
         Application.trace("AmplitudeManager.overrideUserId(%s)", p_userId);
         m_amplitudeApi.setUserId(p_userId);
      }
   }

   public void setUserProperty(String p_key, String p_data)
   {
      // Each overload sends its own Identify with a single set operation, so the numeric overloads
      // keep the value's type.
      Identify identify = new Identify().set(p_key, p_data);
      m_amplitudeApi.identify(identify);
   }

   public void setUserProperty(String p_key, int p_data)
   {
      Identify identify = new Identify().set(p_key, p_data);
      m_amplitudeApi.identify(identify);
   }

   public void setUserProperty(String p_key, long p_data)
   {
      Identify identify = new Identify().set(p_key, p_data);
      m_amplitudeApi.identify(identify);
   }

   public void setUserProperty(String p_key, float p_data)
   {
      Identify identify = new Identify().set(p_key, p_data);
      m_amplitudeApi.identify(identify);
   }

   public void setUserProperty(String p_key, double p_data)
   {
      Identify identify = new Identify().set(p_key, p_data);
      m_amplitudeApi.identify(identify);
   }

   public void setUserProperty(String p_key, ArrayList p_data)
   {
      // The list is stored as a JSON array property.
      JSONArray jsonArray = new JSONArray(p_data);
      Identify identify = new Identify().set(p_key, jsonArray);
      m_amplitudeApi.identify(identify);
   }

   public void setUserProperties(HashMap<String, Object> p_data)
   {
      // All map entries are sent as user properties in one call.
      JSONObject jsonObject = new JSONObject(p_data);
      m_amplitudeApi.setUserProperties(jsonObject);
   }

   public void logRevenue(String p_id, int p_quantity, double p_price, String p_revenueType,
         String p_receipt, String p_signature)
   {
      Application.trace(
            "AmplitudeManager.logRevenue() %s, %d, %f, %s, %s, %s",
            p_id,
            p_quantity,
            p_price,
            p_revenueType,
            p_receipt,
            p_signature);

      // Product id, quantity, type, price, and receipt with its signature are gathered into one
      // Revenue that logRevenueV2 sends.
      Revenue revenue = new Revenue().setProductId(p_id).setQuantity(p_quantity)
            .setRevenueType(p_revenueType);
      revenue.setPrice(p_price).setReceipt(p_receipt, p_signature);

      m_amplitudeApi.logRevenueV2(revenue);
   }
}
