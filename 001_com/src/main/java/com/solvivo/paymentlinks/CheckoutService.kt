/*
 * Runs as the foreground service that CheckoutActivity starts and binds during a checkout that is
 * not in webview mode. onStartCommand creates the notification channel, builds an ongoing
 * notification naming the app through the lazily created NotificationBuilderProvider, and promotes
 * the service with id 3000 and the data-sync type where the API level allows it. Binding returns a
 * CheckoutBinder over this service. onTimeout records that the system time limit ended the
 * service, so onDestroy can report the reason to AnalyticsHandler.
 */
package com.solvivo.paymentlinks

import app.analytics2.AnalyticsHandler
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import app.checkout.AppLogger
import app.checkout.CheckoutBinder
import app.checkout.CheckoutController
import customtabs.PlatformApi
import p2.c1_2
import p2.g1_2
import p2.h0_2
import p2.h1_2
import state.StateHolder

class CheckoutService : Service() {

    /**
     * Assigned from outside this class; onDestroy sends the end event only when it is non-null.
     */
    var serviceState: StateHolder? = null
    private val binder = CheckoutBinder(this)
    /**
     * Matches labels shaped like a package name, such as "com.acme.shop".
     */
    private val packagePattern = Regex("com\\.\\S+\\.\\S+")
    private val notificationBuilder by lazy(NotificationBuilderProvider(this))
    /**
     * Set only by onTimeout and read by onDestroy to pick the analytics detail.
     */
    private var timedOut = false

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        if (CheckoutController.instance != null) {
            AppLogger.logEvent(4, "CheckoutService", "Service created.")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceState?.let {
            AnalyticsHandler.sendEvent(
                "CHECKOUT_SDK_FGS_END",
                "Checkout service destroyed.",
                details = if (timedOut) "OS exception - TO limit" else "Checkout closed",
            )
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        AppLogger.logEvent(4, "CheckoutService", "Low memory detected!")
    }

    /**
     * The system calls this when a time-limited foreground service type runs too long, and the
     * service must stop promptly.
     */
    override fun onTimeout(startId: Int, fgsType: Int) {
        super.onTimeout(startId, fgsType)
        AppLogger.logEvent(4, "CheckoutService", "Service timeout limit reached!")
        timedOut = true
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(PlatformApi.createCheckoutChannel())
        }

        var appName = applicationInfo.loadLabel(packageManager).toString()
        // Example: label "com.acme.shop" becomes "shop"; because matching is greedy,
        // "com.acme.shop.app" becomes "app".
        if (packagePattern.matches(appName)) {
            appName = appName.substringAfterLast('.')
        }

        // The same lazily built builder is reused on every start command; only its text is
        // replaced.
        val builder: h0_2 = notificationBuilder
        builder.f = h0_2.b("$appName checkout is in process.")
        val notification: Notification = builder.a()

        c1_2(applicationContext).a(
            null,
            3000,
            notification
        )

        // Id 3000 is passed to each branch below and to the c1_2 call above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            h1_2.a(this, 3000, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            g1_2.a(this, 3000, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(3000, notification)
        }

        // START_NOT_STICKY: the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }
}
