/*
 * Wraps the device's default vibrator for native code and holds an opaque native pointer for the
 * caller. It needs ActivityManager's activity at construction; on API 31+ the vibrator comes from
 * VibratorManager, and on earlier versions from the legacy service.
 */
package com.lorbeza.engine.application;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

public class VibrationController {

	private long m_nativePtr;
	private Vibrator m_vibrator;
	    
    public VibrationController(long nativePtr) {
    	m_nativePtr = nativePtr;
    	
    	Context context = ActivityManager.getActivity();
    	
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    		VibratorManager vm = (VibratorManager)context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
    		m_vibrator = vm.getDefaultVibrator();
    	} else {
      		m_vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    	}   
    }
    
    public void cancel() {
    	// Both cancel() and vibrate() do nothing on devices without vibration hardware.
    	if (isCompatible()) {
    		m_vibrator.cancel();
    	}
    }
    
    public long getNativePtr() {
    	return m_nativePtr;
    }
    
    public boolean isCompatible() {
    	return m_vibrator.hasVibrator();
    }
    
    public void vibrate(long milliseconds) {
    	if (isCompatible()) {
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	            // API 26
	            VibrationEffect vibe = VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE);
	            m_vibrator.vibrate(vibe);
	            
	        } else {
	        	// Before API 26 the duration-only call is the one available.
	        	m_vibrator.vibrate(milliseconds);
	        }   
    	}
    }
}
