/*
 * Holds one string value, with data-class equality and copy.
 */
package com.usercentrics.sdk.services.gpp

data class GppSectionChangePayload(
    val data: String,
)
