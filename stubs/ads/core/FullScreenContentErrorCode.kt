// Stand-in for the Google Mobile Ads SDK's code of a full-screen show error;
// ads.core.FullScreenContentError names the type only.
package ads.core

enum class FullScreenContentErrorCode
