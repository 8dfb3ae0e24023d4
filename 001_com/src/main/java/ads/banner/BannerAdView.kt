/*
 * A FrameLayout that hosts one banner ad at a time. Both load methods first call destroy on the
 * previous ad, then wrap the listener and this view in a handler and submit a request to a loader
 * taken from the SDK's component graph. Each then stores the new ad in loadedAd, so a later
 * destroy or reload acts on it. updateMinimumSize reads the public bannerAd and adSize fields, so
 * callers set those before calling it.
 */
package ads.banner

import ads_mobile_sdk.a3_2
import ads_mobile_sdk.av2
import ads_mobile_sdk.dh_2
import ads_mobile_sdk.dw
import ads_mobile_sdk.nj0
import ads_mobile_sdk.nl
import ads_mobile_sdk.np_2
import ads_mobile_sdk.ob1
import ads_mobile_sdk.rf1
import ads_mobile_sdk.ru0
import ads_mobile_sdk.sb0
import ads_mobile_sdk.x_2
import ads_mobile_sdk.yo2
import android.content.Context
import android.util.TypedValue
import android.widget.FrameLayout
import app.ads.a1_2
import app.ads.e4_2
import app.ads.o1_2
import app.tasks.q_2
import com.ironsource.adapters.admob.banner.AdMobBannerAdListener
import go.c0_2
import go.e0_2
import io.l_2
import app.core.r0_2

class BannerAdView internal constructor(context: Context) : FrameLayout(context) {
  var bannerAd: BannerAd? = null

  var adSize: AdSize? = null

  /**
   * Null until the first load, and destroy does nothing while it is null. Each load replaces it,
   * only after destroy has run on the old value.
   */
  private var loadedAd: l_2? = null

  /** Hands the currently loaded ad, if any, to a coroutine on the SDK's scope. */
  fun destroy() {
    loadedAd?.let { ad ->
      e0_2.C((ru0.a() as sb0).u.get() as c0_2, null, null, x_2(ad, null, 23), 3)
    }
  }

  /**
   * With a bannerAd set, or with no adSize, the minimum is reset to 0x0. Otherwise adSize is taken
   * as dp and converted to pixels, e.g. 320x50 dp at density 2.0 gives 640x100 px, with toInt
   * truncating any fraction.
   */
  fun updateMinimumSize() {
    val adSize = adSize
    if (bannerAd != null) {
      minimumHeight = 0
      minimumWidth = 0
    } else if (adSize == null) {
      minimumHeight = 0
      minimumWidth = 0
    } else {
      minimumHeight = TypedValue.applyDimension(
        /* unit= */ TypedValue.COMPLEX_UNIT_DIP,
        /* value= */ adSize.height,
        /* metrics= */ context.resources.displayMetrics,
      ).toInt()
      minimumWidth =
        TypedValue.applyDimension(
          /* unit= */ TypedValue.COMPLEX_UNIT_DIP,
          /* value= */ adSize.width,
          /* metrics= */ context.resources.displayMetrics,
        )
          .toInt()
    }
    // Runs on every branch, so a reset to zero takes effect as well.
    requestLayout()
  }

  companion object {
    private const val INIT_VALUE = 0
  }

  /**
   * destroy must come first because loadedAd is overwritten at the end of this method, and the old
   * ad would otherwise never be handed off.
   */
  fun loadAd(adRequest: AdRequest, listener: AdMobBannerAdListener) {
    destroy()
    val handler = r0_2(8, listener, this)
    val loader = (ru0.a() as sb0).T2.get() as rf1
    val sdk = ru0.a() as sb0
    val request = y7.h_2(sdk.c, adRequest, av2.BANNER, false, false, adRequest)
    loader.a(nl(request, handler, this, null) as tn.e_2)

    // The ad is read from the same request object that was passed to the loader, so destroy later
    // acts on the ad tied to this request.
    loadedAd = (request.i as o1_2).get() as l_2
  }

  /**
   * Builds the request chain by hand instead of from an AdRequest. The response string, the banner
   * format and a false flag are wrapped as factories, and the empty factory fills the three slots
   * of the triple provider and the request provider.
   */
  fun loadAdFromResponse(adResponse: String, listener: AdMobBannerAdListener) {
    destroy()
    val handler = r0_2(8, listener, this)
    val loader = (ru0.a() as sb0).T2.get() as rf1
    val sdk = ru0.a() as sb0
    val format = av2.BANNER
    val disabled = false
    val responseFactory = ob1.a(adResponse)
    val emptyFactory: ob1 = a1_2.a
    val tripleProvider = nj0(a3_2(emptyFactory, emptyFactory, emptyFactory))
    val component = sdk.c
    val wrappedProvider = nj0(ads_mobile_sdk.b_2(component.v0, 29))
    val formatFactory = ob1.a(format)
    val disabledFactory = ob1.a(disabled)
    val requestProvider =
      nj0(np_2(component.g1, formatFactory, emptyFactory, wrappedProvider, disabledFactory, component.h))
    // The same provider is passed into dependentProvider and is read again for loadedAd, so the
    // stored ad comes from this chain.
    val loadedAdProvider: o1_2 = nj0(e4_2.v)
    val dependentProvider = nj0(dw(component.u, loadedAdProvider, 1))
    val adLoader = nj0(
      dh_2(
        component.D3,
        component.h3,
        component.v1,
        responseFactory,
        component.a3,
        component.u,
        tripleProvider,
        component.t,
        component.G,
        wrappedProvider,
        formatFactory,
        component.d,
        requestProvider,
        component.I,
        component.S0,
        dependentProvider,
        7,
      )
    ).get() as yo2
    loader.a(q_2(adLoader, handler, null, 4) as tn.e_2)

    loadedAd = loadedAdProvider.get() as l_2
  }
}
