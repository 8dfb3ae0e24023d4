// Stand-in for the Usercentrics consent SDK's logger interface (the SDK is not in the tree).
package com.usercentrics.sdk.log

interface UsercentricsLogger {
    fun debug(message: String)
}
