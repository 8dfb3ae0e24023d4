/*
 * Picks the requested screen orientation for an activity. manageRotation reads the orientation
 * declared for the activity and the system auto-rotate setting. With auto-rotate on, it applies
 * the declared orientation as is. With auto-rotate off, it measures the current orientation; if
 * that fits the declaration, rotation is left to the user, otherwise it locks to a fixed
 * orientation derived from the declaration. If the activity info cannot be found, full-sensor
 * orientation is requested.
 */
package com.lorbeza.engine.application;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public class AutoRotationHandler {
	
	@SuppressWarnings({"deprecation"})
	private static int getCurrentOrientation(Activity activity) {
		boolean isPortrait;
		Point size = new Point();

		int currentRotation;

		// From API 30 on, size comes from the current window metrics and rotation from the
		// activity's display; older versions use the deprecated default display instead.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R) {
			WindowManager wm = activity.getSystemService(WindowManager.class);

			Rect bounds = wm.getCurrentWindowMetrics().getBounds();
			size.set(bounds.width(), bounds.height());

			currentRotation = activity.getDisplay().getRotation();

		} else {
			WindowManager wm = activity.getWindowManager();
			Display d = wm.getDefaultDisplay();

			currentRotation = d.getRotation();
			d.getSize(size);
		}

		// Width and height already follow the current rotation, so every rotation uses the same test. Example:
		// 1080x2400 at ROTATION_0 is portrait.
		isPortrait = size.x <= size.y;

		// Rotations of 180 or 270 select the reverse variant. For example, a 2400x1080 window at
		// ROTATION_270 gives REVERSE_LANDSCAPE, while at ROTATION_90 it gives LANDSCAPE.
		if (isPortrait) {
			switch (currentRotation) {
				case Surface.ROTATION_180:
				case Surface.ROTATION_270:
					return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;

				default:
					return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			}
		} else {
			switch (currentRotation) {
				case Surface.ROTATION_180:
				case Surface.ROTATION_270:
					return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;

				default:
					return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			}
		}
	}
	
	public static void manageRotation(Activity activity) {
		int activityOrientation;
		
		try {
			//Getting declared activity orientation
			ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
			
			activityOrientation = info.screenOrientation;
			
			// A missing setting reads as 0 and is handled like locked rotation.
			int accelerometerRotation = Settings.System.getInt(activity.getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION, 0);
			
			if (accelerometerRotation == 0) {
				//Accelerometer rotation is locked, so we have to change manually orientation
				int currentOrientation = getCurrentOrientation(activity);
				
				// Example: the declared orientation is SENSOR_LANDSCAPE. If the device is in
				// REVERSE_LANDSCAPE, this is allowed and USER is requested. If it is in PORTRAIT,
				// the orientation is locked to LANDSCAPE.
				if (isOrientationAllowed(currentOrientation, activityOrientation)) {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
				} else {
					activity.setRequestedOrientation(getLockOrientationFor(activityOrientation));
				}
				
			} else {
				//Accelerometer rotation is enabled, so the declared orientation applies
				activity.setRequestedOrientation(activityOrientation);
			}
		} catch (PackageManager.NameNotFoundException e) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		}
	}
	
	/**
	 * Turns a sensor-based declaration into one fixed orientation for use while rotation is
	 * locked. FULL_SENSOR becomes USER, and every other value passes through unchanged.
	 */
	private static int getLockOrientationFor(int activityOrientation) {
		int lockOrientation;
		
		switch(activityOrientation) {
			case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
				lockOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
				lockOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR:
				lockOrientation = ActivityInfo.SCREEN_ORIENTATION_USER;
				break;
			default:
				lockOrientation = activityOrientation;
				break;
		}
		
		return lockOrientation;
	}
	
	
	
	/**
	 * For fixed declarations, the current orientation must match exactly. Sensor declarations
	 * accept either direction of their axis. Any other declaration, such as UNSPECIFIED, accepts
	 * every orientation.
	 */
	private static boolean isOrientationAllowed(int currentOrientation, int activityOrientation) {
		boolean orientationAllowed;
		
		switch(activityOrientation) {
			case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
				orientationAllowed = currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
				orientationAllowed = currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
				orientationAllowed = currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
				orientationAllowed = currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
				orientationAllowed = currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
						currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
				break;
			case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
				orientationAllowed = currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
						currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				break;
			default:
				orientationAllowed = true;
				break;
		}
		
		return orientationAllowed;
	}
}
