package app.ads

import ads_mobile_sdk.ao_2
import ads_mobile_sdk.c00
import ads_mobile_sdk.ov
import com.google.gson.m_2
import com.google.gson.q_2

class ConsentPayloadBuilder(defaultValues: FlagStore) : ov(defaultValues) {

    companion object {
        // Helper to build an entry of the consent JSON string.
        @JvmStatic
        fun buildConsentEntry(key: String, type: c00): q_2 {
            return q_2().apply {
                // "bk" and "sk" always receive the same key, so the two fields never differ.
                s("bk", key)
                s("sk", key)
                // The type comes from the caller, e.g. c00.NUMBER for IABTCF_gdprApplies and
                // c00.STRING for IABTCF_TCString.
                q(type.a, "type")
            }
        }
    }

    // Build the consent check map (for "gads:full_consent_check_map").
    fun buildFullConsentCheckMap(): String {
        // Two rules, in this order: gad_has_consent_for_cookies against "0" and IABTCF_gdprApplies
        // against "1", both with value type 1.
        val arr = m_2().apply {
            p(q_2().apply {
                s("consent_key", "gad_has_consent_for_cookies")
                s("consent_value_match", "0")
                q(1, "consent_value_type")
            })
            p(q_2().apply {
                s("consent_key", "IABTCF_gdprApplies")
                s("consent_value_match", "1")
                q(1, "consent_value_type")
            })
        }

        // Get the raw string
        val raw = a(
            "gads:full_consent_check_map",
            arr.toString(),
            ao_2.`a$29`
        ) as String

        // The cast throws ClassCastException if the lookup yields anything other than a String.
        return raw
    }

    // Build the consent JSON string (for "gads:sp:json_string").
    fun buildConsentJson(): String {
        // Eighteen entries, one per key, with no key repeated. Changing a key's c00 changes only
        // that entry's "type".
        val arr = m_2().apply {
            p(buildConsentEntry("IABTCF_AddtlConsent", c00.STRING))
            p(buildConsentEntry("IABConsent_CMPPresent", c00.BOOLEAN))
            p(buildConsentEntry("IABTCF_CmpSdkID", c00.NUMBER))
            p(buildConsentEntry("IABConsent_ConsentString", c00.STRING))
            p(buildConsentEntry("IABTCF_gdprApplies", c00.NUMBER))
            p(buildConsentEntry("IABGPP_HDR_GppString", c00.STRING))
            p(buildConsentEntry("IABGPP_GppSID", c00.STRING))
            p(buildConsentEntry("gad_has_consent_for_cookies", c00.NUMBER))
            p(buildConsentEntry("IABConsent_ParsedPurposeConsents", c00.STRING))
            p(buildConsentEntry("personalized_ad_status", c00.STRING))
            p(buildConsentEntry("IABTCF_PolicyVersion", c00.NUMBER))
            p(buildConsentEntry("IABUSPrivacy_String", c00.STRING))
            p(buildConsentEntry("IABTCF_PurposeConsents", c00.STRING))
            p(buildConsentEntry("gad_rdp", c00.NUMBER))
            p(buildConsentEntry("IABConsent_SubjectToGDPR", c00.STRING))
            p(buildConsentEntry("IABTCF_TCString", c00.STRING))
            p(buildConsentEntry("IABConsent_ParsedVendorConsents", c00.STRING))
            p(buildConsentEntry("UMP_eids", c00.STRING))
        }

        // Get the raw string
        val raw = a(
            "gads:sp:json_string",
            arr.toString(),
            ao_2.`a$29`
        ) as String

        // The cast throws ClassCastException when the result is not a String.
        return raw

    }
}
