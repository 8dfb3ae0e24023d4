// Stand-in for androidx.localbroadcastmanager's LocalBroadcastManager (served only as an AAR):
// broadcasts within the process, delivered on the main looper to each receiver registered with it
// whose filter matches.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike androidx's LocalBroadcastManager, this class has no sendBroadcastSync, so a receiver only
 * gets an intent later, through the post to the main looper in sendBroadcast.
 */
public final class LocalBroadcastManager {
    private static LocalBroadcastManager s_instance;

    private final Context m_context;
    private final Handler m_handler = new Handler(Looper.getMainLooper());
    private final List<BroadcastReceiver> m_receivers = new ArrayList<>();
    private final List<IntentFilter> m_filters = new ArrayList<>();

    private LocalBroadcastManager(Context context) {
        m_context = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (s_instance == null) {
            s_instance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return s_instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        m_receivers.add(receiver);
        m_filters.add(filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        for (int i = m_receivers.size() - 1; i >= 0; i--) {
            if (m_receivers.get(i) == receiver) {
                m_receivers.remove(i);
                m_filters.remove(i);
            }
        }
    }

    /** True when a registered receiver matches; it gets the intent on the main looper. */
    public synchronized boolean sendBroadcast(Intent intent) {
        boolean matched = false;
        for (int i = 0; i < m_receivers.size(); i++) {
            if (m_filters.get(i).match(intent.getAction(), intent.resolveTypeIfNeeded(m_context.getContentResolver()),
                    intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0) {
                BroadcastReceiver receiver = m_receivers.get(i);
                m_handler.post(() -> receiver.onReceive(m_context, intent));
                matched = true;
            }
        }
        return matched;
    }
}
