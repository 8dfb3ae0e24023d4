package app.services

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.solvivo.paymentlinks.CheckoutService

/** Tells whether the checkout's foreground service may be used on this device. */
object ServiceAvailabilityChecker {
    /** The manifest declares CheckoutService and the app holds the foreground-service permission. */
    fun isAvailable(context: Context): Boolean {
        val declared = try {
            context.packageManager.getServiceInfo(ComponentName(context, CheckoutService::class.java), 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return declared && context.checkSelfPermission("android.permission.FOREGROUND_SERVICE") ==
            PackageManager.PERMISSION_GRANTED
    }

    /** As isAvailable, and its notification can be shown. */
    fun canStartService(context: Context): Boolean =
        isAvailable(context) && context.getSystemService(NotificationManager::class.java)?.areNotificationsEnabled() == true
}
