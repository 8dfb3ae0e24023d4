/*
 * Final ServiceBinder that forwards an IBinder and a string unchanged to cp_2.
 */
package app.ads;

import ads_mobile_sdk.cp_2;

import android.os.IBinder;

public final class BinderProxy extends cp_2 implements ServiceBinder {
    public BinderProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
