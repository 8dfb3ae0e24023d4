/*
 * Collects device facts for the engine: build and OS identifiers, storage and RAM sizes, network
 * transport, time zone offset, the highest CPU core frequency, and advertising info held in
 * m_advertising. Most getters query Android services or the filesystem through
 * ActivityManager.getActivity on each call and keep no state of their own. The constructor creates
 * m_advertising and then calls the abstract prefetchAdvertisingInfo, so a subclass starts its
 * fetch before its own constructor body runs. getCPUFrequency combines the private helpers getCPUs
 * and cmdCat to read per-core limits from sysfs.
 */
package com.lorbeza.engine.application;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

public abstract class HardwareProfilerBase 
{
    /**
     * Values returned by getConnectionType, of which getNetworkType maps only MOBILE and WIFI to
     * names.
     */
    public static final int HW_CONN_TYPE_OFFLINE    = 0;
    public static final int HW_CONN_TYPE_MOBILE     = 1;
    public static final int HW_CONN_TYPE_WIFI       = 2;
    public static final int HW_CONN_TYPE_ETHERNET   = 3;
    public static final int HW_CONN_TYPE_UNKNOWN    = 4;

    protected AdInformations m_advertising;
    
    public HardwareProfilerBase() 
    {
        m_advertising = new AdInformations();
        // Runs the subclass override during base construction, before the subclass's field
        // initializers and constructor body.
        prefetchAdvertisingInfo();
    }
    
    /**
     * Runs cat as a child process and gathers its standard output one byte at a time, each byte
     * widened to a char, until end of stream. Any exception yields the text "error", and a started
     * process is destroyed whether or not reading succeeded.
     */
    private final String cmdCat(String aPath)
    {
        String[] args   = {"cat", aPath};
        String result   = "";
        Process proc    = null;

        try 
        {
            ProcessBuilder procBuilder  = new ProcessBuilder(args);
            proc                        = procBuilder.start();
            InputStream in              = proc.getInputStream();

            StringBuilder builder = new StringBuilder();
            for (int i = in.read(); i != -1; i = in.read()) 
            {
                builder.append((char) i);
            }
            
            result = builder.toString();
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
            result = "error";
        }
        finally
        {
            if (proc != null)
            {
                proc.destroy();
            }
        }
        
        return result;
    }
    
    private final File[] getCPUs()
    {
        class CpuFilter implements FileFilter 
        {
            @Override public boolean accept(File pathname) 
            {
                // Matches names such as cpu0 or cpu12 but not cpufreq or cpuidle, since the whole
                // name must be cpu followed only by digits.
                if (Pattern.matches("cpu[0-9]+", pathname.getName())) 
                {
                    return true;
                }
                
                return false;
            }
        }
        
        File dir        = new File("/sys/devices/system/cpu/");
        File[] files    = dir.listFiles(new CpuFilter());
        
        return files;
    }

    public final String createUUID()
    {
        return UUID.randomUUID().toString();
    }
    
    public String getAdvertisingId() 
    {
        return m_advertising.id;
    }
    
    public final long getAvailableStorageSizeBytes()
    {
        // Free space of the partition holding the app cache directory, not of external storage.
        return ActivityManager.getActivity().getCacheDir().getFreeSpace();
    }
    
    public final String getBrandName()
    {
        return android.os.Build.BRAND;
    }
    
    public final String getCPUFrequency()
    {
    	int maxcpu = 0;
		String maxCPUFreq = "0";

		File[] cpuList = getCPUs();

		for(int i = 0; i < cpuList.length; i++)
    	{
			// cpuinfo_max_freq holds kHz, and whitespace and line ends are stripped so the check
			// below sees bare digits.
			String curCPUFreq = cmdCat(cpuList[i].getAbsolutePath()+"/cpufreq/cpuinfo_max_freq").replaceAll("\\s+","").replaceAll("(\\r|\\n)", "");

			int curCPU = 0;
			// A core that yields nothing or non-numeric text counts as 0 and never becomes the
			// maximum.
			if(curCPUFreq.matches("[0-9]+"))
			{
				curCPU = Integer.parseInt(curCPUFreq);
			}
			else
			{
				curCPU = 0;
			}

			if(curCPU > maxcpu)
			{
				maxcpu = curCPU;
				maxCPUFreq = curCPUFreq;
			}
		}

		// If no core gave a positive reading, this parses the initial "0" and the method returns
		// "0.0".
		double maxfreq = Double.parseDouble(maxCPUFreq);

		// Converts kHz to GHz, so 2841600 becomes 2.8416 and is returned as "2.8416".
		maxfreq = maxfreq/(double)1000000;
    	
		return Objects.toString(maxfreq, null);
    }
    
    public final int getConnectionType()
    {
        int result = HW_CONN_TYPE_OFFLINE;

        ConnectivityManager cm = (ConnectivityManager)ActivityManager.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) 
        {
            Network activeNetwork = cm.getActiveNetwork();
            NetworkCapabilities nc = cm.getNetworkCapabilities(activeNetwork); 
            // When no capabilities are returned, the result stays OFFLINE.
            if (nc != null)
            {
                // Checked in this order, so a network reporting both cellular and Wi-Fi transports
                // counts as MOBILE.
                if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) 
                {
                    result = HW_CONN_TYPE_MOBILE;
                }
                else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                {
                    result = HW_CONN_TYPE_WIFI;
                }
                else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                {
                    result = HW_CONN_TYPE_ETHERNET;
                }
                else
                {
                    result = HW_CONN_TYPE_UNKNOWN;
                }
            }
        }

        return result;
    }
    
    public final String getDeviceId()
    {
        return Settings.Secure.getString(ActivityManager.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    
    public final String getDeviceModel()
    {
        return android.os.Build.MODEL;
    }
    
    public final long getExternalAvailableStorageSizeBytes()
    {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes();
    }

    public final long getExternalStorageSizeBytes()
    {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Total size is block size times block count: 4096 bytes × 1,000,000 blocks =
        // 4,096,000,000 bytes.
        return stat.getBlockSizeLong() * stat.getBlockCountLong();
    }
    
    public final long getInternalAvailableStorageSizeBytes()
    {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes();
    }
    
    public final long getInternalStorageSizeBytes()
    {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getBlockSizeLong() * stat.getBlockCountLong();
    }
    
    public final String getModelName()
    {
        return android.os.Build.MODEL;
    }
    
    public final String getNetworkType()
    {
        int conn_type = getConnectionType();
        switch(conn_type)
        {
            case HW_CONN_TYPE_WIFI:     return "WIFI";
            case HW_CONN_TYPE_MOBILE:   return "MOBILE";
            // ETHERNET, UNKNOWN and OFFLINE all fall through to NONE.
            default:                    break;
        }
        
        return "NONE";
    }
    
    public final String[] getSupportedABIs()
	{
		return android.os.Build.SUPPORTED_ABIS;
	}

    public final long getTimeZoneOffset()
    {
        long now        = System.currentTimeMillis();
        TimeZone tz     = TimeZone.getDefault();
        // Includes any daylight saving in effect now, in milliseconds, so UTC+2 gives 7,200,000.
        long offsetms   = tz.getOffset(now);
        
        return offsetms;
    }
    
    public final long getTotalRAMBytes()
    {
        android.app.ActivityManager activityManager = (android.app.ActivityManager)ActivityManager.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        
		return memoryInfo.totalMem;
    }

    public final long getTotalStorageSizeBytes()
    {
        return ActivityManager.getActivity().getCacheDir().getTotalSpace();
    }
    
    public final int getVersionCode()
    {
        // Platform API level, not the app's own version.
        return android.os.Build.VERSION.SDK_INT;
    }
    
    public final String getVersionTag()
    {
        return android.os.Build.VERSION.RELEASE;
    }
    
    public boolean hasLimitedAdTracking() 
    {
        return m_advertising.limitedAdTracking;
    }
    
    public abstract void prefetchAdvertisingInfo();
}
