/*
 * Plain data holder for a store product's identity, pricing, billing type and introductory or
 * subscription offer details, with only public fields and no behavior.
 */
package com.lorbeza.framework.store;

public class ProductInfos
{
   public String m_uid;
   public String m_name;
   public String m_description;
   public BillingType m_billingType;
   /**
    * Numeric price that goes with m_currencyCode. m_formattedCost holds the display string.
    */
   public double m_cost;
   public String m_currencyCode;
   public String m_formattedCost;
   public String m_productUrl;

   public IntroductoryOfferInfos m_introductoryOfferInfos;
   public SubscriptionOfferInfos[] m_subscriptionOfferInfos;
   public String m_jsonSkuDetails;

   public enum BillingType
   {
      MANAGED,
      UNMANAGED,
      SUBSCRIPTION,
   }
}
