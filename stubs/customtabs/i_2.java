// Stand-in for the Trusted Web Activity launcher (androidx.browser helper's TwaLauncher) under the
// name the code uses. a binds the browser's Custom Tabs service and opens the TWA once it is
// connected; without a browser that offers the service, the fallback i opens the URL with any app
// that views it.
package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.browser.customtabs.CustomTabsClient;

import c2.c_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.f_2;
import q.a_2;

public class i_2 {
    public interface Fallback {
        void launch(Context context, c_2 request);
    }

    public static final Fallback i = (context, request) ->
            context.startActivity(new Intent(Intent.ACTION_VIEW, request.uri));

    public Context context;
    public ServiceConnection launcherConnection;
    public boolean isUnbound;

    public i_2(Context context) {
        this.context = context;
    }

    public void a(c_2 request, a_2 splash, Runnable onLaunched, Object unused, Fallback fallback) {
        String browser = f_2.c(context);
        if (browser == null) {
            fallback.launch(context, request);
            return;
        }
        launcherConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (context == null) return;
                context.startActivity(request.build(browser));
                if (onLaunched != null) onLaunched.run();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {}
        };
        Intent intent = new Intent(CustomTabsClient.ACTION_CUSTOM_TABS_CONNECTION).setPackage(browser);
        context.bindService(intent, launcherConnection, Context.BIND_AUTO_CREATE);
    }
}
