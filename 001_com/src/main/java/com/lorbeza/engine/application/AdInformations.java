package com.lorbeza.engine.application;

/**
 * The advertising info that HardwareProfiler fetches: the advertising id (null until fetched) and
 * whether the user limits ad tracking.
 */
public class AdInformations
{
    public String id;
    public boolean limitedAdTracking;
}
