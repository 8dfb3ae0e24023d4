/*
 * Provides a main-thread Handler for posting work to the UI thread, plus a debug logger whose tag
 * names the calling file and line. trace logs only when the native isDebug returns true; an
 * UnsatisfiedLinkError from that call is swallowed, so nothing is logged.
 */
package com.lorbeza.engine.application;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.ads.EnumMappings;

public class Application { 
	static Handler s_uiHandler = new Handler(Looper.getMainLooper());
	
	public static Handler getHandler() {
		return s_uiHandler;
	}
	
	public static void runInUiThread(Runnable r) {
		s_uiHandler.post(r);
	}
	
	public static void trace(String format, Object... args) {
		boolean debug = false;
		try {
			if (isDebug()) {
				debug = true;
			}
		} catch (UnsatisfiedLinkError ex) {
		}

		if (debug) {
			StackTraceElement method = Thread.currentThread().getStackTrace()[3];
			
			String fileName = method.getFileName();
			String tag;

			if (fileName == null) {
				String className = method.getClassName();
				int lastSeparator = className.lastIndexOf('.');
				
				if (lastSeparator != -1) {
					className = className.substring(lastSeparator + 1);
				}
				
				fileName = EnumMappings.concatTwoStrings(className, ".java");
			}
			
			int lineNumber = method.getLineNumber();
			tag = "LorbezaSDK/";
			// A negative line number gives a tag such as "LorbezaSDK/Foo.java"; otherwise it gives
			// "LorbezaSDK/Foo.java:42".
			if (lineNumber < 0) {
				tag += fileName;
			} else {
				tag += String.format("%s:%d", fileName, lineNumber);
			}
			
			Log.d(tag, String.format(format, args));
		}
	}

	public static native boolean isDebug();
}
