// Stand-ins for the Usercentrics consent SDK's settings parts (the SDK is not in the tree) that the
// code names and passes on without reading them.
package com.usercentrics.sdk.v2.settings.data

import kotlinx.serialization.Serializable

@Serializable
class PublishedApp

enum class PublishedAppPlatform

enum class ConsentDisclosureType

@Serializable
class UspV1Settings
