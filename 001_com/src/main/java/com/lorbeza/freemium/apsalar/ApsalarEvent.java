/*
 * Holds one analytics event as a name plus a JSON object of parameters; addParameter fills the
 * object and toJson returns that same live object rather than a copy.
 */
package com.lorbeza.freemium.apsalar;

import org.json.JSONException;
import org.json.JSONObject;

public class ApsalarEvent
{
	private final String m_name;
	private final JSONObject m_json;

	public ApsalarEvent(String name){
		m_name = name;
		m_json = new JSONObject();
	}

	public final String getName() {
		return m_name;
	}

	public final JSONObject toJson(){
		return m_json;
	}

	public final void addParameter(String name, Object value)
	{
		try
		{
			m_json.put(name, value);
		}
		catch(JSONException exception)
		{
			exception.printStackTrace();
		}
	}
}
