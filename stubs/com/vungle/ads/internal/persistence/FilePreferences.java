// Stand-in for the Vungle SDK's file preferences (under the names the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package com.vungle.ads.internal.persistence;

import java.io.File;
import java.util.HashMap;

public class FilePreferences {
    public static void a(File file, HashMap<Object, Object> values) {
    }
}
