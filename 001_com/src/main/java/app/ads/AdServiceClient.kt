/*
 * Sets up a remote service connection whose overrides all switch on type. 0 selects the ad request
 * service and any other value selects the measurement service, so the start action, descriptor,
 * minimum version and interface wrapper always stay matched. The constructor passes serviceId,
 * context, looper and both callbacks unchanged to the superclass.
 */
package app.ads

import android.content.Context
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import app.analytics.MeasurementService
import app.analytics.MeasurementServiceProxy

class AdServiceClient(
    context: Context,
    looper: Looper,
    serviceId: Int,
    connectionCallbacks: com.google.android.gms.common.internal.b_2,
    connectionFailedListener: com.google.android.gms.common.internal.c_2,
    val type: Int
) : com.google.android.gms.common.internal.f_2(serviceId, context, looper, connectionCallbacks, connectionFailedListener) {

    override fun getStartServiceAction(): String? = when (type) {
        0 -> "com.google.android.gms.ads.service.START"
        else -> "com.google.android.gms.measurement.START"
    }

    override fun getServiceDescriptor(): String = when (type) {
        0 -> "com.google.android.gms.ads.internal.request.IAdRequestService"
        else -> "com.google.android.gms.measurement.internal.IMeasurementService"
    }

    override fun getMinApkVersion(): Int = when (type) {
        0 -> 243300000
        else -> 12451000
    }

    override fun createServiceInterface(binder: IBinder?): IInterface? = when (type) {
        0 -> {
            // For type 0, a null binder throws NullPointerException here, while other types return
            // null from the let.
            val localInterface = binder!!.queryLocalInterface("com.google.android.gms.ads.internal.request.IAdRequestService")
            // An in-process binder yields its local object, which is used directly; a remote one
            // is wrapped in a proxy that sends calls through the binder.
            if (localInterface is AdRequestService) localInterface
            else AdRequestServiceProxy(binder, "com.google.android.gms.ads.internal.request.IAdRequestService")
        }
        else -> binder?.let { b ->
            val localInterface = b.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService")
            if (localInterface is MeasurementService) localInterface else MeasurementServiceProxy(b)
        }
    }
}
