/*
 * Fetches the Google Play advertising ID and limited-ad-tracking flag on a background thread and
 * makes the getters wait for it. The base constructor calls prefetchAdvertisingInfo, which starts
 * the thread, and the runnable writes into the shared m_advertising object. Each getter joins the
 * thread before reading, so readers see the fetched values once it has finished.
 */
package com.lorbeza.engine.application;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class HardwareProfiler extends HardwareProfilerBase 
{
    /**
     * Declared without an initializer, so the value assigned while the base constructor runs
     * prefetchAdvertisingInfo is not reset when this class's fields are initialized afterwards.
     */
    private Thread  m_advertisingGetter;
    
    public class AdvertisingInfoRunnable implements Runnable
    {
        private AdvertisingInfoRunnable()
        {
        }

        @Override
        public void run() 
        {
            // On any failure m_advertising keeps its earlier contents, and the getters return
            // those.
            try
            {
                AdvertisingIdClient.Info id_info = AdvertisingIdClient.getAdvertisingIdInfo(ActivityManager.getActivity());
                
                m_advertising.id = id_info.getId();
                m_advertising.limitedAdTracking = id_info.isLimitAdTrackingEnabled();
    
                Application.trace("HardwareProfiler - Advertising Id: (%s)", m_advertising.id);
			} 
            catch (IOException e) 
            {
				Application.trace("HardwareProfiler - Connection to Google Play Services failed.");
			} 
            catch (GooglePlayServicesNotAvailableException e) 
            {
				Application.trace("HardwareProfiler - Google Play is not installed on this device (or not available entirely).");
			} 
            catch (GooglePlayServicesRepairableException e) 
            {
				Application.trace("HardwareProfiler - Recoverable error connecting to Google Play services (try later).");
			} 
            catch (Exception e) 
            {
				e.printStackTrace();
			}
		}
    }
    
    public HardwareProfiler()
    {
    	Application.trace("Initialize HardwareProfiler : Google");
    }
    
    @Override
    public final String getAdvertisingId() 
    {
        if(m_advertisingGetter != null)
        {
            try 
            {
                // Blocks until the fetch ends, and joining an already finished thread returns at
                // once. The join also makes the worker's writes to m_advertising visible here. If
                // the wait is interrupted, the value is read without waiting.
                m_advertisingGetter.join();
            } 
            catch (InterruptedException e) 
            {
                e.printStackTrace();
            }
        }
        
        return m_advertising.id;
    }

    @Override
    public final boolean hasLimitedAdTracking() 
    {
        if(m_advertisingGetter != null)
        {
            try 
            {
                m_advertisingGetter.join();
            } 
            catch (InterruptedException e) 
            {
                e.printStackTrace();
            }
        }
        
        return m_advertising.limitedAdTracking;
    }

    @Override
    public final void prefetchAdvertisingInfo()
    {
        Runnable advertisingGetter = new AdvertisingInfoRunnable();
        m_advertisingGetter = new Thread(advertisingGetter);
        m_advertisingGetter.start();
    }
}
