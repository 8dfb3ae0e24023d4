/*
 * Turns stored SDK disclosures into UI content items, one per entry, keeping their order.
 */
package com.usercentrics.sdk.v2.banner.service.mapper.tcf.storageinfo

import com.usercentrics.sdk.models.settings.PredefinedUISDKContent
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureSDK

internal class SDKMapper(
    private val sdks: List<ConsentDisclosureSDK>
) {
    fun map(): List<PredefinedUISDKContent> {
        // Each call builds a new list, and an empty input gives an empty result.
        return sdks.map {
            PredefinedUISDKContent(
                name = it.name,
                use = it.use,
            )
        }
    }
}
