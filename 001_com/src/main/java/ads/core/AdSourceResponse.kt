/*
 * Holds one ad source's outcome within a mediation response: adapter, latency, optional error,
 * credentials and source and instance identity. equals and hashCode cover all eight fields, and
 * toString prints the object as pretty JSON under the serialized names set on each field.
 */
package ads.core

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName as c_2

internal class AdSourceResponse(
    @field:c_2("Adapter") val adapterClassName: String,
    @field:c_2("Latency") val latency: Long,
    @field:c_2("Error") val error: MediationAdError?,
    @field:c_2("Credentials") val credentials: Bundle,
    @field:c_2("Ad Source Name") val name: String,
    @field:c_2("Ad Source ID") val id: String,
    @field:c_2("Ad Source Instance Name") val instanceName: String,
    @field:c_2("Ad Source Instance ID") val instanceId: String
) {
  /**
   * Fields are compared in declaration order; error is the only nullable one, and != treats two
   * null errors as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is AdSourceResponse) {
      return false
    }
    if (adapterClassName != other.adapterClassName) {
      return false
    }
    if (latency != other.latency) {
      return false
    }
    if (error != other.error) {
      return false
    }
    if (credentials != other.credentials) {
      return false
    }
    if (name != other.name) {
      return false
    }
    if (id != other.id) {
      return false
    }
    if (instanceName != other.instanceName) {
      return false
    }
    return instanceId == other.instanceId
  }

  override fun hashCode(): Int {
    var result = adapterClassName.hashCode()
    result = 31 * result + latency.hashCode()
    // A null error adds 0, so hashCode stays consistent with equals for two responses without an
    // error.
    result = 31 * result + (error?.hashCode() ?: 0)
    result = 31 * result + credentials.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + instanceName.hashCode()
    result = 31 * result + instanceId.hashCode()
    return result
  }

  override fun toString(): String {
    // A new Gson is built on each call; AndroidBundleTypeAdapterFactory is registered for the
    // credentials Bundle, and serializeNulls writes a null error as an explicit null.
    val gson: Gson =
        GsonBuilder()
            .registerTypeAdapterFactory(AndroidBundleTypeAdapterFactory())
            .setPrettyPrinting()
            .serializeNulls()
            .create()
    return gson.toJson(this)
  }
}
