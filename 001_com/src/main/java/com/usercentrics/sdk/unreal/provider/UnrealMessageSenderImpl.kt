/*
 * Passes each receiver and content pair unchanged to the external native function
 * nativeSendMessage, which must be linked before first use.
 */
package com.usercentrics.sdk.unreal.provider

class UnrealMessageSenderImpl : UnrealMessageSender {

    companion object {
        @JvmStatic
        private external fun nativeSendMessage(receiver: String, content: String)
    }

    override fun sendUnrealMessage(receiver: String, content: String) {
        nativeSendMessage(receiver, content)
    }
}
