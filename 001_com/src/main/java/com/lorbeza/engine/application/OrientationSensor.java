/*
 * Base for orientation sensors: subclasses set the mode, the initial rotation and resets, and they
 * report through the notify methods, which pass events to the MotionSensor listener and do nothing
 * when none is set.
 */
package com.lorbeza.engine.application;

import android.hardware.SensorManager;

public abstract class OrientationSensor extends MotionSensor{
	
	public static final int ORIENTATION_MODE_ABSOLUTE = 1; // Absolute (from device) orientation mode.
	public static final int ORIENTATION_MODE_RELATIVE = 0; // Relative (to initial position) orientation mode.
	
	/**
	 * Multiply a nanosecond delta by this to get seconds, e.g. 16,000,000 ns × NS2S = 0.016 s.
	 */
	protected static final float NS2S = 1.0f / 1000000000.0f; // Nanosec to Sec.
	
	public OrientationSensor(SensorManager sm) {
		super(sm);
	}
	
	public abstract void setOrientationMode(int mode);
	public abstract void setInitialRotation(float[] rotMatrix);
	public abstract void resetOrientation();
	
	
	public void notifyOrientationChanged(float[] matrix) {
		if (m_listener != null) {
			m_listener.onOrientationChanged(matrix);
		}
	}
	
	public void notifyStateChanged(boolean isCalibrated) {
		if (m_listener != null) {
			m_listener.onOrientationStateChanged(isCalibrated);
		}
	}
}
