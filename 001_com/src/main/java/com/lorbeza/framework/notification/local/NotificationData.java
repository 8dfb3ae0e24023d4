/*
 * A plain holder for one local notification. It can be written to and read from JSON for backup
 * storage, and it works out the next fire time of a repeating alarm. fireTime is in epoch
 * milliseconds, and repeatInterval is a period in milliseconds.
 */
package com.lorbeza.framework.notification.local;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationData
{
	public String title;
	public String subTitle;
	public String ticker;
	public int alarmId;
	public long fireTime;
	public long repeatInterval; // 0 if no repeat
	public boolean soundEnabled;
	public String soundfileName;
	public String channelId;
	
	
	/**
	 * A missing key takes the optX default (empty string, 0 or false), except channelId, which
	 * falls back to the default channel. It returns false only when the text is not valid JSON.
	 */
	public final boolean initializeWithJson(final String json)
	{
		try
		{
			JSONObject data = new JSONObject(json);
			this.title = data.optString("title");
			this.subTitle= data.optString("subTitle");
			this.ticker = data.optString("ticker");
			this.alarmId = data.optInt("alarmId");
			this.fireTime = data.optLong("fireTime");
			this.repeatInterval = data.optLong("repeatInterval");
			this.soundEnabled = data.optBoolean("soundEnabled");
			this.soundfileName = data.optString("soundfileName");
			this.channelId = data.optString("channelId", NotificationSettings.DEFAULT_CHANNEL_ID);
		}
		catch (JSONException e)
		{
			return false;
		}
		return true;		
	}
	
	
	public final boolean isExpired()
	{
		return (this.fireTime < System.currentTimeMillis());
	}
	
	
	public final boolean isRepeating()
	{
		return this.repeatInterval > 0;
	}	
	
	
	public final String toJsonString()
	{
		JSONObject data = new JSONObject();
		// Reflection writes every declared field under its own name, which matches the keys
		// initializeWithJson reads. Renaming a field would stop stored data from being read back.
		Field[] fields = this.getClass().getDeclaredFields();
		try
		{
			for (Field f : fields)
			{
				data.put(f.getName(), f.get(this));
			}
		}		
		catch (Exception e)
		{
			System.out.println(e);
		}
		return data.toString();
	}
	
	
	/**
	 * Updates the firing time of the notification to fire at the next repeating interval.
	 * Does nothing unless the notification repeats and has already expired.
	 */
	public final void updateFireTimeToNextRepeat()
	{
		if(this.isRepeating() == false
		|| this.isExpired() == false)
		{
			return;
		}
			
		long now = System.currentTimeMillis();
		// Integer division counts how many whole periods have passed, and the increment moves one
		// more so the result is after now. For example, fireTime 1000, interval 300 and now 1700
		// give 700 / 300 = 2, then 3, so the new fireTime is 1900.
		long numRepeats = (now - this.fireTime) / this.repeatInterval;
		this.fireTime += ++numRepeats * this.repeatInterval;		
	}
}
