/*
 * Describes a whole mediation response: adapter class name, response id, extras, the ad source
 * response that loaded and the list of all ad source responses. equals and hashCode cover all five
 * fields, and toString prints pretty JSON via Gson under the serialized names.
 */
package ads.core

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName as c_2

internal class MediationResponse(
    @field:c_2("Mediation Adapter Class Name") val mediationAdapterClassName: String?,
    @field:c_2("Response ID") val responseId: String?,
    @field:c_2("Response Extras")
    private val responseExtras: Bundle,
    @field:c_2("Loaded Ad Source Response Info")
    val loadedAdSourceResponse: AdSourceResponse?,
    @field:c_2("Ad Source Responses") val adSourceResponses: List<AdSourceResponse>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is MediationResponse) {
      return false
    }
    if (mediationAdapterClassName != other.mediationAdapterClassName) {
      return false
    }
    if (responseId != other.responseId) {
      return false
    }
    // responseExtras is private, but other is smart-cast to this class, so its field can still be
    // read here.
    if (responseExtras != other.responseExtras) {
      return false
    }
    if (loadedAdSourceResponse != other.loadedAdSourceResponse) {
      return false
    }
    // List equality is order-sensitive: the same responses in another order make two objects
    // unequal.
    return adSourceResponses == other.adSourceResponses
  }

  override fun hashCode(): Int {
    var result = mediationAdapterClassName?.hashCode() ?: 0
    result = 31 * result + (responseId?.hashCode() ?: 0)
    result = 31 * result + responseExtras.hashCode()
    result = 31 * result + (loadedAdSourceResponse?.hashCode() ?: 0)
    result = 31 * result + adSourceResponses.hashCode()
    return result
  }

  override fun toString(): String {
    // Nested AdSourceResponse values are written field by field by this Gson, not through their
    // own toString.
    val gson: Gson =
        GsonBuilder()
            .registerTypeAdapterFactory(AndroidBundleTypeAdapterFactory())
            .setPrettyPrinting()
            .serializeNulls()
            .create()
    return gson.toJson(this)
  }
}
