package com.lorbeza.engine.application;

import java.util.Locale;

public class StringUtils {

	public static boolean isNullOrEmpty(String value) {
		return value == null || value.isEmpty();
	}	


	public static String toLowerUTF8( String s )
	{
		// Locale can be overriden from the user to something that doesn't match
		// the current Unicode version of native code string comparison.
		// Locale.ROOT is non-specific to any language.
		return s.toLowerCase( Locale.ROOT );
	}	
	
	public static String toUpperUTF8( String s )
	{
		// Locale can be overriden from the user to something that doesn't match
		// the current Unicode version of native code string comparison.
		// Locale.ROOT is non-specific to any language.
		return s.toUpperCase( Locale.ROOT );
	}	
	
	/**
	 * Each dash-separated group is parsed as hex and written in base 32 without padding, then the
	 * results are concatenated. Example: "00ff-10" gives 255 -> "7v" and 16 -> "g", so the result
	 * is "7vg".
	 */
	public static String uuidToBase32( String uuid )
	{
		String strDeviceToken32 = "";
		String bytes[] = uuid.split("-");
		
		for( String token : bytes )
		{
			// A group above 0x7fffffffffffffff throws NumberFormatException.
			long n = Long.parseLong( token,16 );
			strDeviceToken32 += Long.toString( n, 32 );
		}
		return strDeviceToken32;
	}	
}
