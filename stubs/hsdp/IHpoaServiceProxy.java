// Stand-in for a Play Core binder proxy (under the name the code uses): the remote binder and its
// descriptor.
package hsdp;

import android.os.IBinder;

public final class IHpoaServiceProxy {
    public final IBinder binder;
    public final String descriptor;

    public IHpoaServiceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }
}
