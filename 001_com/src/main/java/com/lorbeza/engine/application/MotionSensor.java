/*
 * Base for sensors that turn Android sensor events into motion data for an IMotionListener.
 * onSensorChanged routes each event by sensor type to one of five empty hooks, which subclasses
 * override for the sensors they use, and other types are dropped. activate and deactivate are left
 * to subclasses, which hold the SensorManager passed in. applyScreenOrientation lets a subclass
 * turn a device-frame rotation matrix into one that matches the current display rotation.
 */
package com.lorbeza.engine.application;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.Display;
import android.view.Surface;

public abstract class MotionSensor implements SensorEventListener
{	
	protected static final float	EPSILON = 1E-9f;

    /**
     * Null until setListener is called.
     */
    protected IMotionListener       m_listener;
    protected SensorManager         m_sensorManager;
   
    public MotionSensor(SensorManager sensorManager)
	{
		m_sensorManager = sensorManager;
	}
    
	//----------------------------------------------------------------------------
    
    public abstract void activate();
    public abstract void deactivate();
    
	//----------------------------------------------------------------------------
    
    private int getScreenRotation()
    {
    	int rotation;
        Display display;

        // From API 30 the activity's own display is used, falling back to the window manager's
        // default display when it is null. Older versions use only the window manager's default
        // display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) 
        {   
            display = ActivityManager.getActivity().getDisplay();
            if(display != null)
            {
            	rotation = display.getRotation();
            }
            else
        	{
            	display = ActivityManager.getActivity().getWindowManager().getDefaultDisplay();
            	rotation = display.getRotation();
        	}
        } 
        else
        {
        	display = ActivityManager.getActivity().getWindowManager().getDefaultDisplay();
        	rotation = display.getRotation();
        }
        
        return rotation;
    }
    
	//----------------------------------------------------------------------------
    
    public float[] applyScreenOrientation(float[] rotationMatrix)
    {
    	// The output is a 3x3 matrix stored in nine floats. For ROTATION_0 the input array itself
    	// is returned, so callers must not assume a fresh copy.
    	float[] removeRot = new float[9];
    	switch (getScreenRotation()) 
		{
        // For a 90-degree display rotation the device Y axis becomes the new X axis and device
        // minus X becomes the new Y.
        case Surface.ROTATION_90:
            SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, removeRot);
            return removeRot;
        // 180 degrees negates both axes, and 270 mirrors the 90 case.
        case Surface.ROTATION_180:
            SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, removeRot);
            return removeRot;
        case Surface.ROTATION_270:
            SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, removeRot);
            return removeRot;
        default:
            return rotationMatrix;
		}
    }
    
	//----------------------------------------------------------------------------

    @Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) 
	{
	}
	
	//----------------------------------------------------------------------------

	@Override
	public void onSensorChanged(SensorEvent event) 
	{
		// event.values is passed through unchanged, and its length and meaning depend on the
		// sensor type. Types not listed, such as light or proximity, fall to default and are
		// ignored.
		switch (event.sensor.getType()) 
		{
			case Sensor.TYPE_ACCELEROMETER:
				onAccelerationChanged(event.timestamp, event.values);
				break;

			case Sensor.TYPE_GYROSCOPE:
				onGyroscopeChanged(event.timestamp, event.values);
				break;

			case Sensor.TYPE_GRAVITY:
				onGravityChanged(event.timestamp, event.values);
				break;

			case Sensor.TYPE_ROTATION_VECTOR:
				onRotationVectorChanged(event.timestamp, event.values);
				break;

			case Sensor.TYPE_MAGNETIC_FIELD:
				onMagneticChanged(event.timestamp, event.values);
				break;

			default:
				break;
		}
	}

    //----------------------------------------------------------------------------

	public void onAccelerationChanged(long timestamp, float[] values)
	{
	}

	//----------------------------------------------------------------------------

	public void onGravityChanged(long timestamp, float[] values)
	{
	}
	
	//----------------------------------------------------------------------------

	public void onRotationVectorChanged(long timestamp, float[] values)
	{
	}

	//----------------------------------------------------------------------------

	public void onGyroscopeChanged(long timestamp, float[] values)
	{
	}

	//----------------------------------------------------------------------------
	
	public void onMagneticChanged(long timestamp, float[] values)
	{
	}
	
	//----------------------------------------------------------------------------
	
	public void setListener(IMotionListener listener)
	{
		// Replaces any earlier listener, since only one is kept.
		m_listener = listener;
	}
}
