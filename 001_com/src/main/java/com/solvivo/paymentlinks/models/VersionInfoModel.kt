/*
 * Plain data holder pairing a version name and numeric code with a package name.
 */
package com.solvivo.paymentlinks.models

data class VersionInfoModel(
    val versionName: String,
    val versionCode: Long,
    val packageName: String,
)
