/*
 * Builds the storage-information section for a GDPR service from a holder of labels and cookie
 * facts. map() writes a bullet-list description and then attaches button info. The description has
 * an optional short text, then lines for cookie storage, max age, refresh and non-cookie storage.
 * The button info pairs the disclosure URL, passed through forceHttps, with device storage entries
 * from DeviceStorageMapper, and is left out when neither is present.
 */
package com.usercentrics.sdk.v2.banner.service.mapper.gdpr.storageInfo

import com.usercentrics.sdk.forceHttps
import com.usercentrics.sdk.models.settings.PredefinedUIDeviceStorageContent
import com.usercentrics.sdk.models.settings.PredefinedUIServiceContentSection
import com.usercentrics.sdk.models.settings.PredefinedUIStorageInformationButtonInfo
import com.usercentrics.sdk.models.settings.PredefinedUIStorageInformationServiceContent
import com.usercentrics.sdk.v2.banner.service.mapper.tcf.storageinfo.DeviceStorageMapper
import com.usercentrics.sdk.v2.settings.data.ConsentDisclosureObject

internal class GDPRStorageInformationMapper(
    private val holder: GDPRStorageInformationHolder,
    private val showShortDescription: Boolean
) {
    /**
     * Adds each line only when its value is non-null; the max age is formatted by
     * cookieMaxAgeLabel.
     */
    private fun appendCookiesInformation(builder: StringBuilder) {
        holder.cookieMaxAgeSeconds?.let {
            val cookieMaxAge =
                holder.cookieInformationLabels.cookieMaxAgeLabel(it)
            builder.append("• ${holder.cookieInformationLabels.maximumAge}: $cookieMaxAge")
            builder.append("\n")
        }
        holder.cookieRefresh?.let {
            val value = if (it) {
                holder.cookieInformationLabels.yes
            } else {
                holder.cookieInformationLabels.no
            }
            builder.append("• ${holder.cookieInformationLabels.cookieRefresh}: $value")
            builder.append("\n")
        }
    }

    /**
     * Returns null, not an empty list, when no disclosure object exists.
     */
    private fun mapDeviceStorageContent(
        disclosureObject: ConsentDisclosureObject?
    ): List<PredefinedUIDeviceStorageContent>? {
        return if (disclosureObject != null) {
            DeviceStorageMapper(
                deviceStorage = disclosureObject,
                cookieInformationLabels = holder.cookieInformationLabels,
                emptyList()
            ).map()
        } else {
            null
        }
    }

    private fun storageInformationButtonInfo(): PredefinedUIStorageInformationButtonInfo? {
        val deviceStorage = holder.deviceStorage
        val url = holder.deviceStorageDisclosureUrl?.let { forceHttps(it) }
        // True when deviceStorage is null, its disclosures are null, or the list is empty.
        val hasDisclosures = deviceStorage?.disclosures?.isEmpty() != false
        // True when no URL is set or it is blank.
        val hasDisclosuresLink = url?.isBlank() != false
        // No button only if both checks hold; a non-blank URL with no disclosures still gives a
        // button with linkUrl set.
        return if (hasDisclosures && hasDisclosuresLink) {
            null
        } else {
            PredefinedUIStorageInformationButtonInfo(
                linkText = holder.cookieInformationLabels.titleDetailed,
                linkUrl = url,
                deviceStorage = mapDeviceStorageContent(deviceStorage)
            )
        }
    }

    fun map(): PredefinedUIServiceContentSection {
        val builder = StringBuilder()
        // The short description is followed by a blank line before the bullets.
        if (showShortDescription) {
            builder.append(holder.cookieInformationLabels.storageInformationDescription)
            builder.append("\n\n")
        }
        // A null usesCookies omits the cookie storage line entirely.
        holder.usesCookies?.let {
            val uses = if (it) {
                holder.cookieInformationLabels.yes
            } else {
                holder.cookieInformationLabels.no
            }
            builder.append(
                "• ${holder.cookieInformationLabels.cookieStorage}: $uses\n"
            )
        }
        appendCookiesInformation(builder)
        // Unlike usesCookies, null here is shown as "no", so this bullet is always present; it is
        // the last and has no trailing newline.
        val value = if (holder.usesNonCookieAccess == true) {
            holder.cookieInformationLabels.yes
        } else {
            holder.cookieInformationLabels.no
        }
        builder.append("• ${holder.cookieInformationLabels.nonCookieStorage}: $value")
        return PredefinedUIServiceContentSection(
            title = holder.cookieInformationLabels.title,
            content = PredefinedUIStorageInformationServiceContent(
                description = builder.toString(),
                storageInformationButtonInfo = storageInformationButtonInfo(),
                null
            )
        )
    }
}
