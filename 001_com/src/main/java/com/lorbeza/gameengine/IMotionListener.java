/*
 * Callback through which a sensor hands each new rotation matrix onward.
 */
package com.lorbeza.gameengine;

public interface IMotionListener
{
  public void onOrientationChanged(float[] rotationMatrix);
}
