package ads.core

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName as c_2
import xp.b_2

/**
 * Gson needs no custom adapters here because every field is Int or String.
 */
data class MediationAdError(
  @c_2("Code") val code: Int,
  @c_2("Message") val message: String,
  @c_2("Domain") val domain: String,
) : b_2() {

  /** Renders the error as pretty-printed JSON, keeping null fields. */
  override fun toString(): String =
    GsonBuilder().setPrettyPrinting().serializeNulls().create().toJson(this)
}
