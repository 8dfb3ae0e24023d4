package com.lorbeza.framework.store;

/**
 * The type of ProductInfos.m_introductoryOfferInfos. Nothing on the Java side fills it: Play
 * Billing's product details carry introductory prices as subscription pricing phases.
 */
public class IntroductoryOfferInfos
{
}
