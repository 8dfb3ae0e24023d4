package app.installation

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Watches the device's network for the checkout SDK: isConnected is 1 while a network is up and 0
 * while none is. From API level minApi on it follows the default network; below it, it keeps what
 * it read at the start.
 */
class NetworkObserver(context: Context, minApi: Int) {
    val isConnected = MutableStateFlow(0)

    init {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        isConnected.value = if (manager?.activeNetworkInfo?.isConnected == true) 1 else 0
        if (manager != null && Build.VERSION.SDK_INT >= minApi) {
            manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    isConnected.value = 1
                }

                override fun onLost(network: Network) {
                    isConnected.value = 0
                }
            })
        }
    }
}
