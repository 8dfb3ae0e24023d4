/*
 * Groups three suspend entry points that each hand work to a single call on a global SDK component
 * or config object.
 */
package app.ads.init

import ads_mobile_sdk.ru0
import ads_mobile_sdk.sb0
import ads_mobile_sdk.sb_2

import com.solvivo.paymentlinks.config.ConfigManager

import jo.c1_2

import app.analytics2.e_2

object InitSuspendFunction {
  suspend fun anyInternalInitializerReturnAnyType(): Any? {
    // Pulls the sb_2 service from the component's G0 provider, and either cast throws if the
    // runtime type differs.
    val service = (ru0.a() as sb0).G0.get() as sb_2
    return sb_2.a(service, emptyList())
  }

  suspend fun anyReturnAnyType() {
    val networkObserver = ConfigManager.networkObserver
    jo.m_2.k(
      com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.v_2(networkObserver.c as c1_2, 6),
      b.m_2(2, null, 4),
    )
  }

  suspend fun mobileAdsSdkInitializerReturnInitializationConfig() {
    e_2.a.d()
  }
}
