package com.usercentrics.sdk.mediation.sdk

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import vd.AppInstanceProvider

/**
 * Tries the app-instance provider first and falls back to the ktx path; if both throw, returns
 * null instead of propagating.
 */
internal fun resolveFirebaseAnalytics(): FirebaseAnalytics? {
    return try {
        try {
            resolveViaAppInstanceProvider()
        } catch (e: Throwable) {
            resolveViaReflection()
        }
    } catch (e: Throwable) {
        null
    }
}

/**
 * Attempts to resolve FirebaseAnalytics from the application context of the app instance.
 * Extracts application context and initializes FirebaseAnalytics via `getInstance`.
 */
private fun resolveViaAppInstanceProvider(): FirebaseAnalytics? {
    // Referencing the companion loads AppInstanceProvider, so a missing class throws here before
    // any reflection.
    AppInstanceProvider.Companion
    val appInstance = AppInstanceProvider::class.java
        .getMethod("getInstance")
        .invoke(null)
    val applicationContext = AppInstanceProvider::class.java
        .getMethod("getApplicationContext")
        .invoke(appInstance) as Context
    val instance = FirebaseAnalytics::class.java
        .getMethod("getInstance", Context::class.java)
        .invoke(null, applicationContext)

    return instance as? FirebaseAnalytics
}

/**
 * Attempts to resolve FirebaseAnalytics using Kotlin extension function via reflection.
 * Gets `Firebase.analytics` from FirebaseAnalyticsKtxKt class.
 */
private fun resolveViaReflection(): FirebaseAnalytics? {
    // Firebase is a Kotlin object whose singleton sits in the static INSTANCE field; it is the
    // receiver for the getAnalytics extension.
    val firebaseClass = Class.forName("com.google.firebase.ktx.Firebase")

    val firebaseInstance = firebaseClass
        .getField("INSTANCE")
        .get(null)

    return Class.forName("com.google.firebase.analytics.ktx.FirebaseAnalyticsKtxKt")
        .getMethod("getAnalytics", firebaseClass)
        .invoke(null, firebaseInstance) as? FirebaseAnalytics
}
