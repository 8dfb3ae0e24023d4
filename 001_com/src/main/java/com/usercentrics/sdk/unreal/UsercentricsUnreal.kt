/*
 * Connects the Unreal side to the Usercentrics Android SDK through static entry points that all
 * sit on one companion object. Input arrives as JSON strings, which the shared jsonParser decodes
 * before the call goes to the SDK instance that usercentricsInstanceProvider returns. Results
 * travel back in two ways: as JSON strings returned straight to the caller, or as named messages
 * sent later through the sender that unrealMessageProvider returns. init has to run first, because
 * it initializes UsercentricsInternal and reports readiness. The subscribe and dispose pairs add
 * and remove SDK event listeners that forward events as messages.
 */
package com.usercentrics.sdk.unreal

import android.content.Context
import com.usercentrics.sdk.UserDecision
import com.usercentrics.sdk.UserDecisionWrapper
import com.usercentrics.sdk.UsercentricsAnalyticsEventType
import com.usercentrics.sdk.UsercentricsEvent
import com.usercentrics.sdk.UsercentricsInternal
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.UsercentricsReadyStatus
import com.usercentrics.sdk.UsercentricsSDK
import com.usercentrics.sdk.UsercentricsServiceConsent
import com.usercentrics.sdk.UsercentricsServiceConsentWrapper
import com.usercentrics.sdk.errors.NotReadyException
import com.usercentrics.sdk.errors.UsercentricsError
import com.usercentrics.sdk.models.common.UsercentricsVariant
import com.usercentrics.sdk.models.settings.UsercentricsConsentType
import com.usercentrics.sdk.services.tcf.TCFDecisionUILayer
import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.services.tcf.interfaces.TCFUserDecisions
import com.usercentrics.sdk.unreal.data.UnrealAdditionalConsentModeData
import com.usercentrics.sdk.unreal.data.UnrealCCPAData
import com.usercentrics.sdk.unreal.data.UnrealCmpData
import com.usercentrics.sdk.unreal.data.UnrealConsents
import com.usercentrics.sdk.unreal.data.UnrealFirstLayerSettings
import com.usercentrics.sdk.unreal.data.UnrealPredefinedUIResponse
import com.usercentrics.sdk.unreal.data.UnrealReadyStatus
import com.usercentrics.sdk.unreal.data.UnrealServiceConsent
import com.usercentrics.sdk.unreal.data.UnrealTCFData
import com.usercentrics.sdk.unreal.data.UnrealUpdatedConsentPayload
import com.usercentrics.sdk.unreal.provider.UnrealMessageProvider
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class UsercentricsUnreal {
    companion object {
        /**
         * Sent instead of any parser detail whenever an incoming JSON argument fails to decode.
         */
        private const val INVALID_PARAMETER: String = "You have passed a null or empty argument."
        /**
         * Every encode and decode in this class goes through this one parser's json property, so
         * its configuration shapes every payload.
         */
        internal val jsonParser = UnrealJsonParser()
        /**
         * Declared as var so it can be replaced; getUnrealMessageSender calls provide() on every
         * send, so a replacement takes effect on the next message.
         */
        internal var unrealMessageProvider: UnrealMessageProvider = UnrealMessageProvider()
        /**
         * Also replaceable; each SDK call fetches the instance through provide() rather than
         * caching one.
         */
        internal var usercentricsInstanceProvider: IUnrealUsercentricsInstanceProvider =
            UnrealUsercentricsInstanceProvider()

        /**
         * Nothing is cached, so each message uses whatever sender the current provider returns.
         */
        private fun getUnrealMessageSender() = this.unrealMessageProvider.provide()

        private fun getUsercentricsInstance(): UsercentricsSDK {
            return this.usercentricsInstanceProvider.provide()
        }

        private fun sendBannerResponse(data: String) {
            getUnrealMessageSender().sendUnrealMessage("HandleBannerResponse", data)
        }

        /**
         * saveDecisionsForGDPR and saveDecisionsForTCF also send through this channel when their
         * JSON arguments fail to decode, so this message is not limited to init.
         */
        internal fun sendInitErrorMessage(errorMessage: String) {
            getUnrealMessageSender().sendUnrealMessage("HandleInitError", errorMessage)
        }

        internal fun sendInitSuccessMessage(initSuccess: String) {
            getUnrealMessageSender().sendUnrealMessage("HandleInitSuccess", initSuccess)
        }

        internal fun sendOnConsentMediationMessage(consentMediationEvent: String) {
            getUnrealMessageSender().sendUnrealMessage(
                "HandleOnConsentMediation",
                consentMediationEvent
            )
        }

        internal fun sendOnConsentUpdatedMessage(updatedConsent: String) {
            getUnrealMessageSender().sendUnrealMessage("HandleOnConsentUpdated", updatedConsent)
        }
        /**
         * The restore and clear pairs below serve only the callbacks of restoreUserSession and
         * clearUserSession.
         */
        internal fun sendRestoreErrorMessage(errorMessage: String) {
            getUnrealMessageSender().sendUnrealMessage("HandleRestoreError", errorMessage)
        }

        internal fun sendRestoreSuccessMessage(restoreSuccess: String) {
            getUnrealMessageSender().sendUnrealMessage("HandleRestoreSuccess", restoreSuccess)
        }
        internal fun sendClearErrorMessage(errorMessage: String) {
            getUnrealMessageSender().sendUnrealMessage("HandleClearError", errorMessage)
        }

        internal fun sendClearSuccessMessage(clearSuccess: String) {
            getUnrealMessageSender().sendUnrealMessage("HandleClearSuccess", clearSuccess)
        }

        /**
         * Used only by getTCFData, which hands back its result asynchronously through this
         * message.
         */
        internal fun sendTCFDataMessage(data: String) {
            getUnrealMessageSender().sendUnrealMessage("HandleTCFData", data)
        }

        /**
         * Returns nothing, so the outcome reaches the caller only as a HandleInitSuccess or
         * HandleInitError message. The options are decoded before the context is checked, so bad
         * JSON reports INVALID_PARAMETER even when the context is also null.
         */
        @JvmStatic
        fun init(context: Context?, rawUnrealUserOptions: String) {
            val unrealUserOptions: UsercentricsOptions
            try {
                // The target type UsercentricsOptions is inferred from the declared val.
                unrealUserOptions =
                    jsonParser.json.decodeFromString(rawUnrealUserOptions)
            } catch (e: Exception) {
                // The stack trace goes to the log only, and the message sent carries the fixed
                // text rather than the exception.
                e.printStackTrace()
                this.sendInitErrorMessage(INVALID_PARAMETER)
                return
            }
            if (context == null) {
                this.sendInitErrorMessage("App context is null")
                return
            }

            // initialize must come before isReady, and the isReady callbacks run later, after init
            // has already returned.
            UsercentricsInternal.initialize(unrealUserOptions, context)
            UsercentricsInternal.isReady(
                onSuccess = { status: UsercentricsReadyStatus ->
                    val unrealStatus = UnrealReadyStatus(status, unrealUserOptions.settingsId)
                    sendInitSuccessMessage(jsonParser.json.encodeToString(unrealStatus))
                },
                onFailure = { error: UsercentricsError ->
                    sendInitErrorMessage(error.exception.toString())
                })
        }

        /**
         * Records consent through acceptAll with the EXPLICIT type; nothing is returned and no
         * message is sent.
         */
        @JvmStatic
        fun acceptAllFirstLayerForGDPR() {
            this.getUsercentricsInstance()
                .acceptAll(consentType = UsercentricsConsentType.EXPLICIT)
        }

        /**
         * Same as the GDPR variant, but it goes through the TCF call and marks the decision as
         * made on the first UI layer.
         */
        @JvmStatic
        fun acceptAllFirstLayerForTCF() {
            this.getUsercentricsInstance()
                .acceptAllForTCF(
                    layer = TCFDecisionUILayer.FIRST_LAYER,
                    eventType = UsercentricsConsentType.EXPLICIT
                )
        }

        /**
         * The success message carries an empty payload, while the failure message carries the
         * exception's toString.
         */
        @JvmStatic
        fun changeLanguage(language: String) {
            this.getUsercentricsInstance()
                .changeLanguage(
                    language,
                    onSuccess = {
                        getUnrealMessageSender()
                            .sendUnrealMessage("HandleLanguageChangeSuccess", "")
                    },
                    onFailure = {
                        getUnrealMessageSender()
                            .sendUnrealMessage(
                                "HandleLanguageChangeError",
                                it.exception.toString()
                            )
                    }
                )
        }

        /**
         * Unlike init, no options are available here, so UnrealReadyStatus gets an empty
         * settingsId.
         */
        @JvmStatic
        fun clearUserSession() {
            this.getUsercentricsInstance()
                .clearUserSession(
                    onSuccess = { readyStatus ->
                        val unrealReadyStatus = UnrealReadyStatus(readyStatus, "")
                        sendClearSuccessMessage(
                            jsonParser.json.encodeToString(
                                unrealReadyStatus
                            )
                        )
                    },
                    onFailure = { error -> sendClearErrorMessage(error.exception.toString()) }
                )
        }

        @JvmStatic
        fun denyAllFirstLayerForGDPR() {
            this.getUsercentricsInstance().denyAll(consentType = UsercentricsConsentType.EXPLICIT)
        }

        @JvmStatic
        fun denyAllFirstLayerForTCF(serviceConsentsJson: String? = null) {
            // Null, empty and malformed JSON all collapse to a null map and send no error message.
            // For example, {"5":true} decodes to the map 5→true, while "" and "oops" both become
            // null.
            val serviceConsents: Map<Int, Boolean>? = if (serviceConsentsJson.isNullOrEmpty()) {
                null
            } else {
                try {
                    jsonParser.json.decodeFromString(serviceConsentsJson)
                } catch (e: Exception) {
                    null
                }
            }

            this.getUsercentricsInstance()
                .denyAllForTCF(
                    layer = TCFDecisionUILayer.FIRST_LAYER,
                    eventType = UsercentricsConsentType.EXPLICIT,
                    serviceConsents = serviceConsents,
                )
        }

        /**
         * Removes the listener that subscribeOnConsentMediation added, by tearing down the SDK's
         * mediationConsentEvent.
         */
        @JvmStatic
        fun disposeOnConsentMediationSubscription() {
            UsercentricsEvent.mediationConsentEvent.tearDown()
        }

        @JvmStatic
        fun disposeOnConsentUpdatedSubscription() {
            UsercentricsEvent.updatedConsentEvent.tearDown()
        }

        /**
         * May return null, which is passed on to the caller unchanged.
         */
        @JvmStatic
        fun getABTestingVariant(): String? = this.getUsercentricsInstance().getABTestingVariant()

        @JvmStatic
        fun getAdditionalConsentModeData(): String {
            // Here this@Companion names the same object that plain this does in the other methods.
            val additionalConsentModeData =
                this@Companion.getUsercentricsInstance().getAdditionalConsentModeData()
            val unrealAdditionalConsentModeData = UnrealAdditionalConsentModeData(
                additionalConsentModeData.acString,
                additionalConsentModeData.adTechProviders
            )
            return jsonParser.json.encodeToString(unrealAdditionalConsentModeData)
        }

        /**
         * The annotation tells Java callers that NotReadyException may propagate out of getCMPData
         * rather than being caught here.
         */
        @JvmStatic
        @Throws(NotReadyException::class)
        fun getCmpData(): String {
            val cmpData = this.getUsercentricsInstance().getCMPData()

            val unrealCmpData = UnrealCmpData(
                cmpData.activeVariant,
                cmpData.settings.publishedApps,
                cmpData.userLocation,
            )
            return jsonParser.json.encodeToString(unrealCmpData)
        }

        @JvmStatic
        fun getConsents(): String {
            val serviceConsents = this.getUsercentricsInstance().getConsents()
            // Each SDK consent is converted through the UnrealServiceConsent constructor
            // reference, then wrapped in UnrealConsents so the JSON is an object holding the list
            // instead of a bare array.
            val unrealServiceConsents = serviceConsents.map(::UnrealServiceConsent)
            val unrealConsents = UnrealConsents(unrealServiceConsents)
            return jsonParser.json.encodeToString(unrealConsents)
        }

        @JvmStatic
        fun getControllerId(): String = this.getUsercentricsInstance().getControllerId()

        /**
         * Returns null unless the active variant is TCF and tcf2 settings exist; getCMPData is
         * called separately for each of the two checks.
         */
        @JvmStatic
        @Throws(NotReadyException::class)
        fun getFirstLayerSettings(): String? {
            if (this.getUsercentricsInstance().getCMPData().activeVariant != UsercentricsVariant.TCF) return null
            val tcf2Settings = this.getUsercentricsInstance().getCMPData().settings.tcf2 ?: return null

            val unrealFirstLayerSettings = UnrealFirstLayerSettings(
                tcf2Settings.firstLayerTitle,
                tcf2Settings.firstLayerDescription,
                tcf2Settings.firstLayerAdditionalInfo,
                tcf2Settings.firstLayerNoteResurface,
                tcf2Settings.linksVendorListLinkLabel,
                tcf2Settings.linksManageSettingsLabel,
                tcf2Settings.labelsPurposes,
                tcf2Settings.labelsFeatures,
                tcf2Settings.buttonsAcceptAllLabel,
                tcf2Settings.buttonsDenyAllLabel,
                tcf2Settings.buttonsSaveLabel,
            )

            return jsonParser.json.encodeToString(unrealFirstLayerSettings)
        }

        /**
         * The return type is Unit, so the data arrives only as a HandleTCFData message once the
         * SDK calls onTCFDataLoaded.
         */
        @JvmStatic
        fun getTCFData() {
            this.getUsercentricsInstance()
                .getTCFData(onTCFDataLoaded = { tcfData: TCFData ->
                    val unrealTCFData = UnrealTCFData(tcfData)
                    sendTCFDataMessage(jsonParser.json.encodeToString(unrealTCFData))
                })
        }

        @JvmStatic
        fun getUSPData(): String {
            val ccpaData = this.getUsercentricsInstance().getUSPData()
            val unrealCCPAData = UnrealCCPAData(
                ccpaData.version,
                ccpaData.noticeGiven,
                ccpaData.optedOut,
                ccpaData.lspact,
                ccpaData.uspString
            )
            return jsonParser.json.encodeToString(unrealCCPAData)
        }

        @JvmStatic
        fun getUserSessionData(): String = this.getUsercentricsInstance().getUserSessionData()

        /**
         * The response is nullable; passing null encodes as the JSON literal null, and that text
         * is still sent as the banner response.
         */
        @JvmStatic
        fun handleBannerResponse(response: UnrealPredefinedUIResponse?) {
            val responseJson = jsonParser.json.encodeToString(response)
            sendBannerResponse(responseJson)
        }

        @JvmStatic
        fun restoreUserSession(controllerId: String) {
            // As in clearUserSession, the success status carries an empty settingsId because no
            // options are at hand.
            this.getUsercentricsInstance().restoreUserSession(
                controllerId = controllerId,
                onSuccess = { readyStatus ->
                    val unrealReadyStatus = UnrealReadyStatus(readyStatus, "")
                    sendRestoreSuccessMessage(
                        jsonParser.json.encodeToString(
                            unrealReadyStatus
                        )
                    )
                },
                onFailure = { error ->
                    sendRestoreErrorMessage(error.exception.toString())
                }
            )
        }

        /**
         * On a decode failure it sends INVALID_PARAMETER and returns "" without saving anything.
         * Otherwise it returns the saved consents as JSON wrapped in
         * UsercentricsServiceConsentWrapper.
         */
        @JvmStatic
        fun saveDecisionsForGDPR(decisions: String): String {
            val userDecisions: List<UserDecision>
            try {
                userDecisions =
                    jsonParser.json.decodeFromString<UserDecisionWrapper>(decisions).decisions
            } catch (e: Exception) {
                e.printStackTrace()
                this.sendInitErrorMessage(INVALID_PARAMETER)
                return ""
            }

            val serviceConsents: List<UsercentricsServiceConsent> =
                this.getUsercentricsInstance()
                    .saveDecisions(
                        decisions = userDecisions,
                        consentType = UsercentricsConsentType.EXPLICIT
                    )
            val wrapper = UsercentricsServiceConsentWrapper(serviceConsents)
            return jsonParser.json.encodeToString(wrapper)
        }

        @JvmStatic
        fun saveDecisionsForTCF(tcfDecisionsJson: String, serviceDecisionsJson: String): String {
            val tcfDecisions: TCFUserDecisions
            val serviceDecisions: List<UserDecision>

            // Both arguments are decoded inside one try, so if either fails, nothing is saved and
            // "" is returned, even when the other argument was valid.
            try {
                tcfDecisions =
                    jsonParser.json.decodeFromString<TCFUserDecisions>(tcfDecisionsJson)
                serviceDecisions =
                    jsonParser.json.decodeFromString<UserDecisionWrapper>(serviceDecisionsJson).decisions
            } catch (e: Exception) {
                e.printStackTrace()
                this.sendInitErrorMessage(INVALID_PARAMETER)
                return ""
            }

            // The decisions are always recorded as made on the first layer with the EXPLICIT type,
            // whichever UI the caller showed.
            val serviceConsents: List<UsercentricsServiceConsent> =
                this.getUsercentricsInstance().saveDecisionsForTCF(
                    tcfDecisions = tcfDecisions,
                    layer = TCFDecisionUILayer.FIRST_LAYER,
                    serviceDecisions = serviceDecisions,
                    consentType = UsercentricsConsentType.EXPLICIT
                )
            val wrapper = UsercentricsServiceConsentWrapper(serviceConsents)
            return jsonParser.json.encodeToString(wrapper)
        }

        /**
         * The flag goes into the SDK's ccpaOptOutNoticeGiven parameter as it is; nothing is
         * returned and no message is sent.
         */
        @JvmStatic
        fun saveOptOutForCCPA(optOut: Boolean) {
            this.getUsercentricsInstance()
                .saveOptOutForCCPA(
                    ccpaOptOutNoticeGiven = optOut,
                    consentType = UsercentricsConsentType.EXPLICIT
                )
        }

        @JvmStatic
        fun setABTestingVariant(variantName: String) {
            this.getUsercentricsInstance().setABTestingVariant(variantName)
        }

        @JvmStatic
        fun setCmpId(id: Int) {
            this.getUsercentricsInstance().setCMPId(id)
        }

        /**
         * Each call registers a new listener; the mediation payload is encoded as it comes,
         * without an Unreal wrapper type.
         */
        @JvmStatic
        fun subscribeOnConsentMediation() {
            UsercentricsEvent.onConsentMediation { mediationPayload ->
                sendOnConsentMediationMessage(jsonParser.json.encodeToString(mediationPayload))
            }
        }

        @JvmStatic
        fun subscribeOnConsentUpdated() {
            // Unlike mediation, the updated-consent payload is first converted to
            // UnrealUpdatedConsentPayload before it is encoded.
            UsercentricsEvent.onConsentUpdated { updatedConsentPayload ->
                val unrealConsentPayload = UnrealUpdatedConsentPayload(updatedConsentPayload)
                sendOnConsentUpdatedMessage(jsonParser.json.encodeToString(unrealConsentPayload))
            }
        }

        @JvmStatic
        fun track(value: Int) {
            // track method requires UsercentricsAnalyticsEventType enum value
            // the caller passes its index
            val eventType = UsercentricsAnalyticsEventType.values()[value]
            // The index follows the enum's declaration order, so 0 selects the first constant. An
            // index outside 0 until values().size throws ArrayIndexOutOfBoundsException before
            // anything is tracked.
            this.getUsercentricsInstance().track(eventType)
        }
    }
}
