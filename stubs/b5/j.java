// Stand-in for androidx.browser's CustomTabsIntent.Builder under the name the code uses: a() builds
// the intent, whose b opens the URL in the session's browser.
package b5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsSession;

public class j {
    private final CustomTabsSession session;

    public j(CustomTabsSession session) {
        this.session = session;
    }

    public Built a() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("android.support.customtabs.extra.SESSION", (String) null);
        if (session != null) intent.setPackage(session.getPackageName());
        return new Built(intent);
    }

    public static final class Built {
        public final Intent intent;

        Built(Intent intent) {
            this.intent = intent;
        }

        public void b(Context context, Uri url) {
            intent.setData(url);
            context.startActivity(intent);
        }
    }
}
