// Stand-in for the Google Mobile Ads SDK's precision of an ad value; ads.core.AdValue names the
// type only.
package ads.core

enum class PrecisionType
