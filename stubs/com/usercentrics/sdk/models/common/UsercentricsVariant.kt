// Stand-ins for the Usercentrics consent SDK's settings enums (the SDK is not in the tree). The
// code names these types only; it names none of their values.
package com.usercentrics.sdk.models.common

enum class UsercentricsVariant

enum class NetworkMode

enum class UsercentricsLoggerLevel
