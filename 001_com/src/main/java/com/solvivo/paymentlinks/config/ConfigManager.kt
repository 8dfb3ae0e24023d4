package com.solvivo.paymentlinks.config

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build

import androidx.core.content.edit

import app.analytics2.AnalyticsHandler
import app.checkout.AppLogger
import app.installation.NetworkObserver

import com.solvivo.paymentlinks.models.BootLogModel
import com.solvivo.paymentlinks.models.BootResponseDTO
import com.solvivo.paymentlinks.models.ConfigModel
import com.solvivo.paymentlinks.models.DeviceInfoModel
import com.solvivo.paymentlinks.models.ScreenInfoModel
import com.solvivo.paymentlinks.models.VersionInfoModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.UUID

object ConfigManager {
    private var observer: NetworkObserver? = null
    private var appKey: String? = null
    private var appSecret: String? = null
    public var versionInfo: VersionInfoModel? = null
    lateinit var deviceInfoModel: DeviceInfoModel
    public var loggingEnabled: Boolean = true
    public var configLoaded: Boolean = false
    public var bootLoaded: Boolean = false
    public var config: ConfigModel? = null
    public var bootLog = BootLogModel(onServer("https://logs.example/dev/src/app.ts"),"","info")
    public var bootResponse: BootResponseDTO? = null

    // initialize takes the customer id and the platform integration version as appKey and
    // appSecret; these read them back under the names the callers use.
    val customerId: String get() = appKey ?: ""
    val platformIntegrationVersion: String get() = appSecret ?: ""
    val versionInfoModel: VersionInfoModel get() = versionInfo!!
    val deviceInfo: DeviceInfoModel get() = deviceInfoModel
    val networkObserver: NetworkObserver get() = observer!!


    /**
     * Where a run points the SDK: the system property "checkout.server" (for example
     * http://127.0.0.1:8080) takes the place of the scheme, host and port of the addresses that
     * the SDK names itself; unset, they stay as they are.
     */
    fun onServer(url: String): String {
        val server = System.getProperty("checkout.server") ?: return url
        val uri = java.net.URI(url)
        return server + uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: "")
    }

    /**
     * Throws UninitializedPropertyAccessException if initialize has not completed, because
     * deviceInfoModel is lateinit.
     */
    @JvmName("deviceInfoModelOrThrow")
    fun getDeviceInfoModel(): DeviceInfoModel {
        return deviceInfoModel
    }
    /**
     * Initialize the ConfigManager with the app configuration and context.
     * @param context The application context.
     * @param config The app configuration model.
     */
    fun initialize(context: Context, config: ConfigModel, appKey: String, appSecret: String) {
        this.config = config
        observer = NetworkObserver(context,Build.VERSION_CODES.M)
        //region Version Info
        // --- Version info ---
        val sdkInt = Build.VERSION.SDK_INT
        var packageInfo: PackageInfo
        try {
            // API 33 and above take the PackageInfoFlags overload, and the int-flag overload is
            // deprecated there.
            packageInfo = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }

            val versionName = packageInfo.versionName ?: "Unknown"

            // longVersionCode exists only from API 28; older versions widen the int versionCode,
            // so 42 becomes 42L.
            val versionCode: Long = if (sdkInt >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }

            versionInfo = VersionInfoModel(versionName,versionCode,context.packageName)
        }catch (e:Exception){
            e.printStackTrace()
            // Rethrowing makes initialize fail before deviceInfoModel, appKey and appSecret are
            // set, though config and observer are already assigned.
            throw e

        }
        //endregion

        // Screen info built here is not used further
        val initialMetrics = context.resources.displayMetrics
        val initialOrientation = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            "portrait"
        } else {
            "landscape"
        }
        ScreenInfoModel(initialMetrics.widthPixels,initialMetrics.heightPixels,initialMetrics.densityDpi,initialOrientation)

        //region Player GUID
        val sp = context.getSharedPreferences("ac_app_prefs", Context.MODE_PRIVATE)
        var playerGuid = sp.getString("ac_player_guid", null)
        // The GUID stays the same across launches and is regenerated only when the stored value is
        // missing or empty, such as after app data is cleared.
        if (playerGuid.isNullOrEmpty()) {
            playerGuid = UUID.randomUUID().toString()
            sp.edit { putString("ac_player_guid", playerGuid) }
        }
        //endregion

        //region Screen Info
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        val platform = "android"
        val sdkVersion = sdkInt.toString()
        val metrics = context.resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        val pixelDensity = metrics.densityDpi

        // Orientation (portrait vs landscape)
        val orientationScreenInfo = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            "portrait"
        } else {
            "landscape"
        }

        // Any orientation other than portrait, including undefined, is reported as "landscape".
        val screenInfoModel:ScreenInfoModel=ScreenInfoModel(width,height,pixelDensity,orientationScreenInfo)
        //endregion

        deviceInfoModel = DeviceInfoModel(playerGuid,model,manufacturer,platform,sdkVersion,screenInfoModel)
        this.appKey = appKey
        this.appSecret = appSecret

        // Analytics setup runs on a background coroutine
        AnalyticsHandler
        // The launch returns at once, so initialize finishes and logs before
        // AnalyticsHandler.initialize is guaranteed to have run.
        CoroutineScope(Dispatchers.Default).launch {
            AnalyticsHandler.initialize()
        }

        AppLogger.logEvent(4, "ConfigManager.initialize", "Configuration Initialized")
    }

    /**
     * Gives true only for the exact string "webview"; a null bootResponse or any missing level
     * gives false.
     */
    fun isWebViewMode(): Boolean = bootResponse?.settings?.presentation?.browserMode == "webview"
}
