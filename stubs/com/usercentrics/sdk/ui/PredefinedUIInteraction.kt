// Stand-in for the Usercentrics consent SDK's banner interaction enum (the SDK is not in the tree);
// the code names the type only.
package com.usercentrics.sdk.ui

enum class PredefinedUIInteraction
