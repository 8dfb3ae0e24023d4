/*
 * Builds a banner AdRequest from the inherited builder fields plus the constructor's adSize and
 * the optional config. c returns the builder itself.
 */
package ads.banner

import ads.core.o_2
import ads.core.q_2

class BannerRequestBuilder(adUnitId: String, val adSize: AdSize) :
  o_2(adUnitId) {

  var config: qe.b_2? = null

  val adSizes: List<AdSize> = j7.a_2.r(adSize)

  override fun c(): q_2 = this

  fun build(): AdRequest {
    // A null ad unit ID fails the build with IllegalArgumentException.
    val adUnitId = a ?: throw IllegalArgumentException("Ad unit ID cannot be null.")
    return AdRequest(adUnitId, e, b_4, f, h, i, j_2, g, c, d, adSize, adSizes, config, false)
  }
}
