// Stand-in for the Nanigans SDK's tracker (the app's NanigansManager drives it, and
// app.analytics.TaskDispatcher kind 15 sends what it stores). An attribution service's client that
// is not served: this small replacement keeps each tracked event in EventStore as the URL that
// reports it, until the sender has delivered it. The events go to the server that the system
// property "nanigans.server" names (default the service's own), so that runs and tests point it
// at a server on this machine.
package tracking;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Pattern;

public final class EventSender {
    public static final EventSender instance = new EventSender();

    public Integer appId;
    public String userId;
    public WeakReference<Context> contextRef;
    public ExecutorService executor;
    public ScheduledExecutorService scheduler;
    /** A deep link that carries a nan_pid: the pid is group 1. */
    public final Pattern deepLinkPattern = Pattern.compile(".*[?&]nan_pid=(\\d+).*");
    /** Two instants are on the same day when they format alike. */
    public final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    /** Request-sent listeners; the app registers none. */
    public final List<Object> listeners = new ArrayList<>();

    private EventSender() {
    }

    public Context getContext() {
        WeakReference<Context> reference = contextRef;
        return reference == null ? null : reference.get();
    }

    /** Tracking stays on unless the store of events can't be reached. */
    public boolean isTrackingEnabled() {
        return getContext() != null;
    }

    /** Stores the event's URL until it is sent, and marks the time of the last event. */
    public void trackEvent(NanigansEventType type, String name, NanigansParam... params) {
        Context context = getContext();
        if (appId == null || context == null) {
            AppLog.logger.error("Track event " + name + " before init", null);
            return;
        }
        try {
            StringBuilder url = new StringBuilder(System.getProperty("nanigans.server", "https://api.nanigans.com") + "/mobile.php")
                    .append("?app_id=").append(appId)
                    .append("&type=").append(type.name().toLowerCase(Locale.US))
                    .append("&name=").append(URLEncoder.encode(name, "UTF-8"))
                    .append("&ts=").append(System.currentTimeMillis());
            if (userId != null) {
                url.append("&user_id=").append(URLEncoder.encode(userId, "UTF-8"));
            }
            for (NanigansParam param : params) {
                url.append('&').append(URLEncoder.encode(param.name, "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(param.value), "UTF-8"));
            }
            EventStore.add(context, new PendingEvent(0, url.toString(), SuppressCategory.valueOf(type.name()), name, 1));
            context.getSharedPreferences("nanTrackingPrefs", 0).edit().putLong("last_event", System.currentTimeMillis()).commit();
        } catch (Exception e) {
            AppLog.logger.error("Error tracking event " + name, e);
        }
    }
}
