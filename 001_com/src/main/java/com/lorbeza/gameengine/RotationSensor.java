/*
 * Turns rotation-vector readings into rotation matrices. It skips the first readings while the
 * sensor settles, then reports each later reading with an offset and the screen orientation
 * applied. In relative mode, a stored origin (the transpose of the screen-adjusted pose at
 * snapshot time) is multiplied in first. Absolute mode uses the raw sensor pose.
 * setOrientationMode must precede activate, and each activate resets calibration, so every
 * activation settles again and takes a fresh snapshot.
 */
package com.lorbeza.gameengine;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.security.InvalidParameterException;

public class RotationSensor extends OrientationSensor
{
  /**
   * Readings 1 to 9 only update m_sensorMatrix and return early. The tenth sets m_isCalibrated,
   * picks the origin, and is the first one reported.
   */
  private static final int INITIAL_SAMPLES = 10;
  private static final int ORIENTATION_MODE_NOTSET = -1;

  /**
   * Multiplied into every reported matrix. It is identity unless setInitialRotation copies one in.
   */
  private float[] m_offsetMatrix = new float[Matrix.LENGTH];
  private float[] m_sensorMatrix = new float[Matrix.LENGTH];
  /**
   * Inverse of the snapshot pose in relative mode, identity in absolute mode.
   */
  private float[] m_originMatrix = new float[Matrix.LENGTH];
  private float[] m_frameMatrix = new float[Matrix.LENGTH];
  private int     m_samples = 0;
  private boolean m_isCalibrated = false;

  /**
   * Starts unset so that activate refuses to run until a mode is chosen.
   */
  private int     m_orientationMode = ORIENTATION_MODE_NOTSET;

  public RotationSensor(Activity activity, SensorManager sensorManager)
  {
    super(activity,sensorManager);
    Matrix.identity(m_offsetMatrix);
  }

  public static boolean isAvailable(SensorManager sensorManager)
  {
    Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    return sensor != null;
  }

  public void activate() throws IllegalStateException
  {
    if (m_orientationMode == ORIENTATION_MODE_NOTSET)
    {
      throw new IllegalStateException("The Orientation Mode must be set before activating the sensor");
    }

    // Resets state so stale readings from an earlier activation never count toward calibration or
    // the origin.
    m_samples = 0;
    m_isCalibrated = false;
    Matrix.identity(m_sensorMatrix);
    Matrix.identity(m_originMatrix);
    Matrix.identity(m_frameMatrix);

    m_sensorManager.registerListener(this, m_sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_GAME);
    Application.trace("RotationSensor: Activated");
  }

  public void deactivate()
  {
    m_sensorManager.unregisterListener(this, m_sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR));
    Application.trace("RotationSensor: Deactivated");
  }

  @Override
  public void setOrientationMode(int mode) throws InvalidParameterException
  {
    // Rejects any value other than 0 or 1.
    if (mode != ORIENTATION_MODE_ABSOLUTE && mode != ORIENTATION_MODE_RELATIVE)
    {
      throw new InvalidParameterException(String.format("Invalid orientation mode [%d]", mode));
    }

    // Setting the same mode again keeps the current origin.
    if (mode != m_orientationMode)
    {
      m_orientationMode = mode;

      // Before calibration, only the mode is stored. onRotationVectorChanged picks the origin on
      // the tenth reading.
      if (m_isCalibrated)
      {
        if (m_orientationMode == ORIENTATION_MODE_ABSOLUTE)
        {
          Matrix.identity(m_originMatrix);
          Application.trace("RotationSensor: Orientation mode changed to ABSOLUTE");
        }
        else
        {
          Application.trace("RotationSensor: Orientation mode changed to RELATIVE");
          takeSnapshot();
          Application.trace("RotationSensor: Took rotation snapshot on mode change");
        }
      }
    }
  }

  @Override
  public void setInitialRotation(float[] rotationMatrix) throws InvalidParameterException
  {
    if (rotationMatrix.length != Matrix.LENGTH)
    {
      throw new InvalidParameterException(String.format("Invalid rotation matrix 3x3: size must be %d", Matrix.LENGTH));
    }

    // Copied element by element, so later writes to the caller's array leave the offset unchanged.
    System.arraycopy(rotationMatrix, 0, m_offsetMatrix, 0, m_offsetMatrix.length);

    Application.trace("RotationSensor: Initial rotation matrix set");
    Matrix.trace(m_offsetMatrix);
  }

  public void takeSnapshot()
  {
    // Reads the latest sensor matrix. For a rotation, the transpose is the inverse, so multiplying
    // it with later readings cancels out the pose held now.
    m_originMatrix = applyScreenOrientation(m_sensorMatrix);
    m_originMatrix = Matrix.getTranspose(m_originMatrix);
  }

  protected void onRotationVectorChanged(long timestamp, float[] data)
  {
    // Overwritten in place on every reading, including uncalibrated ones, so takeSnapshot always
    // sees the latest pose.
    SensorManager.getRotationMatrixFromVector(m_sensorMatrix, data);

    if (!m_isCalibrated)
    {
      m_samples++;
      if (m_samples == INITIAL_SAMPLES)
      {
        m_isCalibrated = true;
        if (m_orientationMode == ORIENTATION_MODE_RELATIVE)
        {
          takeSnapshot();
        }
        else
        {
          Matrix.identity(m_originMatrix);
        }
        Application.trace("RotationSensor: Took rotation snapshot once calibrated for RELATIVE orientation mode");
      }
      else
      {
        return;
      }
    }

    if (m_orientationMode == ORIENTATION_MODE_RELATIVE)
    {
      // The order is fixed: origin times sensor gives rotation since the snapshot, then the offset
      // is applied on the left, then the screen orientation.
      m_frameMatrix = Matrix.multiply(m_originMatrix, m_sensorMatrix);
      m_frameMatrix = Matrix.multiply(m_offsetMatrix, m_frameMatrix);
      m_frameMatrix = applyScreenOrientation(m_frameMatrix);
    }
    else // m_orientationMode == ORIENTATION_MODE_ABSOLUTE
    {
      // Absolute mode skips the origin and applies only the offset and the screen orientation.
      m_frameMatrix = Matrix.multiply(m_offsetMatrix, m_sensorMatrix);
      m_frameMatrix = applyScreenOrientation(m_frameMatrix);
    }

    notifyOrientationChanged(m_frameMatrix);
  }
}
