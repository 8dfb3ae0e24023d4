/*
 * Turns rotation-vector events into rotation matrices for the listener. After activation it drops
 * the first 59 events. The 60th event sets the origin: a snapshot of the current pose in relative
 * mode, or the identity in absolute mode. From then on, each event yields offset × origin × sensor
 * in relative mode, or offset × sensor in absolute mode, each adjusted for screen orientation. The
 * first matrix sent flips the state to calibrated, and changing the mode or the initial rotation,
 * or a reset in relative mode, re-runs the origin step on the next event.
 */
package com.lorbeza.engine.application;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.security.InvalidParameterException;

public class RotationSensor extends OrientationSensor {
	
	/**
	 * Applied last, on the left, in both modes; setInitialRotation sets it, it starts as the
	 * identity, and activate() does not reset it.
	 */
	private float[] m_offsetMatrix;
	private float[] m_frameMatrix;
	private float[] m_originMatrix;
	private float[] m_sensorMatrix;
	/**
	 * Counts events up to INITIAL_SAMPLES only while uncalibrated; after calibration it stays at
	 * INITIAL_SAMPLES.
	 */
	private int m_samples;
	private boolean m_isCalibrated;
	private int m_orientationMode;
	
	private static final int INITIAL_SAMPLES = 60;
	private static final int ORIENTATION_MODE_NOTSET = -1;	// Not set orientation mode (initial state).

	public RotationSensor(SensorManager sm) {
		super(sm);
		
		int dim = Matrix.LENGTH;
		
		m_offsetMatrix = new float[dim];
		m_sensorMatrix = new float[dim];
		m_originMatrix = new float[dim];
		m_frameMatrix = new float[dim];
		
		m_samples = 0;
		m_isCalibrated = false;
		m_orientationMode = ORIENTATION_MODE_NOTSET;
		Matrix.identity(m_offsetMatrix);
	}
	
	public static boolean isAvailable(SensorManager sm) {
		return sm.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null;
	}

	@Override
	public void activate() throws IllegalStateException {
		// The mode must be chosen first because the 60th event picks the origin according to the
		// mode.
		if (m_orientationMode == ORIENTATION_MODE_NOTSET) {
			throw new IllegalStateException("The Orientation Mode must be set before activating the sensor");
		}
		
		m_samples = 0;
		m_isCalibrated = false;
		Matrix.identity(m_sensorMatrix);
		Matrix.identity(m_originMatrix);
		Matrix.identity(m_frameMatrix);
		
		m_sensorManager.registerListener(this, m_sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_GAME);
		Application.trace("RotationSensor: Activated");
		
		// Listeners learn first that the sensor is uncalibrated; the calibrated notice follows
		// after the warm-up events.
		notifyStateChanged(m_isCalibrated);
	}
	
	@Override 
	public void deactivate() {
		m_sensorManager.unregisterListener(this, m_sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR));
		Application.trace("RotationSensor: Deactivated");
		
		m_samples = 0;
		m_isCalibrated = false;
		
		notifyStateChanged(m_isCalibrated);
	}
	
	@Override
	public void onRotationVectorChanged(long uEvent, float[] matrix) {
		SensorManager.getRotationMatrixFromVector(m_sensorMatrix, matrix);
		
		if (m_isCalibrated == false) {
			m_samples++;
			// Exact equality is reached once per calibration; the reset paths step the count from
			// 60 back to 59 so that the next event lands here again.
			if (m_samples == INITIAL_SAMPLES) {
				if (m_orientationMode == ORIENTATION_MODE_RELATIVE) {
					Application.trace("RotationSensor: Applying rotation for RELATIVE orientation mode");
					takeSnapshot();
				}
				else {
					Application.trace("RotationSensor: Applying rotation for ABSOLUTE orientation mode");
					Matrix.identity(m_originMatrix);
				}
			}
			else {
				return;
			}
		}
		
		if (m_orientationMode == ORIENTATION_MODE_RELATIVE) {
			// Right after a snapshot the origin is a transpose, and for a rotation matrix the
			// transpose is its inverse, so origin × sensor undoes the pose held at snapshot time.
			m_frameMatrix = Matrix.multiply(m_originMatrix, m_sensorMatrix);
			m_frameMatrix = Matrix.multiply(m_offsetMatrix, m_frameMatrix);
			m_frameMatrix = applyScreenOrientation(m_frameMatrix);
		}
		else {
			m_frameMatrix = Matrix.multiply(m_offsetMatrix, m_sensorMatrix);
			m_frameMatrix = applyScreenOrientation(m_frameMatrix);
		}
		

		notifyOrientationChanged(m_frameMatrix);
		
		if (m_isCalibrated == false) {
			m_isCalibrated = true;
			notifyStateChanged(m_isCalibrated);
		}
	}

	@Override
	public void resetOrientation() {
		takeSnapshot();
		
		if (m_orientationMode == ORIENTATION_MODE_RELATIVE) {
			// A count below 60 means warm-up is still running and is left alone; at 60 it drops to
			// 59 so that one more event takes the snapshot again.
			if (m_samples == INITIAL_SAMPLES) {
				m_samples--;
			}
			m_isCalibrated = false;
			notifyStateChanged(m_isCalibrated);
		}
	}

	@Override
	public void setInitialRotation(float[] rotMatrix) throws InvalidParameterException {
		 // The check runs before the copy, so an array of the wrong size leaves the current offset
		 // unchanged.
		 if ( rotMatrix.length != Matrix.LENGTH) {
	         throw new InvalidParameterException(String.format("Invalid rotation matrix 3x3: size must be %d", Matrix.LENGTH));
		 }		
		
		 System.arraycopy( rotMatrix, 0, m_offsetMatrix, 0, m_offsetMatrix.length );
		 Application.trace("RotationSensor: Initial rotation matrix set");
		 Matrix.trace(m_offsetMatrix);
		 
		 if (m_samples == INITIAL_SAMPLES) {
			 m_samples--;
		 }
		 
		 m_isCalibrated = false;
		 notifyStateChanged(m_isCalibrated);
	}


	@Override
	public void setOrientationMode(int mode) throws InvalidParameterException {
		if (mode != ORIENTATION_MODE_ABSOLUTE && mode != ORIENTATION_MODE_RELATIVE) {
			throw new InvalidParameterException(String.format("Invalid orientation mode [%d]", mode));
		}
		
		// Setting the same mode again keeps the current calibration.
		if (mode == m_orientationMode) {
			return;
		}
		
		m_orientationMode = mode;
		
		if (m_samples == INITIAL_SAMPLES) {
			m_samples--;
		}
		 
		m_isCalibrated = false;
		notifyStateChanged(m_isCalibrated);
	}
	
	public void takeSnapshot() {
		// Built from the latest event's matrix; before any event since activate(), that matrix is
		// the identity.
		m_originMatrix = applyScreenOrientation(m_sensorMatrix);
		m_originMatrix = Matrix.getTranspose(m_originMatrix);
	}

}
