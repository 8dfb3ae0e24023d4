// Stand-in for the Moloco SDK's bid session repository: the current session, the lock that guards
// it and the store it is persisted to (the app's shared preferences).
package com.moloco.sdk.internal.bidsession

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.sync.Mutex

internal class BidSessionRepository(context: Context) {
    val mutex = Mutex()
    var session: SessionData? = null
    val storage = Storage(context.getSharedPreferences("moloco_bid_session", Context.MODE_PRIVATE))

    fun currentSessionData(): SessionData? = session

    class Storage(private val preferences: SharedPreferences) {
        fun store(key: String, value: String) = preferences.edit().putString(key, value).apply()
    }
}
