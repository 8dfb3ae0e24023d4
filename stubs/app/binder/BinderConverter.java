// Stand-in for a Play Core binder-to-interface converter (under the name the code uses), which app.ads.ConfigHolder implements.
package app.binder;

import android.os.IBinder;

public interface BinderConverter {
    Object asHsdpInterface(IBinder binder);
}
