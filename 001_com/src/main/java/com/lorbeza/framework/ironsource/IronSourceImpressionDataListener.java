/*
 * Turns each LevelPlay impression into an IronSourceImpressionData by copying its fields one by
 * one. It then hands that object to native code through onImpressionSuccessCallback and logs a
 * trace.
 */
package com.lorbeza.framework.ironsource;

import com.lorbeza.engine.application.Application;
import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

public class IronSourceImpressionDataListener implements LevelPlayImpressionDataListener
{

	@Override
	public void onImpressionSuccess(LevelPlayImpressionData impressionData) {

        IronSourceImpressionData data = new IronSourceImpressionData();

        data.m_adUnit = impressionData.getMediationAdUnitId();
        data.m_adNetwork = impressionData.getAdNetwork();
        data.m_instanceName = impressionData.getInstanceName();
        data.m_instanceId = impressionData.getInstanceId();
        data.m_country = impressionData.getCountry();
        data.m_adFormat = impressionData.getAdFormat();
        data.m_segmentName = impressionData.getSegmentName();
        data.m_placement = impressionData.getPlacement();
        data.m_precision = impressionData.getPrecision();
        data.m_ab = impressionData.getAb();

        Double revenue = impressionData.getRevenue();
        // The SDK returns revenue as a boxed Double that can be null; unboxing a null would throw,
        // so a missing revenue is sent as 0.0.
        data.m_revenue = revenue != null ? revenue : 0.0;

        // forward the impression data to native code
        onImpressionSuccessCallback(data);

        Application.trace("IronSourceImpressionDataListener - Impression succeeded");
	}

	public native void onImpressionSuccessCallback(IronSourceImpressionData impressionData);
}
