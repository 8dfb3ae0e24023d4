/*
 * Base for orientation sensors. It defines the relative and absolute modes and the snapshot, mode
 * and initial-rotation operations that subclasses supply. It also delivers each computed rotation
 * matrix to the listener kept by MotionSensor.
 */
package com.lorbeza.gameengine;

import android.app.Activity;
import android.hardware.SensorManager;

public abstract class OrientationSensor extends MotionSensor
{
  public static final int ORIENTATION_MODE_RELATIVE = 0;
  public static final int ORIENTATION_MODE_ABSOLUTE = 1;

  /**
   * Factor that converts nanosecond sensor timestamps to seconds.
   */
  protected static final float NS2S = 1.0f / 1000000000.0f;

  OrientationSensor(Activity activity, SensorManager sensorManager)
  {
    super(activity, sensorManager);
  }

  public abstract void takeSnapshot();
  public abstract void setOrientationMode(int mode);
  public abstract void setInitialRotation(float[] rotationMatrix);

  protected void notifyOrientationChanged(float[] rotationMatrix)
  {
    // With no listener set, matrices are dropped.
    if (m_listener != null)
    {
      m_listener.onOrientationChanged(rotationMatrix);
    }
  }
}
