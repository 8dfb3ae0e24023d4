// Stand-in for the Nanigans SDK's suppression manager: its executor, the suppression list that an
// earlier run saved in the preferences "nanTrackingPrefs" (category name, or "*" for any, to event
// name, or "*"), and the fetch of the current list (app.analytics.TaskDispatcher kind 16) on its
// executor.
package tracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.analytics.TaskDispatcher;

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
        executor.execute(new TaskDispatcher(SuppressionState.checker, 16));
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
