// Stand-in for the Google Mobile Ads SDK's code of a failed ad request; ads.core.AdErrorResponse
// names the type only.
package ads.core

enum class RequestErrorCode
