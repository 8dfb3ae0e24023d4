// Stand-in for the Google Mobile Ads SDK's RewardItem (under the name the code uses), which
// app.ads.TypedProvider implements.
package reward

interface RewardDetails {
    fun getType(): String

    val amount: Int
}
