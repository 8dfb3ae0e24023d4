package com.lorbeza.framework.amplitude;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event that AmplitudeManager forms: its name and the parameters added to it, merged into one
 * JSON object (a later value replaces an earlier one under the same key).
 */
public class AmplitudeEvent
{
   private final String m_name;

   private final JSONObject m_params = new JSONObject();

   public AmplitudeEvent(String p_name)
   {
      m_name = p_name;
   }

   public String getName()
   {
      return m_name;
   }

   public JSONObject getParams()
   {
      return m_params;
   }

   public void addParams(JSONObject p_params)
   {
      Iterator<String> keys = p_params.keys();
      while (keys.hasNext())
      {
         String key = keys.next();
         try
         {
            m_params.put(key, p_params.get(key));
         }
         catch (JSONException e)
         {
            throw new IllegalArgumentException(e);
         }
      }
   }
}
