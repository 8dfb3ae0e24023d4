/*
 * Runs one of fifteen unrelated tasks behind a single Callable. The constructor stores a target
 * object and an index, and call() switches on the index, casts the target to the type that branch
 * needs and does that branch's work. Indexes 0 through 13 each have a branch, and every other
 * index runs the config-file read in default. Whatever a branch throws, checked or not, leaves
 * call() unchanged through sneakyThrow. Several branches lock on their target so that concurrent
 * calls sharing one target do not overlap.
 */
package androidx.work.impl.utils;

import ads_mobile_sdk.bm0;
import ads_mobile_sdk.fl0;
import ads_mobile_sdk.km3;
import ads_mobile_sdk.l7_2;
import ads_mobile_sdk.mk_2;
import ads_mobile_sdk.mm0;
import ads_mobile_sdk.qg3;
import ads_mobile_sdk.qg_2;
import ads_mobile_sdk.rp1;
import ads_mobile_sdk.th3;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import ads.ReadException;
import ads.SdkException;
import app.ads.TransformFunction;
import ads.ValueProvider;

import checks.AccessChecks;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.j0_2;

import config.ConfigComponent;

import configstore.ConfigFileStore;
import configstore.ConfigSnapshot;

import app.dispatch4.TaggedHolder;

import http.HttpRequest;

import installation.CrashReporter;
import installation.CrashlyticsController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

import network.SettingsClient;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewNavigationBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewPageBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import settings.SettingsRequest;

import storage.FileStore;

import v4.JsReplyProxyAdapter;
import v4.NavigationAdapter;
import v4.PageAdapter;
import v4.RendererAdapter;

import v6.ExceptionUtils;

public final class MergedCallable implements Callable {
    /**
     * Branch selector read on each call(); there is no range check, so any value outside 0 to 13
     * runs the default branch.
     */
    public final int a;
    /**
     * Target of the chosen branch; its runtime type must match that branch's cast, or call()
     * throws ClassCastException.
     */
    public final Object b;

    public MergedCallable(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        // The outer catch wraps nothing: each failure, such as a ClassCastException from a
        // mismatched target, is rethrown as the same object.
        try {
            switch (this.a) {
                case 0:
                    return IdGenerator.b((IdGenerator) this.b);
                case 1: {
                    // a() on the value from field c runs before the provider is touched, so a
                    // throw from it skips the provider entirely.
                    bm0 initializer = (bm0) this.b;
                    ((ads_mobile_sdk.a_2) initializer.c.get()).a();
                    rp1 provider = (rp1) initializer.b.get();
                    synchronized (provider) {
                        th3 tracker = provider.e;
                        fl0 event = fl0.EVENT_ID_FALLBACK_INIT_METHOD_PROVIDER;
                        qg3 trace = new qg3(event, tracker.b, tracker.a);
                        try {
                            trace.b();
                            provider.a();
                            provider.c();
                            provider.d();
                            // j becomes true only when a(), c() and d() all return normally; an
                            // SdkException from any of them leaves j as it was and call() still
                            // returns null.
                            provider.j = true;
                        } catch (SdkException e) {
                            // recorded on the trace but not rethrown
                            trace.a(e);
                        } catch (Throwable t) {
                            trace.a(t);
                            throw t;
                        } finally {
                            // Runs on success and after both catch paths, so the trace gets its
                            // closing a() call even when a Throwable is rethrown.
                            trace.a();
                        }
                    }
                    return null;
                }
                case 2:
                    return (mk_2) ((ValueProvider) this.b).get();
                case 3: {
                    km3 receiver = (km3) this.b;
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.intent.action.USER_PRESENT");
                    filter.addAction("android.intent.action.SCREEN_OFF");
                    receiver.a.registerReceiver(receiver, filter);
                    return null;
                }
                case 4: {
                    mm0 store = (mm0) this.b;
                    synchronized (store) {
                        // Try-with-resources closes the stream on every exit, and the lock on the
                        // store keeps concurrent reads of store.a serialized.
                        try (FileInputStream stream = new FileInputStream(store.a)) {
                            return store.c.a(stream);
                        } catch (FileNotFoundException e) {
                            // no file yet: fall back to the default value
                            return store.c.a();
                        } catch (ReadException e) {
                            // The handler's return value becomes the result of call() in place of
                            // parsed data.
                            return store.d.apply(e);
                        } catch (IOException e) {
                            // Other IOExceptions, including ones from closing, are wrapped so d
                            // sees one failure type; FileNotFoundException must stay above this
                            // clause because it is an IOException subclass.
                            return store.d.apply(new ReadException(e));
                        }
                    }
                }
                case 5: {
                    qg_2 appInfoTracker = (qg_2) this.b;
                    TransformFunction transform = new TransformFunction(appInfoTracker, 0);
                    synchronized (appInfoTracker) {
                        th3 tracker = appInfoTracker.b;
                        fl0 event = fl0.EVENT_ID_INIT_APP_INFO_TRACKER;
                        Context context = appInfoTracker.a;
                        l7_2 info = appInfoTracker.c;
                        // Wraps the e_2 task in a future and chains transform onto it with
                        // Futures.j on executor appInfoTracker.d; the chained future is passed to
                        // tracker.a and kept in f while the lock is held.
                        ListenableFuture future = Futures.j(ExceptionUtils.toFuture(new androidx.work.e_2(1, context, info)), transform, appInfoTracker.d);
                        tracker.a(event, future);
                        appInfoTracker.f = future;
                    }
                    return "";
                }
                case 6: {
                    CrashlyticsController controller = ((CrashReporter) this.b).controller;
                    AccessChecks.checkDiskAccess();
                    TaggedHolder marker = controller.crashMarker;
                    String markerName = (String) marker.tag;
                    FileStore markerStore = (FileStore) marker.value;
                    boolean exists = new File((File) markerStore.directory, markerName).exists();
                    // Starts true so an existing marker yields true; only the no-marker path can
                    // clear it.
                    boolean previousCrash = true;
                    if (!exists) {
                        String sessionId = controller.findSessionId();
                        // Without a marker the answer comes from the session registry: an id "s1"
                        // that hasSession accepts yields true, while null or an unknown id yields
                        // false.
                        if (sessionId == null || !controller.sessionRegistry.hasSession(sessionId)) {
                            previousCrash = false;
                        }
                    } else {
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
                        }
                        String staleMarkerName = (String) marker.tag;
                        // Deleting the marker once found means the next call no longer sees it and
                        // depends on the session check alone.
                        new File((File) markerStore.directory, staleMarkerName).delete();
                    }
                    return previousCrash;
                }
                case 7: {
                    j0_2 holder = (j0_2) ((TaggedHolder) this.b).value;
                    SettingsRequest request = (SettingsRequest) holder.b_4;
                    SettingsClient client = (SettingsClient) holder.f;
                    String url = client.url;
                    // Runs before the try, so whatever it throws is not caught by the IOException
                    // clause and leaves call() directly.
                    AccessChecks.checkNetworkAccess();
                    JSONObject object = null;
                    try {
                        HashMap params = SettingsClient.buildQueryParams(request);
                        HttpRequest httpRequest = new HttpRequest(url, params);
                        httpRequest.header("User-Agent", "Crashlytics Android SDK/20.0.3");
                        httpRequest.header("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
                        SettingsClient.applyHeaders(httpRequest, request);
                        String requestMessage = "Requesting settings from " + url;
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics", requestMessage, null);
                        }
                        String paramsMessage = "Settings query params were: " + params;
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", paramsMessage, null);
                        }
                        // handleResponse's result is returned; an IOException from building,
                        // sending or reading is logged and call() returns null instead.
                        object = client.handleResponse(httpRequest.execute());
                    } catch (IOException e) {
                        Log.e("FirebaseCrashlytics", "Settings request failed.", e);
                    }
                    return object;
                }
                // Cases 8 to 11 wrap a WebView boundary object in its adapter; 9 and 11 set the
                // boundary field after a no-arg constructor, the others pass it in.
                case 8:
                    return new JsReplyProxyAdapter((JsReplyProxyBoundaryInterface) this.b);
                case 9: {
                    NavigationAdapter navigation = new NavigationAdapter();
                    navigation.boundary = (WebViewNavigationBoundaryInterface) this.b;
                    return navigation;
                }
                case 10:
                    return new PageAdapter((WebViewPageBoundaryInterface) this.b);
                case 11: {
                    RendererAdapter renderer = new RendererAdapter();
                    renderer.boundary = (WebViewRendererBoundaryInterface) this.b;
                    return renderer;
                }
                case 12:
                    return com.vungle.ads.internal.session.b_2.a((File) this.b);
                case 13:
                    return ((ConfigComponent) this.b).get("firebase");
                default: {
                    ConfigFileStore configStore = (ConfigFileStore) this.b;
                    ConfigSnapshot snapshot;
                    synchronized (configStore) {
                        snapshot = null;
                        FileInputStream stream = null;
                        // Returns null when the file is missing or its text is not valid JSON;
                        // other IOExceptions, including one from close, propagate through the
                        // outer catch.
                        try {
                            stream = configStore.context.openFileInput(configStore.fileName);
                            int available = stream.available();
                            byte[] bytes = new byte[available];
                            stream.read(bytes, 0, available);
                            String json = new String(bytes, "UTF-8");
                            snapshot = ConfigSnapshot.fromJson(new JSONObject(json));
                        } catch (JSONException | FileNotFoundException e) {
                            // missing or unparsable file: nothing stored
                        } finally {
                            if (stream != null) {
                                stream.close();
                            }
                        }
                    }
                    return snapshot;
                }
            }
        } catch (Throwable thrown) {
            // T is inferred as RuntimeException, so no throws clause is needed; the throw keyword
            // is never reached because sneakyThrow always throws.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring its checked type
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime and the original
        // throwable is thrown.
        throw (T) thrown;
    }
}
