/*
 * Forwards the host activity's resume and pause to the IronSource SDK and maps privacy flags onto
 * its settings. The constructor registers the instance with ActivityManager, so lifecycle calls
 * arrive without further wiring, and the remaining hooks do nothing. The age and do-not-sell flags
 * become IronSource metadata values "true" or "false", while consent goes through the SDK's own
 * setter.
 */
package com.lorbeza.framework.ironsource;

import com.ironsource.mediationsdk.IronSource;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.IActivityStateListener;

public class IronSourceAdapter implements IActivityStateListener
{
    public IronSourceAdapter()
    {
        Application.trace("IronSourceAdapter.<init>()");

        ActivityManager.addActivityStateListener(this);
    }

    public void setUnderAge(boolean underAge)
    {
        IronSource.setMetaData("is_child_directed", underAge ? "true" : "false");
    }

    public void setUserConsent(boolean consent)
    {
        IronSource.setConsent(consent);
    }

    public void setDoNotSell(boolean doNotSell)
    {
        IronSource.setMetaData("do_not_sell", doNotSell ? "true" : "false");
    }

    //<editor-fold desc="Activity Lifecycle">
    @Override
    public void onResume()
    {
        // Uses whichever activity ActivityManager holds at the time of the call.
        IronSource.onResume(ActivityManager.getActivity());
    }

    @Override
    public void onPause()
    {
        IronSource.onPause(ActivityManager.getActivity());
    }

    @Override
    public void onStart()
    {

    }

    @Override
    public void onStop()
    {

    }

    @Override
    public void onDestroy()
    {

    }

    @Override
    public void onRestart()
    {

    }

    @Override
    public void onRecreate()
    {

    }
    //</editor-fold>
}
