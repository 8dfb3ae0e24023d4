// Stand-in for the Usercentrics Unreal bridge's message sender interface (not in the tree), which
// UnrealMessageSenderImpl implements.
package com.usercentrics.sdk.unreal.provider

interface UnrealMessageSender {
    fun sendUnrealMessage(receiver: String, content: String)
}
