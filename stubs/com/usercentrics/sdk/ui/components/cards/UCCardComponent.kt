// Stand-in for the Usercentrics consent SDK's card component base (the SDK is not in the tree).
package com.usercentrics.sdk.ui.components.cards

abstract class UCCardComponent
