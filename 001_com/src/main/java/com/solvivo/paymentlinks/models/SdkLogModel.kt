/*
 * Serializable, module-internal record of environment, platform, package name, sdkV and engineV
 * strings.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
internal data class SdkLogModel(
    val environment: String,
    val platform: String,
    val packageName: String,
    val sdkV: String,
    val engineV: String
)
