/*
 * Immutable holder of app, device, OS and process details gathered for a crash report, with
 * hand-written equality, hashing and string form instead of a data class. The overrides also use
 * values that are not constructor properties. A fixed SDK version string seeds the hash and heads
 * toString, the running device's Build.VERSION.RELEASE enters the hash and the string, and an idfv
 * slot is mixed in as 0 and printed as null. Within one process those extra values are the same
 * for every instance, so equality and hashing depend only on the twenty constructor properties.
 */
package com.moloco.sdk.internal.error.crash.model

import android.os.Build

/** Collection of metadata to be included when reporting a crash. */
internal class CrashMetadata(
    val proguardUuid: String?,
    val appIdentifier: String,
    val appName: String,
    val appVersion: String,
    val appVersionCode: String,
    val buildType: String,
    val deviceModel: String,
    val deviceManufacturer: String,
    val deviceArch: String,
    val deviceLocale: String,
    val screenWidthPixels: Int?,
    val screenHeightPixels: Int?,
    val isSimulator: Boolean,
    val osBuild: String,
    val apiLevel: Int,
    val runtimeVersion: String?,
    val idfa: String?,
    val regionFormat: String,
    val lowPowerModeEnabled: String,
    val pid: String,
) {
    /**
     * Checks run top to bottom, and the first mismatching property returns false. Nullable fields
     * use Kotlin's ==, so two nulls count as equal, and the Int? screen sizes compare by value.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is CrashMetadata -> false
            proguardUuid != other.proguardUuid -> false
            appIdentifier != other.appIdentifier -> false
            appName != other.appName -> false
            appVersion != other.appVersion -> false
            appVersionCode != other.appVersionCode -> false
            buildType != other.buildType -> false
            deviceModel != other.deviceModel -> false
            deviceManufacturer != other.deviceManufacturer -> false
            deviceArch != other.deviceArch -> false
            deviceLocale != other.deviceLocale -> false
            screenWidthPixels != other.screenWidthPixels -> false
            screenHeightPixels != other.screenHeightPixels -> false
            isSimulator != other.isSimulator -> false
            Build.VERSION.RELEASE != Build.VERSION.RELEASE -> false
            osBuild != other.osBuild -> false
            apiLevel != other.apiLevel -> false
            runtimeVersion != other.runtimeVersion -> false
            idfa != other.idfa -> false
            regionFormat != other.regionFormat -> false
            lowPowerModeEnabled != other.lowPowerModeEnabled -> false
            pid != other.pid -> false
            else -> true
        }
    }

    /**
     * Uses the usual 31-multiplier fold: each step is result = 31 * result + h. Null strings
     * contribute 0, and the Int? sizes go through Any?.hashCode(), which also gives 0 for null.
     * For example, a null proguardUuid makes the second step exactly 31 times the seed. Int
     * multiplication wraps on overflow, so the result can be any Int, including a negative one.
     */
    override fun hashCode(): Int {
        var result = "4.13.0".hashCode() // sdkVersion
        result = 31 * result + (proguardUuid?.hashCode() ?: 0)
        result = 31 * result + appIdentifier.hashCode()
        result = 31 * result + appName.hashCode()
        result = 31 * result + appVersion.hashCode()
        result = 31 * result + appVersionCode.hashCode()
        result = 31 * result + buildType.hashCode()
        result = 31 * result + deviceModel.hashCode()
        result = 31 * result + deviceManufacturer.hashCode()
        result = 31 * result + deviceArch.hashCode()
        result = 31 * result + deviceLocale.hashCode()
        result = 31 * result + screenWidthPixels.hashCode()
        result = 31 * result + screenHeightPixels.hashCode()
        result = 31 * result + isSimulator.hashCode()
        // This value is read from the running device rather than from a property, so identical
        // field values hash differently on devices with different OS releases.
        result = 31 * result + Build.VERSION.RELEASE.hashCode()
        result = 31 * result + osBuild.hashCode()
        result = 31 * result + apiLevel.hashCode()
        result = 31 * result + (runtimeVersion?.hashCode() ?: 0)
        result = 31 * result + (idfa?.hashCode() ?: 0)
        result = 31 * result + 0 // idfv will be null on android.
        result = 31 * result + regionFormat.hashCode()
        result = 31 * result + lowPowerModeEnabled.hashCode()
        result = 31 * result + pid.hashCode()
        return result
    }

    /**
     * Prints the fields in the same order as the hash fold. sdkVersion, osVersion and idfv are
     * inserted from a constant, Build and null rather than from properties. Identifier fields such
     * as idfa and pid appear exactly as stored.
     */
    override fun toString(): String {
        return "CrashMetadata(" +
                "sdkVersion=4.13.0, " +
                "proguardUuid=$proguardUuid, " +
                "appIdentifier=$appIdentifier, " +
                "appName=$appName, " +
                "appVersion=$appVersion, " +
                "appVersionCode=$appVersionCode, " +
                "buildType=$buildType, " +
                "deviceModel=$deviceModel, " +
                "deviceManufacturer=$deviceManufacturer, " +
                "deviceArch=$deviceArch, " +
                "deviceLocale=$deviceLocale, " +
                "screenWidthPixels=$screenWidthPixels, " +
                "screenHeightPixels=$screenHeightPixels, " +
                "isSimulator=$isSimulator, " +
                "osVersion=${Build.VERSION.RELEASE}, " +
                "osBuild=$osBuild, " +
                "apiLevel=$apiLevel, " +
                "runtimeVersion=$runtimeVersion, " +
                "idfa=$idfa, " +
                "idfv=${null}, " +
                "regionFormat=$regionFormat, " +
                "lowPowerModeEnabled=$lowPowerModeEnabled, " +
                "pid=$pid" +
                ")"
    }
}
