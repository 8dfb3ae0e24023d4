/*
 * Builds the notification builder for CheckoutService; because it implements () -> h0_2, it can be
 * passed straight to lazy and runs once, on first use of the builder.
 */
package com.solvivo.paymentlinks

import android.app.Notification
import android.graphics.drawable.Icon
import androidx.core.graphics.drawable.IconCompat
import p2.h0_2
import u2.c_2

internal class NotificationBuilderProvider(
    private val service: CheckoutService,
) : (() -> h0_2) {

    override fun invoke(): h0_2 {
        return h0_2(service.applicationContext, "ac_checkout_service_channel_id").apply {
            val applicationContext = service.applicationContext
            val appIcon = service.applicationInfo.icon

            val largeIcon: Icon? = c_2.g(
                IconCompat.createWithResource(applicationContext, appIcon),
                service.applicationContext
            )
            // No large icon is set when the app icon cannot be converted.
            h = if (largeIcon == null) null else c_2.a(largeIcon)
            // Small notification icon resource
            v.icon = 2131231048
            // Priority takes effect only below API 26; newer devices take importance from the
            // channel.
            j = Notification.PRIORITY_HIGH
            d(Notification.FLAG_ONGOING_EVENT, true)
            w = true
        }
    }

}
