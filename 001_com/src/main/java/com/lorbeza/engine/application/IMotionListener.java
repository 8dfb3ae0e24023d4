package com.lorbeza.engine.application;

/**
 * Receives the processed readings of a MotionSensor.
 */
public interface IMotionListener {
	void onOrientationChanged(float[] rotationMatrix);

	void onOrientationStateChanged(boolean isEnabled);
}
