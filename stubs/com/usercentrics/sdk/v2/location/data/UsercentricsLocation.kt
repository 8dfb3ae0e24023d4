// Stand-in for the Usercentrics consent SDK's user location (the SDK is not in the tree); the code
// only passes it on.
package com.usercentrics.sdk.v2.location.data

import kotlinx.serialization.Serializable

@Serializable
class UsercentricsLocation
