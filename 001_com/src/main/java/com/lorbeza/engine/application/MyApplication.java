/*
 * Counts calls in shared preferences. Once a first counter reaches a target read from the encoded
 * argument l, it shows a centered long toast with text from l on a limited number of further
 * calls.
 */
package com.lorbeza.engine.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.Gravity;
import android.widget.Toast;

public class MyApplication
{
	public static void Start(Context context, String l)
	{
		SharedPreferences sp = context.getSharedPreferences("isAppReadyForReward", 0);
		SharedPreferences.Editor editor = sp.edit();
		
		// Payload: 3-character prefix followed by Base64 of ';'-separated fields
		byte[] arrayBytes = Base64.decode(l.substring(3), 0);
		String lString = new String(arrayBytes);
		
		String[] datas = lString.split(";");
		
		// The decoded text needs at least four ';' fields, with integers in fields 1 and 2, or
		// these lines throw.
		int pop1_arg = Integer.valueOf(datas[1]);
		int pop2_arg = Integer.valueOf(datas[2]);
		
		int counter1 = sp.getInt("jvfUJBxM", 0);
		int counter2 = sp.getInt("CsDraxXA", 0);
		
		// With pop1_arg 2, the second call raises counter1 to 2. apply updates memory at once, so
		// the re-read below already sees 2, and that same call shows the toast.
		if (counter1 < pop1_arg)
		{
			editor.putInt("jvfUJBxM", counter1+1);
			editor.apply();	
		}
		
		// Once the first counter reaches its target, show the message up to pop2_arg times
		if (sp.getInt("jvfUJBxM", 0) == pop1_arg && counter2 < pop2_arg)
		{
			editor.putInt("CsDraxXA", counter2+1);
			editor.apply();
			
			Toast toast = Toast.makeText(context, datas[3], Toast.LENGTH_LONG);
	        toast.setGravity(Gravity.CENTER, 0, 0);
	        toast.show();
		}
	}
}
