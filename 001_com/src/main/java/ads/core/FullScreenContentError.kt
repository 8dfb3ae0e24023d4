/*
 * Carries a full-screen content failure's code, message and optional underlying mediation error.
 */
package ads.core

import xp.b_2

data class FullScreenContentError(
  val code: FullScreenContentErrorCode,
  val message: String,
  val mediationAdError: MediationAdError?,
) : b_2()
