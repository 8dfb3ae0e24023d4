// Stand-in for androidx.browser's TrustedWebActivityIntentBuilder under the name the code uses.
package c2;

import android.content.Intent;
import android.net.Uri;

public class c_2 {
    public final Uri uri;
    /** The screen orientation the TWA asks for. */
    public int b_4;

    public c_2(Uri uri) {
        this.uri = uri;
    }

    /** The intent that opens the URL as a Trusted Web Activity in the given browser. */
    public Intent build(String browserPackage) {
        return new Intent(Intent.ACTION_VIEW, uri)
                .setPackage(browserPackage)
                .putExtra("android.support.customtabs.extra.LAUNCH_AS_TRUSTED_WEB_ACTIVITY", true)
                .putExtra("androidx.browser.trusted.extra.SCREEN_ORIENTATION", b_4);
    }
}
