/*
 * Carries eleven optional text fields as one kotlinx-serializable data class, so they can be
 * encoded or decoded together.
 */
package com.usercentrics.sdk.unreal.data

import kotlinx.serialization.Serializable

/**
 * No property has a default, so every constructor call must pass all eleven, though any may be
 * null.
 */
@Serializable
data class UnrealFirstLayerSettings(
    val title: String?,
    val description: String?,
    val additionalInfo: String?,
    val resurfaceNote: String?,
    val vendorListLinkTitle: String?,
    val manageSettingsLinkTitle: String?,
    val purposesLabel: String?,
    val featuresLabel: String?,
    val acceptAllButton: String?,
    val denyAllButton: String?,
    val saveButton: String?,
)
