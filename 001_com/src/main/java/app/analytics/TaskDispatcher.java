/*
 * Runs one of many unrelated background tasks, chosen by the integer kind fixed at construction,
 * against a target object whose type must match that kind. Kind 15 drains queued tracking events,
 * sending each over HTTP and deleting or retrying it, and kind 16 downloads the suppression list
 * that the sending loop consults to drop events. The other kinds release media subscriptions,
 * complete pending results, force-release a wake lock, upload stored migration failure logs, drive
 * measurement session and upload setup, or start a realtime connection when no listed kind
 * matches. A kind paired with the wrong target type only fails, with ClassCastException, once run
 * executes.
 */
package app.analytics;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.firebase.perf.util.Timer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import account.AccountManager;
import concurrent.SettableResult;
import connection.ResponseCallback;
import connection.ResponseSession;
import connection.UploadTask;
import continuation.ConnectionContinuation;
import device.DeviceInfo;
import http.HttpRequest;
import identity.IdentityProvider;
import media.MetricsTracker;
import media.Subscription;
import media.SubscriptionHub;
import migration.FailureLogSender;
import network.NetworkUtils;
import platform.PlatformConfig;
import polling.Poller;
import realtime.BackoffMetadata;
import realtime.RealtimeClient;
import realtime.ResultContinuation;
import app.report.ReportingHelper;
import request.RequestData;
import resources.ResourceHandle;
import serialization.Serializer;
import streams.Completer;
import streams.ResourceSink;
import tracking.AppLog;
import tracking.EventSender;
import tracking.EventStore;
import tracking.PendingEvent;
import tracking.SuppressCategory;
import tracking.SuppressItem;
import tracking.SuppressionState;
import transport.TransportSession;
import util.SdkUtils;
import wakelock.WakeLockWrapper;
import work.TaskCounter;

/**
 * Holds only two final fields, so a dispatcher can be built on one thread and run on another;
 * thread checks live in the target objects, not here.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * Task input; run casts it to the type the chosen kind expects, except kind 16, which also
     * reads the static EventSender instance.
     */
    public final Object target;
    /**
     * Selects the switch branch in run: 0 to 21 pick a listed case, and any other value falls to
     * the default realtime branch.
     */
    public final int kind;

    /**
     * Processes the event store one event at a time: findNext yields an event, the event is sent
     * or dropped, and the loop asks again. An event leaves the store by deletion (sample app,
     * tracking off or blocked, a 200 response, or too many attempts), while network failures stop
     * the whole pass and keep the event for a later run.
     */
    private final void sendTrackEvents() {
        EventSender sender = (EventSender) target;
        Context context = sender.getContext();
        // Without a context the store cannot be read, so the pass ends before touching it.
        if (context == null) {
            return;
        }
        try {
            // Leaves only through a return or through an exception caught by the outer handler, so
            // every path either consumes events or stops the pass.
            while (true) {
                PendingEvent pendingEvent = EventStore.findNext(context);
                if (pendingEvent == null) {
                    return;
                }
                // Sample app id 1 deletes the first pending event unsent and returns, so one run
                // removes at most one event in this mode.
                if (sender.appId != null && sender.appId.intValue() == 1) {
                    AppLog.logger.warn("Not actually sending events from sample appId: 1", null);
                    // The listener type is gone from the build: a non-null listener fails its cast,
                    // a null one fails the callback call.
                    for (Object listener : sender.listeners) {
                        if (listener != null) {
                            throw new ClassCastException();
                        }
                        try {
                            throw null;
                        } catch (Exception e) {
                            Log.e(EventSender.class.getSimpleName(), "Error in request sent listener on success", e);
                        }
                    }
                    EventStore.deleteEvents(context, Arrays.asList(pendingEvent));
                    return;
                }
                // If the tracking or block check itself throws, the error is logged and execution
                // falls through to sending the event anyway.
                try {
                    // Dropped events are deleted before continue so findNext moves past them
                    // rather than returning them again.
                    if (!sender.isTrackingEnabled() || SuppressionState.checker.isBlocked(pendingEvent)) {
                        try {
                            EventStore.deleteEvents(context, Arrays.asList(pendingEvent));
                        } catch (Exception e) {
                            AppLog.logger.error("Error deleting: " + pendingEvent.url, e);
                        }
                        for (Object listener : sender.listeners) {
                            if (listener != null) {
                                throw new ClassCastException();
                            }
                            try {
                                throw null;
                            } catch (Exception e) {
                                Log.e(EventSender.class.getSimpleName(), "Error in request sent listener on success", e);
                            }
                        }
                        continue;
                    }
                } catch (Exception exception) {
                    AppLog.logger.error("Error determining is tracking is disabled", exception);
                }
                HttpURLConnection connection = null;
                InputStream inputStream = null;
                ByteArrayOutputStream byteArrayOutputStream = null;
                try {
                    try {
                        // The connection is wrapped for Firebase Performance network metrics; with
                        // no method set, HttpURLConnection issues a GET to the stored url.
                        connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(pendingEvent.url).openConnection());
                        connection.setUseCaches(false);
                        // 30000 ms for both connect and read; exceeding either raises
                        // SocketTimeoutException, which ends the pass below rather than counting
                        // an attempt.
                        connection.setConnectTimeout(30000);
                        connection.setReadTimeout(30000);
                        connection.setRequestProperty("Connection", "Keep-Alive");
                        connection.connect();
                        int responseCode = connection.getResponseCode();
                        // HttpURLConnection throws IOException from getInputStream for status 400
                        // and above, so such responses reach the generic handler before the status
                        // check below.
                        inputStream = connection.getInputStream();
                        byteArrayOutputStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = inputStream.read(buffer)) != -1) {
                            byteArrayOutputStream.write(buffer, 0, read);
                        }
                        // The body is read fully and decoded as UTF-8 only to log it; its content
                        // does not affect the outcome.
                        String response = byteArrayOutputStream.toString("UTF-8");
                        if (AppLog.logger.enabled) {
                            Log.i(EventSender.class.getSimpleName(), "TRACK EVENT REQUEST " + pendingEvent.url + ",RESPONSE: " + response);
                        }
                        // Only exactly 200 counts as delivered: a 204, for example, throws here
                        // and is counted as a failed attempt in the generic handler.
                        if (responseCode != HttpURLConnection.HTTP_OK) {
                            throw new RuntimeException("Non-200 response: " + responseCode);
                        }
                        // A failed delete after a successful send is only logged, so the same
                        // event can be sent again on a later pass.
                        try {
                            EventStore.deleteEvents(context, Arrays.asList(pendingEvent));
                        } catch (Exception e) {
                            AppLog.logger.error("Error deleting: " + pendingEvent.url, e);
                        }
                        for (Object listener : sender.listeners) {
                            if (listener != null) {
                                throw new ClassCastException();
                            }
                            try {
                                throw null;
                            } catch (Exception e) {
                                Log.e(EventSender.class.getSimpleName(), "Error in request sent listener on success", e);
                            }
                        }
                    } catch (UnknownHostException unknownHostException) {
                        // An unknown host ends the pass with the event stored and its attempt
                        // count unchanged, so this failure never leads to deletion.
                        AppLog.logger.warn("UnknownHostException sending: " + pendingEvent.url, unknownHostException);
                        for (Object listener : sender.listeners) {
                            if (listener != null) {
                                throw new ClassCastException();
                            }
                            try {
                                throw null;
                            } catch (Exception exception) {
                                Log.e(EventSender.class.getSimpleName(), "Error in request sent listener on error", exception);
                            }
                        }
                        return;
                    } catch (SocketTimeoutException socketTimeoutException) {
                        // Timeouts are handled like an unknown host: the event is kept, attempts
                        // are not incremented, and the pass stops.
                        AppLog.logger.warn("Socket/Connect timeout sending: " + pendingEvent.url, socketTimeoutException);
                        for (Object listener : sender.listeners) {
                            if (listener != null) {
                                throw new ClassCastException();
                            }
                            try {
                                throw null;
                            } catch (Exception exception) {
                                Log.e(EventSender.class.getSimpleName(), "Error in request sent listener on error", exception);
                            }
                        }
                        return;
                    } catch (Throwable throwable) {
                        AppLog logger = AppLog.logger;
                        // Reached for non-200 responses thrown above and for other I/O or runtime
                        // errors; unlike the two cases above, the loop continues to the next
                        // event.
                        logger.warn("Error sending: " + pendingEvent.url + " " + String.valueOf(throwable.getClass()) + "," + throwable.getMessage(), throwable);
                        // Attempts counts earlier failures: an event stored with 2 is incremented
                        // to 3, and its next failure finds 3 here and deletes it.
                        if (pendingEvent.attempts >= 3) {
                            try {
                                logger.warn(pendingEvent + " failed after 3 attempts so deleting", null);
                                EventStore.deleteEvents(context, Arrays.asList(pendingEvent));
                            } catch (Exception exception) {
                                AppLog.logger.error("Error deleting: " + pendingEvent.url, exception);
                            }
                        } else {
                            try {
                                // If incrementing fails it is only logged, leaving the stored
                                // count as it was.
                                EventStore.incrementAttempts(context, Arrays.asList(pendingEvent));
                            } catch (Throwable throwable2) {
                                AppLog.logger.warn("Error incrementing attempt count", throwable2);
                            }
                        }
                        for (Object listener : sender.listeners) {
                            if (listener != null) {
                                throw new ClassCastException();
                            }
                            try {
                                throw null;
                            } catch (Exception exception) {
                                Log.e(EventSender.class.getSimpleName(), "Error in request sent listener on error", exception);
                            }
                        }
                    }
                } finally {
                    // Disconnect happens before the streams close; an IOException from close
                    // escapes to the outer handler and ends the pass.
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (byteArrayOutputStream != null) {
                        byteArrayOutputStream.close();
                    }
                }
            }
        } catch (Throwable throwable) {
            // Catches everything from the store, the loop and cleanup, so this method never throws
            // into run.
            AppLog.logger.error("Error processing events from DB", throwable);
        }
    }

    /**
     * Reads app id and context from the static EventSender instance, downloads the suppression
     * list, replaces the list held by the target SuppressionState, and mirrors it into shared
     * preferences; any failure is logged and leaves the previous list in place.
     */
    private final void fetchSuppressedInfo() {
        EventSender sender = EventSender.instance;
        // No request is made without an app id, so the in-memory list and the stored preferences
        // stay as they were.
        if (sender.appId == null) {
            return;
        }
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            // A system property can override the default server; the app id is appended as a query
            // parameter.
            String server = System.getProperty("nanigans.server", "https://api.nanigans.com");
            String url = sender.appId != null ? server + "/disallowed.php?&app_id=" + sender.appId : server + "/disallowed.php?";
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            connection.setUseCaches(false);
            // Longer 60000 ms timeouts than event sending uses; a timeout lands in the catch below
            // and changes no state.
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Content-Length", "0");
            connection.connect();
            int responseCode = connection.getResponseCode();
            inputStream = connection.getInputStream();
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, read);
            }
            String string = new String(byteArrayOutputStream.toByteArray(), "UTF-8");
            // A non-200 status is only logged; the body is read either way so the streams are
            // drained before closing.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                if (AppLog.logger.enabled) {
                    Log.e(EventSender.class.getSimpleName(), "Error getting suppressed info, status: " + responseCode);
                }
            } else {
                // The body must be a JSON array of two-element arrays [category, value]; malformed
                // JSON throws here, skipping all updates. "*" in either slot becomes null, and
                // e.g. [" abc ", " x "] yields category valueOf("ABC") and value "x".
                JSONArray array = new JSONArray(string);
                ArrayList<SuppressItem> suppressItems = new ArrayList<>(array.length());
                for (int n = 0; n < array.length(); n++) {
                    // Each entry is parsed in its own try, so an unknown category name (valueOf
                    // throws) or a non-array entry skips only that entry.
                    try {
                        JSONArray jSONArray = array.getJSONArray(n);
                        // Entries with other than two elements are skipped with a log, leaving the
                        // result shorter than the response array.
                        if (jSONArray.length() == 2) {
                            SuppressCategory suppressCategory = "*".equals(jSONArray.getString(0)) ? null : SuppressCategory.valueOf(jSONArray.getString(0).toUpperCase().trim());
                            String string2 = "*".equals(jSONArray.getString(1)) ? null : jSONArray.getString(1).trim();
                            suppressItems.add(new SuppressItem(suppressCategory, string2));
                        } else if (AppLog.logger.enabled) {
                            Log.e(EventSender.class.getSimpleName(), "Invalid suppress item: " + jSONArray);
                        }
                    } catch (Exception exception) {
                        if (AppLog.logger.enabled) {
                            Log.e(EventSender.class.getSimpleName(), "Error parsing suppress response: " + string, exception);
                        }
                    }
                }
                ((SuppressionState) target).suppressed = suppressItems;
                // The in-memory list is already replaced; preferences are written only when a
                // context is available.
                Context context = EventSender.instance.getContext();
                if (context != null) {
                    // Keys are category names, with "*" for null, and values map null back to
                    // "*". Two items with the same category overwrite each other, last one
                    // winning, and keys from earlier lists are not removed.
                    SharedPreferences.Editor editor = context.getSharedPreferences("nanTrackingPrefs", Context.MODE_PRIVATE).edit();
                    for (SuppressItem suppressItem : (ArrayList<SuppressItem>) ((SuppressionState) target).suppressed) {
                        SuppressCategory category = suppressItem.category;
                        String string3 = category == null ? "*" : category.name();
                        String string4 = suppressItem.value;
                        if (string4 == null) {
                            string4 = "*";
                        }
                        editor.putString(string3, string4);
                    }
                    // commit writes synchronously on the running thread and its boolean result is
                    // ignored.
                    editor.commit();
                }
            }
        } catch (Throwable throwable) {
            // Errors are logged only when logging is enabled, and none propagate to the caller.
            if (AppLog.logger.enabled) {
                Log.e(EventSender.class.getSimpleName(), "Error getting suppressed info", throwable);
            }
        } finally {
            // Close failures are swallowed here, unlike in sendTrackEvents, so cleanup never
            // throws.
            if (connection != null) {
                connection.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception exception) {}
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception exception) {}
            }
        }
    }

    // Each kind selects the task run against the target it was created with.
    public final void run() {
        // Each branch casts target itself; an unlisted kind is handled by default as a realtime
        // client.
        switch (kind) {
            // Marks every subscription active and releases its serializer by subscription id;
            // clearing serializer and buffer afterwards means a second run skips the release for
            // those subscriptions.
            case 21: {
                SubscriptionHub subscriptionHub = (SubscriptionHub) target;
                for (Subscription subscription : subscriptionHub.subscriptions) {
                    subscription.setActive(true);
                    Serializer serializer = subscription.serializer;
                    // Subscriptions without a serializer are only marked active.
                    if (serializer == null) continue;
                    serializer.release(subscription.id);
                    subscription.serializer = null;
                    subscription.buffer = null;
                }
                TransportSession transportSession = subscriptionHub.transportSession;
                ResourceHandle resourceHandle = (ResourceHandle) transportSession.handle;
                // The handle is null-checked and cleared after release, so a repeated run does not
                // release it twice; the key is cleared in both cases.
                if (resourceHandle != null) {
                    resourceHandle.release();
                    transportSession.handle = null;
                }
                transportSession.key = null;
                return;
            }
            // Promotes the queued request to current and empties the queue before enqueueing the
            // open-connection upload task, so a request queued later waits for the next promotion.
            case 20: {
                ResponseSession responseSession = (ResponseSession) target;
                // The queued request must be read before the field is nulled, or the current
                // request would be lost.
                responseSession.currentRequest = responseSession.queuedRequest;
                responseSession.queuedRequest = null;
                ResponseCallback responseCallback = new ResponseCallback(responseSession, 1);
                responseSession.enqueue(new UploadTask(responseSession, responseCallback, 2), "fireOpenConnection");
                return;
            }
            case 19: {
                // Completes the target result with TRUE.
                Boolean result = Boolean.TRUE;
                ((SettableResult) target).set(result);
                return;
            }
            case 18: {
                ((ResourceSink) ((SettableResult) target).callback).flush();
                return;
            }
            case 17: {
                Completer completer = (Completer) target;
                // Completion is delivered only while the subscription is still active, so an
                // unsubscribed observer gets no onCompleted call.
                if (!completer.subscription.isUnsubscribed()) {
                    completer.observer.onCompleted();
                }
                return;
            }
            case 16: {
                this.fetchSuppressedInfo();
                return;
            }
            case 15: {
                this.sendTrackEvents();
                return;
            }
            case 14: {
                ViewPager viewPager = (ViewPager) target;
                // Scroll state 0 is ViewPager's idle state.
                viewPager.setScrollState(0);
                viewPager.p();
                return;
            }
            case 13: {
                Poller poller = (Poller) target;
                // Submits a polling request whose parameters are built for "sdkx_polling" with the
                // current account id.
                poller.submit(((ReportingHelper) poller.reporter).buildRequestParams("sdkx_polling", ((AccountManager) poller.accountManager).getAccountId()));
                return;
            }
            case 12: {
                Boolean result = Boolean.TRUE;
                ((com.urbanairship.q_2) target).b(result);
                return;
            }
            case 11: {
                // The target must be a View; the input method manager comes from its context.
                View view = (View) target;
                Object system = view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                ((InputMethodManager) system).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            case 10: {
                // Timeout path for a wake lock: under its lock, a lock still held is logged as
                // force-released, its sessions are cleared, and if it remains held it is released.
                WakeLockWrapper wakeLock = (WakeLockWrapper) target;
                // Holding the wrapper's lock keeps the held check and the release from
                // interleaving with other code synchronizing on the same lock.
                synchronized (wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.clearSessions();
                        if (wakeLock.isHeld()) {
                            // acquireCount is set to 1 just before releaseInternal, so the release
                            // starts from a count of one however many acquires were outstanding.
                            wakeLock.acquireCount = 1;
                            wakeLock.releaseInternal();
                        }
                    }
                }
                return;
            }
            case 9: {
                TaskCounter taskCounter = (TaskCounter) target;
                // done is set only when no tasks are counted; finish is called in both cases.
                if (taskCounter.count == 0) {
                    taskCounter.done = true;
                }
                taskCounter.finish();
                return;
            }
            case 8: {
                AppStartTrace appStartTrace = (AppStartTrace) target;
                if (appStartTrace.i == null) {
                    appStartTrace.j = new Timer();
                }
                return;
            }
            case 7: {
                // Uploads migration failure logs stored in preferences, with device and app
                // metadata, and clears them after a 2xx response; a static flag prevents two
                // uploads at once.
                FailureLogSender failureLogSender = (FailureLogSender) target;
                SharedPreferences sharedPreferences = failureLogSender.prefs;
                PlatformConfig platformConfig = failureLogSender.platformConfig;
                DeviceInfo deviceInfo = failureLogSender.deviceInfo;
                // Records whether this run set the flag, so finally resets it only for the run
                // that took it and a skipped run cannot clear another run's flag.
                boolean acquired = false;
                try {
                    AtomicBoolean syncInProgress = FailureLogSender.syncInProgress;
                    // compareAndSet on a static flag lets only one sender at a time proceed; a
                    // concurrent run logs and skips.
                    if (!syncInProgress.compareAndSet(false, true)) {
                        Log.d("MgrFailLog", "Migration failure log sync already in progress. Skipping.");
                    } else {
                        acquired = true;
                        // Defaults to the empty string, so with nothing stored the empty branch
                        // logs and skips; stored logs must be one JSON object, sent wrapped in a
                        // one-element array.
                        String failureLogs = sharedPreferences.getString("failure_logs", "");
                        if (!SdkUtils.isEmpty(failureLogs)) {
                            JSONObject jSONObject = new JSONObject(failureLogs);
                            JSONArray jSONArray = new JSONArray();
                            jSONArray.put(jSONObject);
                            String string = deviceInfo.getAppName();
                            String string2 = deviceInfo.getAppVersion();
                            ArrayList arrayList = new ArrayList();
                            // The domain is built as the store's "domain" value, a dot, then its
                            // "host" value.
                            String domain = ((com.facebook.a_2) platformConfig.store).c("domain") + "." + ((com.facebook.a_2) platformConfig.store).c("host");
                            arrayList.add(new JSONObject().put("domain", domain));
                            arrayList.add(new JSONObject().put("dm", Build.MODEL));
                            arrayList.add(new JSONObject().put("did", deviceInfo.getOrCreateDeviceId()));
                            arrayList.add(new JSONObject().put("os", Build.VERSION.RELEASE));
                            if (!SdkUtils.isEmpty(string)) {
                                arrayList.add(new JSONObject().put("an", string));
                            }
                            if (!SdkUtils.isEmpty(string2)) {
                                arrayList.add(new JSONObject().put("av", string2));
                            }
                            // md becomes an array of one-key objects, e.g.
                            // [{"domain":...},{"dm":...},{"did":...},{"os":...}], plus "an" and
                            // "av" when app name and version are non-empty.
                            JSONArray metadata = arrayList.size() == 0 ? new JSONArray() : new JSONArray(arrayList);
                            HashMap hashMap = new HashMap();
                            // A fresh random UUID identifies each upload attempt.
                            hashMap.put("id", UUID.randomUUID().toString());
                            hashMap.put("v", "1");
                            // Timestamp pattern day/month/year hours:minutes:seconds in UTC with
                            // an English locale, so device locale and time zone do not change the
                            // text.
                            DateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH);
                            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                            hashMap.put("ctime", simpleDateFormat.format(new Date()));
                            hashMap.put("src", "sdkx.android.10.3.0");
                            hashMap.put("logs", jSONArray.toString());
                            hashMap.put("md", metadata.toString());
                            hashMap.put("platform-id", platformConfig.getPlatformId());
                            HashMap headers = NetworkUtils.buildHeaders(deviceInfo, platformConfig.getPlatformId());
                            RequestData requestData = new RequestData(headers, hashMap);
                            NetworkClient client = failureLogSender.client;
                            String url = FailureLogSender.buildUrl(failureLogSender);
                            int statusCode = new HttpRequest(client, url, 1).send(requestData).statusCode;
                            // Any 2xx status counts as delivered; other statuses keep the stored
                            // logs for a later run.
                            if (statusCode >= 200 && statusCode < 300) {
                                // Two separate edits: the synced flag is written asynchronously
                                // with apply, while clearing the logs is committed synchronously.
                                sharedPreferences.edit().putBoolean("failure_logs_synced", true).apply();
                                sharedPreferences.edit().putString("failure_logs", "").commit();
                            }
                        } else {
                            Log.d("MgrFailLog", "Migration failure logs are empty. Skipping.");
                        }
                    }
                } catch (Exception exception) {
                    // JSON, network and other exceptions are logged only; the logs stay stored and
                    // finally still releases the flag.
                    SdkUtils.logError("MgrFailLog", "Migration failure logs synced failed", exception);
                } finally {
                    if (acquired) {
                        FailureLogSender.syncInProgress.set(false);
                    }
                }
                return;
            }
            case 6: {
                // Continues only when eligibility is exactly 1: it stops any existing session
                // controller and starts a new thread for the session; otherwise it logs a warning.
                AppMeasurementComponent component = (AppMeasurementComponent) target;
                UploadNotifier notifier = component.notifier;
                AppMeasurementComponent.requireAvailable(notifier);
                notifier.checkThread();
                if (notifier.getEligibility() == 1L) {
                    SessionState session = component.session;
                    AppMeasurementComponent.requireActive(session);
                    session.checkThread();
                    SessionController sessionController = session.controller;
                    // A missing controller is tolerated; the new session thread is started either
                    // way.
                    if (sessionController != null) {
                        sessionController.stop();
                    }
                    AppMeasurementComponent.requireActive(session);
                    SessionThreadTask sessionThreadTask = new SessionThreadTask(session, 3);
                    new Thread(sessionThreadTask).start();
                } else {
                    MeasurementLog log = component.log;
                    AppMeasurementComponent.requireInitialized(log);
                    log.warnLog.log("registerTrigger called but app not eligible");
                }
                return;
            }
            case 5: {
                AppMeasurementComponent component = (AppMeasurementComponent) ((com.facebook.internal.e_2) target).b;
                AppMeasurementComponent.requireRegistered(component.scheduler);
                // The delay comes from the UPLOAD_DELAY configuration entry read with a null key.
                component.scheduler.schedule((Long) ConfigKeys.UPLOAD_DELAY.get(null));
                return;
            }
            case 4: {
                // Builds the upload components in a fixed order, each initialized before it is
                // stored, marks the services ready, then starts the database, prunes stale trigger
                // uris, seeds the queue timer and flushes pending work.
                AppServices appServices = (AppServices) target;
                appServices.worker().checkThread();
                appServices.configHelper = new ConfigHelper(appServices);
                EventDatabase eventDatabase = new EventDatabase(appServices);
                eventDatabase.init();
                appServices.database = eventDatabase;
                MeasurementConfig config = appServices.config();
                ConfigStore configStore = appServices.configStore;
                // A null config store throws NullPointerException here, before any later component
                // is created.
                Preconditions.checkNotNull(configStore);
                config.configStore = configStore;
                TaskQueue taskQueue = new TaskQueue(appServices);
                taskQueue.init();
                appServices.queue = taskQueue;
                DataStore cache = new DataStore(appServices);
                cache.init();
                appServices.cache = cache;
                EventBuilder eventBuilder = new EventBuilder(appServices, 1);
                eventBuilder.init();
                appServices.dispatcher = eventBuilder;
                SinkHolder eventSink = new SinkHolder(appServices);
                eventSink.init();
                appServices.eventSink = eventSink;
                appServices.receiver = new BillingReceiver(appServices);
                // A component count mismatch is only logged; ready is still set.
                if (appServices.componentsInit != appServices.componentsExpected) {
                    MeasurementLog log = appServices.log();
                    Integer componentsInit = appServices.componentsInit;
                    Integer componentsExpected = appServices.componentsExpected;
                    log.initLog.logFields("Not all upload components initialized", componentsInit, componentsExpected);
                }
                appServices.ready.set(true);
                appServices.log().infoLog.log("UploadController is now fully initialized");
                appServices.worker().checkThread();
                EventDatabase database = appServices.database;
                AppServices.requireInit(database);
                database.start();
                EventDatabase database2 = appServices.database;
                AppServices.requireInit(database2);
                database2.checkThread();
                database2.checkReady();
                if (database2.hasTriggerUris()) {
                    ConfigEntry maxAge = ConfigKeys.TRIGGER_URI_MAX_AGE;
                    // A maximum age of 0 turns pruning off.
                    if (((Long) maxAge.get(null)).longValue() != 0L) {
                        SQLiteDatabase sqLiteDatabase = database2.openDatabase();
                        AppMeasurementComponent component = (AppMeasurementComponent) database2.component;
                        // Drop trigger uris older than the configured maximum age.
                        int deleted = sqLiteDatabase.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(maxAge.get(null))});
                        if (deleted > 0) {
                            MeasurementLog log = component.log;
                            AppMeasurementComponent.requireInitialized(log);
                            Integer rowsDeleted = deleted;
                            log.infoLog.logLabeled(rowsDeleted, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // The timer is seeded with the current time only while it holds 0, so an existing
                // value is kept.
                if (appServices.queue.timer.getValue() == 0L) {
                    UploadTimer timer = appServices.queue.timer;
                    timer.setValue(System.currentTimeMillis());
                }
                appServices.flushPending();
                return;
            }
            case 3: {
                // Handles the app moving to the background: sets the stored background flag and
                // the in-memory background state, records metrics when the config is disabled,
                // dispatches an upload unless the tracking check says otherwise, and optionally
                // schedules a batch upload.
                BackgroundTask backgroundTask = (BackgroundTask) target;
                SessionManager sessionManager = (SessionManager) backgroundTask.holder.session;
                sessionManager.checkThread();
                AppMeasurementComponent component = (AppMeasurementComponent) sessionManager.component;
                MeasurementLog log = component.log;
                AppMeasurementComponent.requireInitialized(log);
                log.traceLog.log("Application going to the background");
                MeasurementPrefs prefs = component.prefs;
                AppMeasurementComponent.requireAvailable(prefs);
                prefs.backgroundFlag.setEnabled(true);
                sessionManager.checkThread();
                sessionManager.inBackground = true;
                MeasurementConfig config = component.config;
                if (!config.isEnabled()) {
                    long elapsedMs = backgroundTask.elapsedMs;
                    MetricsTracker metricsTracker = sessionManager.metrics;
                    // Records elapsed time with both flags false and flushes the metrics worker,
                    // only when the config reports disabled.
                    metricsTracker.record(elapsedMs, false, false);
                    ((MetricsWorker) metricsTracker.worker).flush();
                }
                MeasurementLog log2 = component.log;
                AppMeasurementComponent.requireInitialized(log2);
                Long timestamp = backgroundTask.timestamp;
                log2.timingLog.logLabeled(timestamp, "Application backgrounded at: timestamp_millis");
                SessionState session = component.session;
                AppMeasurementComponent.requireActive(session);
                session.checkThread();
                session.checkReady();
                AppMeasurementComponent sessionComponent = (AppMeasurementComponent) session.component;
                UploadCoordinator uploadCoordinator = sessionComponent.uploadCoordinator();
                uploadCoordinator.checkThread();
                uploadCoordinator.checkReady();
                // Older service versions that are already tracking skip the upload dispatch.
                boolean dispatchUpload = true;
                if (uploadCoordinator.isTracking()) {
                    UploadNotifier notifier = ((AppMeasurementComponent) uploadCoordinator.component).notifier;
                    AppMeasurementComponent.requireAvailable(notifier);
                    dispatchUpload = notifier.getVersion() >= 242600;
                }
                if (dispatchUpload) {
                    UploadCoordinator uploadCoordinator2 = sessionComponent.uploadCoordinator();
                    uploadCoordinator2.checkThread();
                    uploadCoordinator2.checkReady();
                    zzr uploadMetadata = uploadCoordinator2.getUploadMetadata(true);
                    uploadCoordinator2.post(new ScheduleTask(uploadCoordinator2, uploadMetadata, 2));
                }
                // With the flag on, latency is 1000 ms when fast scheduling is allowed for this
                // package and instance, otherwise the configured minimum for the package.
                if (config.getFlag(null, ConfigKeys.SGTM_UPLOAD_ENABLED)) {
                    UploadNotifier notifier = component.notifier;
                    AppMeasurementComponent.requireAvailable(notifier);
                    Context context = component.context;
                    long latency;
                    if (notifier.canScheduleFast(context.getPackageName(), config.instanceId)) {
                        latency = 1000L;
                    } else {
                        latency = config.getLong(context.getPackageName(), ConfigKeys.UPLOAD_MIN_LATENCY);
                    }
                    AppMeasurementComponent.requireInitialized(log2);
                    Long latencyMs = latency;
                    log2.infoLog.logLabeled(latencyMs, "[sgtm] Scheduling batch upload with minimum latency in millis");
                    AppMeasurementComponent.requireRegistered(component.scheduler);
                    component.scheduler.schedule(latency);
                }
                return;
            }
            case 2: {
                // The target must be a DispatchTask whose owner is a service connection;
                // coordinator work is handed to the component executor instead of running here.
                UploadCoordinator uploadCoordinator = ((MeasurementServiceConnection) ((DispatchTask) target).owner).coordinator;
                TaskExecutor executor = ((AppMeasurementComponent) uploadCoordinator.component).executor;
                AppMeasurementComponent.requireInitialized(executor);
                executor.execute(new CoordinatorTask(uploadCoordinator, 0));
                return;
            }
            case 1: {
                UploadCoordinator uploadCoordinator = ((MeasurementServiceConnection) target).coordinator;
                Context context = ((AppMeasurementComponent) uploadCoordinator.component).context;
                // Starts the measurement service by component name within the app's own package.
                uploadCoordinator.startService(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            }
            case 0: {
                ((BillingReceiver) target).services.flushPending();
                return;
            }
            default: {
                // Starts one realtime connection attempt unless one is already allowed to run or a
                // backoff window is active.
                RealtimeClient realtimeClient = (RealtimeClient) target;
                boolean canMakeRequest;
                // The check and the requestInProgress flag are set under the client's monitor, so
                // two dispatchers cannot both pass the check.
                synchronized (realtimeClient) {
                    canMakeRequest = realtimeClient.canMakeRequest();
                    if (canMakeRequest) {
                        synchronized (realtimeClient) {
                            realtimeClient.requestInProgress = true;
                        }
                    }
                }
                if (canMakeRequest) {
                    BackoffMetadata backoffMetadata = realtimeClient.metadataStore.getBackoffMetadata();
                    long currentTimeMillis = System.currentTimeMillis();
                    // Inside the stored backoff window the client retries later instead of
                    // connecting now.
                    if (new Date(currentTimeMillis).before(backoffMetadata.backoffEndTime)) {
                        realtimeClient.retry();
                    } else {
                        Task[] connectionTasks = new Task[1];
                        Task[] identityTasks = new Task[2];
                        IdentityProvider identityProvider = (IdentityProvider) realtimeClient.identityProvider;
                        Task idTask = identityTasks[0] = identityProvider.fetchId();
                        Task tokenTask = identityTasks[1] = identityProvider.fetchToken();
                        // whenAllComplete finishes once both the id and token tasks finish,
                        // whether they succeeded or failed, so the continuation receives both
                        // tasks to inspect.
                        Task identityTask = Tasks.whenAllComplete(identityTasks);
                        ConnectionContinuation continuation = new ConnectionContinuation(realtimeClient, idTask, tokenTask, 20);
                        // The connection step and the final result handler both run on the
                        // client's executor; the result handler gets the connection task to read
                        // its outcome.
                        Task connectionTask = connectionTasks[0] = identityTask.continueWithTask(realtimeClient.executor, continuation);
                        Tasks.whenAllComplete(connectionTasks).continueWith(realtimeClient.executor, new ResultContinuation(0, realtimeClient, connectionTask));
                    }
                }
                return;
            }
        }
    }

    /**
     * Generic constructor: the caller must pair the kind with a target of the type that branch
     * casts to.
     */
    public TaskDispatcher(Object object, int n2) {
        this.kind = n2;
        this.target = object;
    }

    /**
     * Fixes kind 0, which flushes the receiver's services; the boolean is never read.
     */
    public TaskDispatcher(BillingReceiver receiver, boolean ignored) {
        this.kind = 0;
        this.target = receiver;
    }

    /**
     * Fixes kind 1 and rejects a null connection at construction instead of when run executes.
     */
    public TaskDispatcher(MeasurementServiceConnection connection) {
        this.kind = 1;
        Objects.requireNonNull(connection);
        this.target = connection;
    }

    /**
     * Fixes kind 4 for component initialization; the second argument is never read, and a null
     * services object is rejected immediately.
     */
    public TaskDispatcher(AppServices appServices, androidx.emoji2.text.n_2 ignored) {
        this.kind = 4;
        Objects.requireNonNull(appServices);
        this.target = appServices;
    }
}
