package connection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.checkout.CheckoutBinder
import com.solvivo.paymentlinks.CheckoutActivity
import state.StateHolder

/** CheckoutActivity's binding to CheckoutService: keeps the binder while the service is bound. */
class CheckoutServiceConnection(private val activity: CheckoutActivity) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        val binder = service as? CheckoutBinder ?: return
        activity.binder = binder
        // Marks the service as serving a checkout, so its end is reported.
        binder.service.serviceState = StateHolder(System.currentTimeMillis())
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        activity.binder = null
    }
}
