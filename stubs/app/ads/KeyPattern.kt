// Stand-in for a Google Mobile Ads SDK type (under the name the code uses): the pattern whose first
// group app.ads.SuspendLoader takes as the key of a fetched value. The SDK's own pattern is not in
// the tree; the stand-in takes the whole value.
package app.ads

object KeyPattern {
    val regex = Regex("(.+)")
}
