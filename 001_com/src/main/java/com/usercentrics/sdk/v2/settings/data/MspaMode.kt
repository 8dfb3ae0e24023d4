/*
 * Serializable enum of three MSPA modes, encoded by constant name.
 */
package com.usercentrics.sdk.v2.settings.data

import kotlinx.serialization.Serializable

@Serializable
internal enum class MspaMode {
    NOT_APPLICABLE,
    SERVICE_PROVIDER,
    OPT_OUT_OPTION,
}
