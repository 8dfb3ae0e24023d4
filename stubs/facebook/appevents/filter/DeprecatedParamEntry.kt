// Stand-in for the Facebook SDK's entry of an app event's deprecated parameters (not in the tree),
// which DeprecatedEventFilter fills from the app settings.
package facebook.appevents.filter

class DeprecatedParamEntry {
    var eventName: String? = null
    var deprecatedParams: List<String?> = emptyList()
}
