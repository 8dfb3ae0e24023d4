/*
 * Handles a dialog cancel according to kind: 0 passes target to cg0.b, and any other value calls
 * cancel() on target as b1_2.
 */
package app.ads

import ads_mobile_sdk.cg0

import android.content.DialogInterface

class CancelListener(@JvmField val target: Any?, @JvmField val kind: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        when (kind) {
            0 -> cg0.b(target as cg0)
            else -> (target as com.facebook.internal.b1_2).cancel()
        }
    }
}
