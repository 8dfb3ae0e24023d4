// Stand-in for the Moloco SDK's crash module component: the primary and the fallback config it holds.
package com.moloco.sdk.internal.error.crash

internal class CrashModuleComponent(val primaryConfig: Any?, val fallbackConfig: Any?)
