/*
 * Declares a suspending call for opening an ad's click URL, with defaults of ACTION_VIEW, no
 * extras and openExternally false.
 */
package com.unity3d.ads.core.domain

import android.content.Intent

import com.unity3d.ads.core.data.model.AdObject

interface HandleOpenUrl {
    suspend operator fun invoke(
        adObject: AdObject,
        clickUrl: String,
        productId: String?,
        action: String? = Intent.ACTION_VIEW,
        extras: Map<String, Any>? = null,
        openExternally: Boolean = false
    )
}
