/*
 * Builds two consent-related JSON arrays with Gson. Each serialized array goes, together with a
 * key name and ao_2.`a$29`, to the inherited a, and the result is returned as a String.
 * buildConsentEntry supplies the uniform entries of the larger list, while the check map writes
 * its two objects inline. Every call builds a new array, and Gson keeps elements and properties in
 * the order they were added.
 */
package app.ads

import ads_mobile_sdk.ao_2
import ads_mobile_sdk.c00
import ads_mobile_sdk.ov
import com.google.gson.JsonArray as m_2
import com.google.gson.JsonObject as q_2

class ConsentPayloadBuilder(defaultValues: FlagStore) : ov(defaultValues) {

    companion object {
        // Helper to build an entry of the consent JSON string.
        @JvmStatic
        fun buildConsentEntry(key: String, type: c00): q_2 {
            // Example: buildConsentEntry("gad_rdp", c00.NUMBER) gives
            // {"bk":"gad_rdp","sk":"gad_rdp","type":...}, with type taken from NUMBER's a. The bk
            // and sk properties always hold the same key.
            return q_2().apply {
                addProperty("bk", key)
                addProperty("sk", key)
                addProperty("type", type.a)
            }
        }
    }

    // Build the consent check map (for "gads:full_consent_check_map").
    fun buildFullConsentCheckMap(): String {
        val arr = m_2().apply {
            add(q_2().apply {
                addProperty("consent_key", "gad_has_consent_for_cookies")
                // The match value is added as a String and the type as a Number, so they serialize
                // as "0" and 1.
                addProperty("consent_value_match", "0")
                addProperty("consent_value_type", 1)
            })
            add(q_2().apply {
                addProperty("consent_key", "IABTCF_gdprApplies")
                addProperty("consent_value_match", "1")
                addProperty("consent_value_type", 1)
            })
        }

        // Get the raw string
        val raw = a(
            "gads:full_consent_check_map",
            arr.toString(),
            ao_2.`a$29`
        ) as String

        // The cast throws if a returns null or a value that is not a String.
        return raw
    }

    // Build the consent JSON string (for "gads:sp:json_string").
    fun buildConsentJson(): String {
        // The array holds eighteen entries in fixed order, and each key's declared type is STRING,
        // BOOLEAN or NUMBER as listed.
        val arr = m_2().apply {
            add(buildConsentEntry("IABTCF_AddtlConsent", c00.STRING))
            add(buildConsentEntry("IABConsent_CMPPresent", c00.BOOLEAN))
            add(buildConsentEntry("IABTCF_CmpSdkID", c00.NUMBER))
            add(buildConsentEntry("IABConsent_ConsentString", c00.STRING))
            add(buildConsentEntry("IABTCF_gdprApplies", c00.NUMBER))
            add(buildConsentEntry("IABGPP_HDR_GppString", c00.STRING))
            add(buildConsentEntry("IABGPP_GppSID", c00.STRING))
            add(buildConsentEntry("gad_has_consent_for_cookies", c00.NUMBER))
            add(buildConsentEntry("IABConsent_ParsedPurposeConsents", c00.STRING))
            add(buildConsentEntry("personalized_ad_status", c00.STRING))
            add(buildConsentEntry("IABTCF_PolicyVersion", c00.NUMBER))
            add(buildConsentEntry("IABUSPrivacy_String", c00.STRING))
            add(buildConsentEntry("IABTCF_PurposeConsents", c00.STRING))
            add(buildConsentEntry("gad_rdp", c00.NUMBER))
            add(buildConsentEntry("IABConsent_SubjectToGDPR", c00.STRING))
            add(buildConsentEntry("IABTCF_TCString", c00.STRING))
            add(buildConsentEntry("IABConsent_ParsedVendorConsents", c00.STRING))
            add(buildConsentEntry("UMP_eids", c00.STRING))
        }

        // Get the raw string
        val raw = a(
            "gads:sp:json_string",
            arr.toString(),
            ao_2.`a$29`
        ) as String

        return raw

    }
}
