/*
 * Builds, migrates and updates GPP sections on a shared `Gpp` instance from the user's location
 * and the CCPA/MSPA settings. `initialize` decides the path: users outside the US get a cleared
 * model, restored sections go through `migrateIfNeeded`, and otherwise a fresh section 7 or 13 is
 * created. Helper methods then fill in MSPA flags, opt-out values, notice values, fixed fields and
 * version, and GPC is applied last. Every path that changes fields ends with `gppInstance.save()`,
 * and `handleOptOut` later rewrites opt-out fields on the stored model.
 */
package com.usercentrics.sdk.services.gpp

import com.usercentrics.sdk.errors.UsercentricsException
import com.usercentrics.sdk.log.UsercentricsLogger
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import com.usercentrics.sdk.v2.location.service.ILocationService
import com.usercentrics.sdk.v2.settings.data.CCPASettings
import com.usercentrics.sdk.v2.settings.data.MspaMode
import gppsection.BaseSection

/**
 * Holds no state of its own; all section data lives in `gppInstance`, so calls only change what
 * that instance stores and persists.
 */
internal class GppInitializer(
    private val gppInstance: Gpp,
    private val locationService: ILocationService,
    private val logger: UsercentricsLogger,
) {

    @Throws(UsercentricsException::class)
    fun initialize(ccpaSettings: CCPASettings?, gppEnabled: Boolean, gpcEnabled: Boolean = false) {
        val location = locationService.getLocation()

        if (!location.isInUS()) {
            logger.debug("GPP: User outside US (${location.countryCode}), no GPP sections")
            gppInstance.clear()
            return
        }

        // With signaling disabled, stored sections are left as they are, neither cleared nor
        // migrated.
        if (!gppEnabled) {
            logger.debug("GPP: Signaling disabled, using CCPA fallback")
            return
        }

        // A non-empty list means a model was restored from storage, so it is reconciled instead of
        // rebuilt.
        val existingSections = gppInstance.applicableSections
        if (existingSections.isNotEmpty()) {
            logger.debug("GPP: Restored from storage with sections $existingSections")
            migrateIfNeeded(location, existingSections, ccpaSettings, gpcEnabled)
            return
        }

        val baseSection = createSectionForLocation(location)
        // MSPA configuration runs before GPC so that GPC precedence sees the final SaleOptOut
        // value.
        applyMspaConfiguration(baseSection, ccpaSettings)
        applyGpc(baseSection, gpcEnabled)
        gppInstance.save()

        val sectionName = baseSection.getName()
        val sectionId = baseSection.getId()
        val regionCode = location.regionCode
        logger.debug(
            "GPP: Initialized $sectionName (section $sectionId) for $regionCode"
        )
    }

    /**
     * Writes 1 to every applicable opt-out field when opted out and 2 otherwise, and returns
     * without saving when there is no model. For example, opting in sets SaleOptOut to 2, but with
     * GPC enabled `applyGpcPrecedence` turns it back to 1.
     */
    fun handleOptOut(optedOut: Boolean) {
        val gppModel = gppInstance.gppModel ?: return

        for (sectionId in gppModel.sectionIds) {
            val section = gppModel.getSection(sectionId) as? BaseSection ?: continue

            // Sections in service provider mode keep their opt-out values unchanged.
            if (section.get("MspaServiceProviderMode") == 1) {
                logger.debug(
                    "GPP: Service provider mode active, opt-out not applicable for ${section.getName()}"
                )
                continue
            }

            val value = if (optedOut) 1 else 2
            // Section IDs other than 7 and 13 get no field writes here.
            when (sectionId) {
                7 -> {
                    section.set(value, "SaleOptOut")
                    section.set(value, "SharingOptOut")
                    section.set(value, "TargetedAdvertisingOptOut")
                }
                13 -> {
                    section.set(value, "SaleOptOut")
                    section.set(value, "TargetedAdvertisingOptOut")
                }
            }
            // Only needed on opt-in, because opting out already writes 1.
            if (!optedOut) {
                applyGpcPrecedence(section)
            }
        }
        gppInstance.save()
    }

    // Section 7 is the US national section, section 13 the Florida one.
    @Throws(UsercentricsException::class)
    internal fun migrateIfNeeded(
        currentLocation: UsercentricsLocation,
        storedSectionIds: List<Int>,
        ccpaSettings: CCPASettings?,
        gpcEnabled: Boolean,
    ) {
        // If both IDs are stored, the Florida section 13 is treated as the old or expected one
        // below.
        val containsUsNat = 7 in storedSectionIds
        val containsUsFl = 13 in storedSectionIds
        val userInFlorida = currentLocation.isInFlorida()

        if (!currentLocation.isInUS()) {
            gppInstance.clear()
            return
        }

        // True when the stored section no longer fits the location. Stored [13] for a user now
        // outside Florida gives true. Stored [7] for a user now in Florida gives true. Stored [13]
        // for a user still in Florida gives false.
        val floridaConfigChanged =
            (containsUsFl && !userInFlorida) || (containsUsNat && !containsUsFl && userInFlorida)

        if (floridaConfigChanged) {
            // The old values and GPC flag are captured before `clear()` and the rebuild, so they
            // can be carried into the new section.
            val gppModel = gppInstance.gppModel ?: return
            val oldSectionId =
                if (containsUsFl) 13 else 7
            val oldSection =
                gppModel.getSection(oldSectionId) as? BaseSection ?: return

            // A missing or non-Int value falls back to 0.
            val oldSaleOptOut = oldSection.get("SaleOptOut") as? Int ?: 0
            val oldTargetedAdOptOut =
                oldSection.get("TargetedAdvertisingOptOut") as? Int
                    ?: 0
            val oldGpcEnabled = oldSection.gpcEnabled

            gppInstance.clear()
            val newSection = createSectionForLocation(currentLocation)
            applyMspaConfiguration(newSection, ccpaSettings)

            // In service provider mode the new section keeps the opt-out values set by
            // `applyMspaConfiguration`, and the old values are dropped.
            if (newSection.get(
                    "MspaServiceProviderMode"
                ) != 1
            ) {
                newSection.set(oldSaleOptOut, "SaleOptOut")
                newSection.set(
                    oldTargetedAdOptOut,
                    "TargetedAdvertisingOptOut"
                )

                // Section 13 has no SharingOptOut field, so moving to section 7 fills it from the
                // old SaleOptOut.
                if (
                    newSection.getId() == 7 &&
                    containsUsFl
                ) {
                    newSection.set(oldSaleOptOut, "SharingOptOut")
                }
            }

            // GPC stays on if either the stored section or the current call enables it.
            applyGpc(newSection, oldGpcEnabled || gpcEnabled)
            gppInstance.save()

            val newSectionId = newSection.getId()
            logger.debug(
                "GPP: Migrated from section $oldSectionId to $newSectionId"
            )
        } else {
            // When no migration is needed, only the MSPA flags and GPC are refreshed, and the
            // stored opt-out and notice values are kept.
            val gppModel = gppInstance.gppModel ?: return
            val expectedSectionId =
                if (containsUsFl) 13 else 7
            val section =
                gppModel.getSection(expectedSectionId) as? BaseSection ?: return

            applyMspaFlags(section, ccpaSettings)
            applyGpc(section, gpcEnabled)
            gppInstance.save()
        }
    }

    @Throws(UsercentricsException::class)
    private fun createSectionForLocation(
        location: UsercentricsLocation,
    ): BaseSection {
        // The Florida check alone picks section 13; every other US location gets section 7.
        return if (location.isInFlorida()) {
            gppInstance.createUsFlSection()
        } else {
            gppInstance.createUsNatSection()
        }
    }

    private fun applyMspaConfiguration(
        section: BaseSection,
        ccpaSettings: CCPASettings?,
    ) {
        // With no settings, the same values as a non-covered transaction are used, including fixed
        // fields and version.
        if (ccpaSettings == null) {
            applyDefaultOptOutBannerValues(section)
            return
        }

        if (!ccpaSettings.mspaCoveredTransaction) {
            section.set(2, "MspaCoveredTransaction")
            section.set(0, "MspaServiceProviderMode")
            section.set(0, "MspaOptOutOptionMode")
            setOptOutFields(section, 2)
            setNoticeFields(section, 1)
        } else {
            section.set(1, "MspaCoveredTransaction")
            // Each mode pairs its flags with opt-out and notice values. Service provider writes 0
            // to both, opt-out option writes 2 and 1, and not applicable or null uses the
            // defaults.
            when (ccpaSettings.mspaMode) {
                MspaMode.SERVICE_PROVIDER -> {
                    section.set(1, "MspaServiceProviderMode")
                    section.set(2, "MspaOptOutOptionMode")
                    setOptOutFields(section, 0)
                    setNoticeFields(section, 0)
                }
                MspaMode.OPT_OUT_OPTION -> {
                    section.set(2, "MspaServiceProviderMode")
                    section.set(1, "MspaOptOutOptionMode")
                    setOptOutFields(section, 2)
                    setNoticeFields(section, 1)
                }
                MspaMode.NOT_APPLICABLE, null -> {
                    section.set(0, "MspaServiceProviderMode")
                    section.set(0, "MspaOptOutOptionMode")
                    applyDefaultOptOutBannerValues(section)
                }
            }
        }

        applyFixedFields(section)
        applyVersion(section)
    }

    /**
     * Sets the same three MSPA flags as `applyMspaConfiguration` but leaves opt-out, notice, fixed
     * fields and version untouched, so stored user choices survive.
     */
    private fun applyMspaFlags(
        section: BaseSection,
        ccpaSettings: CCPASettings?,
    ) {
        if (ccpaSettings == null) {
            section.set(2, "MspaCoveredTransaction")
            section.set(0, "MspaServiceProviderMode")
            section.set(0, "MspaOptOutOptionMode")
            return
        }

        if (!ccpaSettings.mspaCoveredTransaction) {
            section.set(2, "MspaCoveredTransaction")
            section.set(0, "MspaServiceProviderMode")
            section.set(0, "MspaOptOutOptionMode")
        } else {
            section.set(1, "MspaCoveredTransaction")
            when (ccpaSettings.mspaMode) {
                MspaMode.SERVICE_PROVIDER -> {
                    section.set(1, "MspaServiceProviderMode")
                    section.set(2, "MspaOptOutOptionMode")
                }
                MspaMode.OPT_OUT_OPTION -> {
                    section.set(2, "MspaServiceProviderMode")
                    section.set(1, "MspaOptOutOptionMode")
                }
                MspaMode.NOT_APPLICABLE, null -> {
                    section.set(0, "MspaServiceProviderMode")
                    section.set(0, "MspaOptOutOptionMode")
                }
            }
        }
    }

    /**
     * These are the non-covered values; it also applies fixed fields and version itself, because
     * callers return right after it.
     */
    private fun applyDefaultOptOutBannerValues(section: BaseSection) {
        section.set(2, "MspaCoveredTransaction")
        section.set(0, "MspaServiceProviderMode")
        section.set(0, "MspaOptOutOptionMode")
        setOptOutFields(section, 2)
        setNoticeFields(section, 1)
        applyFixedFields(section)
        applyVersion(section)
    }

    /**
     * Section IDs other than 7 and 13 are left unchanged, and section 13 has no SharingOptOut.
     */
    private fun setOptOutFields(section: BaseSection, value: Int) {
        when (section.getId()) {
            7 -> {
                section.set(value, "SaleOptOut")
                section.set(value, "SharingOptOut")
                section.set(value, "TargetedAdvertisingOptOut")
            }
            13 -> {
                section.set(value, "SaleOptOut")
                section.set(value, "TargetedAdvertisingOptOut")
            }
        }
    }

    /**
     * In section 7 the two sensitive-data notices are always 0, whatever value is passed.
     */
    private fun setNoticeFields(section: BaseSection, value: Int) {
        when (section.getId()) {
            7 -> {
                section.set(value, "SharingNotice")
                section.set(value, "SaleOptOutNotice")
                section.set(value, "SharingOptOutNotice")
                section.set(value, "TargetedAdvertisingOptOutNotice")
                section.set(
                    0,
                    "SensitiveDataProcessingOptOutNotice"
                )
                section.set(0, "SensitiveDataLimitUseNotice")
            }
            13 -> {
                section.set(value, "ProcessingNotice")
                section.set(value, "SaleOptOutNotice")
                section.set(
                    value,
                    "TargetedAdvertisingOptOutNotice"
                )
            }
        }
    }

    /**
     * Writes zero-filled lists of 16 entries for section 7 and 8 for section 13, plus a single
     * zero consent field.
     */
    private fun applyFixedFields(section: BaseSection) {
        when (section.getId()) {
            7 -> {
                section.set(
                    List(16) { 0 },
                    "SensitiveDataProcessing"
                )
                section.set(
                    List(3) { 0 },
                    "KnownChildSensitiveDataConsents"
                )
                section.set(0, "PersonalDataConsents")
            }
            13 -> {
                section.set(
                    List(8) { 0 },
                    "SensitiveDataProcessing"
                )
                section.set(
                    List(3) { 0 },
                    "KnownChildSensitiveDataConsents"
                )
                section.set(
                    0,
                    "AdditionalDataProcessingConsent"
                )
            }
        }
    }

    /**
     * Section 7 gets Version 2 and section 13 gets Version 1; other IDs get none.
     */
    private fun applyVersion(section: BaseSection) {
        when (section.getId()) {
            7 ->
                section.set(2, "Version")
            13 ->
                section.set(1, "Version")
        }
    }

    private fun applyGpc(section: BaseSection, gpcEnabled: Boolean) {
        section.gpcEnabled = gpcEnabled
        // `gpcSet` is marked true even when GPC is off, recording that a value was decided.
        section.gpcSet = true
        if (gpcEnabled) {
            applyGpcPrecedence(section)
        }
    }

    /**
     * Only a SaleOptOut of 2 is changed, to 1. Values 0 or 1 and the other opt-out fields stay as
     * they are.
     */
    private fun applyGpcPrecedence(section: BaseSection) {
        if (!section.gpcEnabled) return
        val saleOptOut = section.get("SaleOptOut")
        if (saleOptOut == 2) {
            section.set(1, "SaleOptOut")
        }
    }
}
