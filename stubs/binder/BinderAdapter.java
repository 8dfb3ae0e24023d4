// Stand-in for a Play Core binder-to-interface converter (under the name the code uses), which app.ads.TypedProvider implements.
package binder;

import android.os.IBinder;

public interface BinderAdapter {
    Object asHpoaService(IBinder binder);
}
