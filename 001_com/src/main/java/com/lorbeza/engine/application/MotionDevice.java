/*
 * Bridges a rotation-based orientation sensor to native code and controls when it runs. The
 * constructor creates a RotationSensor only if the system reports one available, and it registers
 * itself as that sensor's listener. Its callbacks pass matrices and state changes straight to
 * native methods. onStart and onStop track whether the host is running, and setOrientationEnabled
 * records the wanted state, which takes effect at once only while running.
 */
package com.lorbeza.engine.application;

import android.content.Context;
import android.hardware.SensorManager;

public class MotionDevice implements IMotionListener
{
	private OrientationSensor	m_orientationSensor;
	/**
	 * Defaults to false, so onStart activates nothing until setOrientationEnabled(true) has been
	 * called.
	 */
	private boolean				m_orientationEnabled;
	private boolean				m_isRunning = false;
	
	public MotionDevice()
	{	
		// Stays null when no rotation sensor exists, and every method that touches the sensor
		// checks for null and then does nothing.
		m_orientationSensor = null;

		SensorManager manager = (SensorManager)ActivityManager.getActivity().getSystemService(Context.SENSOR_SERVICE);
		
		if(RotationSensor.isAvailable(manager))
		{
			m_orientationSensor = new RotationSensor(manager);
			m_orientationSensor.setListener(this);
		}
    }
	
	//----------------------------------------------------------------------------
	
	public native void notifyOrientationEvent(float[] value);
	public native void notifyOrientationStateEvent(boolean isActive);
	
	//----------------------------------------------------------------------------
	
	public final boolean hasOrientation()
    {
        return m_orientationSensor != null;
    }
	
	//----------------------------------------------------------------------------
	
	@Override
	public void onOrientationChanged(float[] rotationMatrix) 
	{
		// The matrix is handed to native code as received.
		notifyOrientationEvent(rotationMatrix);
	}

	@Override
	public void onOrientationStateChanged(boolean isEnabled) 
	{
		notifyOrientationStateEvent(isEnabled);
	}
	
	//----------------------------------------------------------------------------
	
	public void onStart()
	{
		m_isRunning = true;

		if(m_orientationSensor != null && m_orientationEnabled)
		{
			m_orientationSensor.activate();
		}
	}

	//----------------------------------------------------------------------------

	public void onStop()
	{
		m_isRunning = false;

		// Deactivates regardless of m_orientationEnabled. The flag is kept, so the next onStart
		// reactivates the sensor if the flag is still true.
		if(m_orientationSensor != null)
		{
			m_orientationSensor.deactivate();
		}
	}

	
	//----------------------------------------------------------------------------
	
	public void resetOrientation()
    {
        if(m_orientationSensor != null)
        {
        	m_orientationSensor.resetOrientation();
        }
    }
     
	//----------------------------------------------------------------------------
	
    public void setInitialRotation(float[] anglesInDegree)
    {
        if(m_orientationSensor != null)
        {
        	m_orientationSensor.setInitialRotation(anglesInDegree);
        }
    }

    //----------------------------------------------------------------------------

    public void setOrientationEnabled(boolean enabled)
    {
        m_orientationEnabled = enabled;

        // While stopped only the flag changes, and onStart applies it later.
        if(m_isRunning)
        {
            if (m_orientationSensor != null)
            {
                if(enabled)
                {
                    m_orientationSensor.activate();
                }
                else
                {
                    m_orientationSensor.deactivate();
                }
            }
        }
    }
	
	//----------------------------------------------------------------------------
	
	public void setOrientationMode(int value)
    {
        if(m_orientationSensor != null)
        {
            m_orientationSensor.setOrientationMode(value);
        }
    }
	
}
