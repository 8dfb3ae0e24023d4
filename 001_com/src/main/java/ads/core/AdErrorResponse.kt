/*
 * Holds a failed ad request's code, message and optional mediation response; toString builds a new
 * Gson instance on every call, with a bundle adapter factory and a custom adapter for the error
 * code.
 */
package ads.core

import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName as c_2
import xp.b_2

/**
 * The annotated keys, such as the spaced "Response Info", set the JSON field names, so renaming
 * the Kotlin properties leaves the output unchanged.
 */
internal data class AdErrorResponse(
  @c_2("Code") val code: RequestErrorCode,
  @c_2("Message") val message: String,
  @c_2("Response Info") val responseInfo: MediationResponse?,
) : b_2() {

  /** Renders the error as pretty-printed JSON, keeping null fields. */
  override fun toString(): String =
    GsonBuilder()
      .registerTypeAdapterFactory(AndroidBundleTypeAdapterFactory())
      .registerTypeAdapter(RequestErrorCode::class.java, RequestErrorCodeTypeAdapter())
      .setPrettyPrinting()
      .serializeNulls()
      .create()
      .toJson(this)
}
