package app.ads.init

import ads_mobile_sdk.cf1
import ads_mobile_sdk.cu2
import ads_mobile_sdk.i41
import ads_mobile_sdk.nz
import ads_mobile_sdk.pw
import ads_mobile_sdk.rf1
import ads_mobile_sdk.ru0
import ads_mobile_sdk.sb0
import ads_mobile_sdk.tf3

import android.app.Application
import android.content.Context

import com.google.android.libraries.ads.mobile.sdk.MobileAds

import go.a1_2
import go.e0_2

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import app.runtime.k1_2

import vb.c_2
import vb.e_2

/**
 * This class provides initialization functionality for the Google Mobile Ads SDK.
 *
 * @see [MobileAds]
 */
object MobileAdsInitializer {
  /**
   * Initializes the Google Mobile Ads SDK.
   *
   * @param context Context whose application context is used.
   * @param initializationConfig The config for controlling SDK initialization.
   * @param initializationListener The listener handed to the initialization task.
   */
  fun initialize(
    context: Context,
    initializationConfig: c_2,
    initializationListener: e_2,
  ) {
    val appContext = context.applicationContext
    // Checked first, so a wrong context throws before the process-wide flag or component is
    // touched.
    if (appContext !is Application) {
      throw IllegalArgumentException(
        "The provided application context is not an instance of Application. The Google Mobile Ads " +
          "SDK should not be used from contexts like BroadcastReceivers, only Services and Activities.",
      )
    }
    // Start the single-threaded "WebView" scope only once per process.
    if (ru0.d.compareAndSet(false, true)) {
      val threadFactory = tf3("WebView")
      // One core thread, one max thread and an unbounded queue: tasks run one at a time, in order.
      val executor = ThreadPoolExecutor(
        1,
        1,
        eo.a_2.m(0L, eo.c_2.SECONDS),
        TimeUnit.SECONDS,
        LinkedBlockingQueue(),
        threadFactory,
      )
      e0_2.C(e0_2.c(a1_2(pw(executor))), null, null, nz(appContext, null, 16), 3)
    }
    // Lazily create the SDK component on first use.
    val componentHolder = ru0.b
    val componentFactory = k1_2(6, context, appContext)
    // The lock means concurrent callers create the component at most once; later calls reuse it.
    val component = synchronized(componentHolder) {
      if (componentHolder.a == null) {
        componentHolder.a = componentFactory.invoke()
      }
      componentHolder.a
        ?: throw UninitializedPropertyAccessException(
          "lateinit property backingField has not been initialized",
        )
    }
    val sdkComponent = component as sb0
    (sdkComponent.d.get() as i41).a = initializationConfig
    val settingsHolder = sdkComponent.a1.get() as cu2
    // Write through the delegated property of the settings holder.
    settingsHolder.a.setValue(settingsHolder, cu2.b_4[0], initializationConfig.c)
    // Config and settings are written before this task is started, so the task sees them.
    val initializationRunner = sdkComponent.T2.get() as rf1
    e0_2.I(cf1(initializationRunner, initializationListener, null, 1))
    // Set last, after the config is stored and the task is launched.
    synchronized(MobileAds.a()) {
      MobileAds.a(true)
    }
  }
}
