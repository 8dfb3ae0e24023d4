/*
 * One subscription offer: base plan, offer id, token and pricing phases.
 */
package com.lorbeza.framework.store;

public class SubscriptionOfferInfos
{
   public String m_basePlanId;
   public String m_offerId;
   public String m_offerToken;
   public PricingPhaseInfos[] m_pricingPhases;
}
