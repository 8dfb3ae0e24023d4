/*
 * Runs one of several unrelated jobs, chosen by kind, against two untyped operands whose roles
 * depend on that kind. call() casts first and second to whatever its kind expects, so a mismatched
 * pair only fails with ClassCastException when call() runs. The jobs include building a signals
 * string under a lock, composing engine state, replacing a file through a temp copy, looking up a
 * method by names passed through n83.a, running a task and releasing a latch, starting a messaging
 * service and returning a status code, several plain delegations, and writing a record file.
 */
package app.ads;

import ads_mobile_sdk.dj0;
import ads_mobile_sdk.f63;
import ads_mobile_sdk.fl0;
import ads_mobile_sdk.g43;
import ads_mobile_sdk.ia3;
import ads_mobile_sdk.k43;
import ads_mobile_sdk.mm0;
import ads_mobile_sdk.n83;
import ads_mobile_sdk.rp1;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import app.core.TaggedHandler;
import app.storage.FileStorage;
import app.storage.RecordStore;
import app.storage.StoredRecord;

import com.facebook.ads.NativeAd;
import com.google.common.io.Files;
import com.google.firebase.messaging.p_2;
import com.ironsource.adapters.facebook.nativead.FacebookNativeAdListener;
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class DispatchCallable implements Callable {
    public final Object first;
    public final Object second;
    public final int kind;

    public DispatchCallable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Puts the intent in first and the context in second, the order case 6 reads them back in; the
     * general constructor must use the same order for kind 6.
     */
    public DispatchCallable(Context context, Intent intent) {
        this.kind = 6;
        this.second = context;
        this.first = intent;
    }

    @Override
    public final Object call() {
        try {
            switch (this.kind) {
                case 0:
                    g43 dgEngineWrapper = (g43) this.first;
                    Context context = (Context) this.second;
                    androidx.room.o_2 engineHandle = dgEngineWrapper.a.a();
                    // A null handle is reported through d.b with the null-handle event and yields
                    // an empty string, so case 0 never returns null.
                    if (engineHandle == null) {
                        dgEngineWrapper.d.b(fl0.EVENT_ID_DG_ENGINE_NULL_HANDLE);
                        return "";
                    }
                    String signals;
                    // Locking the handle keeps the contributions, the a(hashMap) call and the
                    // optional clear together as one unit against any other code that locks the
                    // same handle.
                    synchronized (engineHandle) {
                        dj0 signalSource = (dj0) engineHandle.d;
                        ia3 contributors = signalSource.b;
                        contributors.getClass();
                        HashMap hashMap = new HashMap();
                        Iterator it = ((Set) contributors.a).iterator();
                        // Each contributor in the set writes into the shared map, and the filled
                        // map then goes through signalSource.a.
                        while (it.hasNext()) {
                            ((SignalContributor) it.next()).contribute(hashMap);
                        }
                        signalSource.a(hashMap);
                        // The fixed keys are put after the contributors, so they replace any
                        // same-named entry: a contributor value under "f" ends up as "q", and
                        // "aid" is stored with a null value.
                        hashMap.put("f", "q");
                        hashMap.put("ctx", context);
                        hashMap.put("aid", null);
                        byte[] payload = engineHandle.a(hashMap);
                        // The map is emptied only when b_4 is true.
                        boolean clearAfterUse = engineHandle.b_4;
                        if (clearAfterUse) {
                            hashMap.clear();
                        }
                        signals = androidx.room.o_2.a(payload);
                    }
                    // A null result from the static o_2.a gets its own event and also becomes an
                    // empty string.
                    if (signals == null) {
                        dgEngineWrapper.d.b(fl0.EVENT_ID_DG_ENGINE_NULL_QUERY_SIGNALS);
                        return "";
                    }
                    return signals;
                case 1:
                    k43 orcasEngineWrapper = (k43) this.first;
                    orcasEngineWrapper.getClass();
                    HashMap hashMap2 = new HashMap();
                    // The l_2 built from wrapper, map, context and 3 is passed to g.a under the
                    // compose-state event id; a_6 then builds the returned string from hashMap2,
                    // which is cleared afterwards.
                    orcasEngineWrapper.g.a(fl0.EVENT_ID_ORCAS_ENGINE_COMPOSE_STATE, new androidx.emoji2.text.l_2(orcasEngineWrapper, hashMap2, (Context) this.second, 3));
                    String composedState = orcasEngineWrapper.a_6(hashMap2);
                    hashMap2.clear();
                    return composedState;
                case 2:
                    mm0 fileStore = (mm0) this.first;
                    Object value = this.second;
                    // Locking fileStore stops two writers of the same store from sharing one temp
                    // file.
                    synchronized (fileStore) {
                        Files.a(fileStore.a);
                        // The temp file sits beside the target with ".temp" appended, so
                        // data/state.pb is written first as data/state.pb.temp and renameTo stays
                        // in one directory.
                        File file = new File(fileStore.a.getParent(), fileStore.a.getName() + ".temp");
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            try {
                                fileStore.c.a(value, fileOutputStream);
                                fileOutputStream.close();
                                // renameTo reports failure only by returning false, so it is
                                // turned into an IOException that reaches the temp-file cleanup
                                // below.
                                if (!file.renameTo(fileStore.a)) {
                                    throw new IOException("Failed to rename file.");
                                }
                            } catch (Throwable error) {
                                // The stream is closed on any failure while writing before
                                // rethrowing; since only the temp file was written, the target
                                // keeps its earlier content.
                                fileOutputStream.close();
                                throw error;
                            }
                        } catch (IOException e) {
                            // On IOException the partial temp file is removed before the exception
                            // is rethrown.
                            file.delete();
                            throw e;
                        }
                    }
                    return null;
                case 3:
                    rp1 reflector = (rp1) this.first;
                    ClassLoader classLoader = reflector.l;
                    n83 decoder = reflector.d;
                    byte[] key = reflector.k;
                    f63 methodRef = (f63) this.second;
                    String className = methodRef.a;
                    String methodName = methodRef.b;
                    Class[] parameterTypes = methodRef.c;
                    try {
                        decoder.getClass();
                        // Class and method names each pass through n83.a with reflector.k, become
                        // text with the charset n83.a, and are then looked up in classLoader;
                        // getMethod matches public methods with exactly parameterTypes.
                        byte[] classNameBytes = n83.a(className, key);
                        Charset charset = n83.a;
                        return classLoader.loadClass(new String(classNameBytes, charset)).getMethod(new String(n83.a(methodName, key), charset), parameterTypes);
                    } catch (DecodingException | ClassNotFoundException | NoSuchMethodException | NullPointerException e) {
                        throw new IllegalStateException(e);
                    }
                case 4:
                    TaggedHandler taggedHandler = (TaggedHandler) this.first;
                    CountDownLatch countDownLatch = (CountDownLatch) taggedHandler.secondary;
                    ResultCallable task = (ResultCallable) this.second;
                    try {
                        // primary is set only if the task returns normally; the finally block
                        // counts the latch down either way, so a waiter on a non-null latch is
                        // released even when the task throws.
                        taggedHandler.primary = task.call();
                        return null;
                    } finally {
                        if (countDownLatch != null) {
                            countDownLatch.countDown();
                        }
                    }
                case 5:
                    throw null;
                case 6:
                    Context appContext = (Context) this.second;
                    Intent intent = (Intent) this.first;
                    p_2 starter = p_2.E();
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Starting service");
                    }
                    ((ArrayDeque) starter.e).offer(intent);
                    // The incoming intent is already queued on starter.e before any start attempt;
                    // the service intent built here carries only the action and the app's own
                    // package.
                    Intent serviceIntent = new Intent("com.google.firebase.MESSAGING_EVENT");
                    serviceIntent.setPackage(appContext.getPackageName());
                    String serviceName;
                    synchronized (starter) {
                        // The resolved class name is cached in b_4 under the starter lock, so
                        // PackageManager resolution repeats on each call until it first succeeds.
                        serviceName = (String) starter.b_4;
                        if (serviceName == null) {
                            ResolveInfo resolveInfo = appContext.getPackageManager().resolveService(serviceIntent, 0);
                            ServiceInfo serviceInfo = resolveInfo != null ? resolveInfo.serviceInfo : null;
                            if (serviceInfo != null) {
                                if (appContext.getPackageName().equals(serviceInfo.packageName) && (serviceName = serviceInfo.name) != null) {
                                    // A relative name gets the package prepended: package a.b with
                                    // service .Svc gives a.b.Svc.
                                    if (serviceName.startsWith(".")) {
                                        starter.b_4 = appContext.getPackageName() + serviceInfo.name;
                                    } else {
                                        starter.b_4 = serviceInfo.name;
                                    }
                                    serviceName = (String) starter.b_4;
                                } else {
                                    // A service in another package or without a name is logged,
                                    // b_4 stays null, and the intent goes out restricted to the
                                    // package but not to a class.
                                    Log.e("FirebaseMessaging", "Error resolving target intent service, skipping classname enforcement. Resolved service was: " + serviceInfo.packageName + "/" + serviceInfo.name);
                                    serviceName = null;
                                }
                            } else {
                                // With no service resolved at all, the same unrestricted path is
                                // taken and resolution is retried next call.
                                Log.e("FirebaseMessaging", "Failed to resolve target intent service, skipping classname enforcement");
                                serviceName = null;
                            }
                        }
                    }
                    if (serviceName != null) {
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            Log.d("FirebaseMessaging", "Restricting intent to a specific service: ".concat(serviceName));
                        }
                        // Naming the class sends the intent only to that one service in the app.
                        serviceIntent.setClassName(appContext.getPackageName(), serviceName);
                    }
                    try {
                        ComponentName componentName;
                        // When starter.H(appContext) is false the service is started with plain
                        // startService and the delay warning is logged.
                        if (starter.H(appContext)) {
                            componentName = com.google.firebase.messaging.y_2.c(appContext, serviceIntent);
                        } else {
                            componentName = appContext.startService(serviceIntent);
                            Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed");
                        }
                        // Status codes: 404 when no component was started, 401 on
                        // SecurityException, 402 on IllegalStateException, and -1 on success.
                        if (componentName == null) {
                            Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.");
                            return 404;
                        }
                    } catch (SecurityException e) {
                        Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e);
                        return 401;
                    } catch (IllegalStateException e) {
                        Log.e("FirebaseMessaging", "Failed to start service while in background: " + e);
                        return 402;
                    }
                    return -1;
                case 7:
                    // Cases 7 to 9 only cast their operands and hand them to a static a of another
                    // class, returning its result.
                    NativeAd nativeAd = (NativeAd) this.first;
                    FacebookNativeAdListener listener = (FacebookNativeAdListener) this.second;
                    return FacebookNativeAdListener.a(nativeAd, listener);
                case 8:
                    return AndroidDiagnosticEventRepository.a((AndroidDiagnosticEventRepository) this.first, (List) this.second);
                case 9:
                    return com.vungle.ads.internal.executor.g_2.a((Callable) this.first,
                            (tn.a_2) (com.vungle.ads.internal.executor.i_2) this.second);
                default:
                    // Every kind outside 0 to 9 lands here.
                    RecordStore recordStore = (RecordStore) this.first;
                    StoredRecord storedRecord = (StoredRecord) this.second;
                    FileStorage storage = recordStore.storage;
                    synchronized (storage) {
                        // openFileOutput with mode 0 replaces any earlier content of fileName in
                        // app-private storage, and the lock on storage keeps two writers from
                        // interleaving.
                        FileOutputStream outputStream = storage.context.openFileOutput(storage.fileName, 0);
                        try {
                            // The record is written as the UTF-8 bytes of data.toString(), and the
                            // stream is closed even when writing fails.
                            outputStream.write(storedRecord.data.toString().getBytes("UTF-8"));
                        } finally {
                            outputStream.close();
                        }
                    }
                    return null;
            }
        } catch (Throwable thrown) {
            // The throwable is rethrown without wrapping, so an IOException from case 2 or the
            // default case reaches the caller as itself.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged, as call() declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
