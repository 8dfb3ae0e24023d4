/*
 * One pricing phase of a subscription offer: its period, cycle count and price.
 */
package com.lorbeza.framework.store;

public class PricingPhaseInfos
{
   public int m_recurrenceMode;
   public String m_billingPeriod;
   public int m_billinCycleCount;
   public double m_cost;
   public String m_currencyCode;
   public String m_formattedCost;
}
