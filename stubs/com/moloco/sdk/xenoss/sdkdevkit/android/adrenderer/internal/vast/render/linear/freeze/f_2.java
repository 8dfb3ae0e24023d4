// Stand-in for androidx.browser's CustomTabsClient.getPackageName under the name the code uses: the
// package of an installed browser that offers the Custom Tabs service, or null.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;

public final class f_2 {
    private f_2() {}

    public static String c(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        for (ResolveInfo browser : pm.queryIntentActivities(view, 0)) {
            String pkg = browser.activityInfo.packageName;
            Intent service = new Intent(CustomTabsClient.ACTION_CUSTOM_TABS_CONNECTION).setPackage(pkg);
            if (pm.resolveService(service, 0) != null) return pkg;
        }
        return null;
    }
}
