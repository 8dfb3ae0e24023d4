/*
 * Bundles the request, loader, ad source list, settings and context ids of one ad source, and
 * answers whether a context is among those ids.
 */
package ads.core

import ads_mobile_sdk.ax0
import android.content.Context

internal class AdSourceConfig(
    requestInfo: MediationRequest,
    loadInfo: MediationLoader,
    adSourceInfo: AdSourceList,
    contextIds: ArrayList<String>,
    adSourceFilter: AdSourceSettings,
) {
  val contextIds: ArrayList<String>

  val adSourceInfo: AdSourceList

  val requestInfo: MediationRequest

  val loadInfo: MediationLoader

  val adSourceFilter: AdSourceSettings

  init {
    this.requestInfo = requestInfo
    this.loadInfo = loadInfo
    this.adSourceInfo = adSourceInfo
    this.contextIds = contextIds
    this.adSourceFilter = adSourceFilter
  }

  fun isEnabledForContext(context: Context): Boolean {
    // contains does a linear equals scan of contextIds, so an empty list always yields false.
    return contextIds.contains(ax0.n(context))
  }
}
