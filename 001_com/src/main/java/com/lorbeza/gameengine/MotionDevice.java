/*
 * Connects an activity's rotation-vector sensor to native code: it creates a RotationSensor only
 * when the device reports one, listens to it, and passes each matrix to notifyOrientationEvent.
 * Because the sensor may be absent, every call checks for null first. Whether the sensor is active
 * depends on two flags: the running flag set by onStart and onStop, and the enabled flag. Calling
 * them in either order gives the same result. setOrientationMode must run before the sensor is
 * first activated.
 */
package com.lorbeza.gameengine;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorManager;

public class MotionDevice implements IMotionListener
{
  private OrientationSensor m_orientationSensor;
  private boolean           m_orientationEnabled;
  private boolean           m_isRunning = false;

  public MotionDevice(Activity activity)
  {
    SensorManager sensorManager = (SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);

    if (RotationSensor.isAvailable(sensorManager))
    {
      m_orientationSensor = new RotationSensor(activity, sensorManager);
    }
    if (m_orientationSensor != null)
    {
      m_orientationSensor.setListener(this);
    }
  }

  public void onStart()
  {
    m_isRunning = true;
    // Activates only if orientation was enabled earlier. With no mode set yet,
    // RotationSensor.activate throws IllegalStateException.
    if ((m_orientationSensor != null) && m_orientationEnabled)
    {
      m_orientationSensor.activate();
    }
  }

  public void onStop()
  {
    m_isRunning = false;
    if (m_orientationSensor != null)
    {
      m_orientationSensor.deactivate();
    }
  }

  public void setOrientationEnabled(boolean value)
  {
    m_orientationEnabled = value;
    // While stopped, only the flag is stored, and onStart applies it later. While running, the
    // change takes effect at once.
    if (m_isRunning && (m_orientationSensor != null))
    {
      if (m_orientationEnabled)
      {
        m_orientationSensor.activate();
      }
      else
      {
        m_orientationSensor.deactivate();
      }
    }
  }

  public void setOrientationMode(int mode)
  {
    if (m_orientationSensor != null)
    {
      m_orientationSensor.setOrientationMode(mode);
    }
  }

  public void setInitialRotation(float[] rotationMatrix)
  {
    if (m_orientationSensor != null)
    {
      m_orientationSensor.setInitialRotation(rotationMatrix);
    }
  }

  /**
   * Makes the current pose the new origin for relative mode.
   */
  public void resetOrientation()
  {
    if (m_orientationSensor != null)
    {
      m_orientationSensor.takeSnapshot();
    }
  }

  @Override
  public void onOrientationChanged(float[] rotationMatrix)
  {
    // Forwards the matrix unchanged to the native side.
    notifyOrientationEvent(rotationMatrix);
  }

  public native void notifyOrientationEvent(float[] rotationMatrix);
}
