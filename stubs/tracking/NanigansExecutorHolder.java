// Stand-in for the Nanigans SDK's suppression manager: its executor, and the suppression list
// that an earlier run saved in the preferences "nanTrackingPrefs" (category name, or "*" for any,
// to event name, or "*").
package tracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NanigansExecutorHolder {
    public static final NanigansExecutorHolder instance = new NanigansExecutorHolder();

    public ExecutorService executor;

    private NanigansExecutorHolder() {
    }

    public synchronized void init(Context context) {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        List<SuppressItem> saved = new ArrayList<>();
        for (Map.Entry<String, ?> entry : context.getSharedPreferences("nanTrackingPrefs", 0).getAll().entrySet()) {
            String key = entry.getKey();
            boolean any = key.equals("*");
            if (!(entry.getValue() instanceof String) || (!any && !isCategory(key))) {
                continue;
            }
            String value = (String) entry.getValue();
            saved.add(new SuppressItem(any ? null : SuppressCategory.valueOf(key), value.equals("*") ? null : value));
        }
        SuppressionState.checker.suppressed = saved;
    }

    private static boolean isCategory(String name) {
        for (SuppressCategory category : SuppressCategory.values()) {
            if (category.name().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
