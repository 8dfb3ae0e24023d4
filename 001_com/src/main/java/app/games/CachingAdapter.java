/*
 * Wraps one untyped target and casts it differently per method: as a statement holding an entry
 * store for fetchCached, as a JSON encoder for toJson, and as a service client for the two result
 * callbacks. An instance works only through the methods matching what it was built with; any other
 * call fails with ClassCastException.
 */
package app.games;

import android.os.Build;

import androidx.room.o_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.f_2;

import app.analytics.CallbackHolder;
import app.analytics.ExecutorConfig;
import app.cache.Entry;
import app.cache.EntryResult;
import app.cache.EntrySpec;
import app.cache.EntryStore;
import app.client.ServiceClient;
import app.json.JsonEncoder;
import app.json.JsonEncoderContext;

import java.io.IOException;
import java.io.StringWriter;

public final class CachingAdapter
        implements f_2 {
    public final Object target;

    public CachingAdapter() {
        Object instance;
        // On API level 28 and above the target is an ExecutorConfig, below it a CallbackHolder;
        // both are built with 28.
        if (Build.VERSION.SDK_INT >= 28) {
            instance = new ExecutorConfig(28);
        } else {
            instance = new CallbackHolder(28);
        }
        this.target = instance;
    }

    public CachingAdapter(Object instance) {
        this.target = instance;
    }

    public EntryResult fetchCached() {
        EntryResult result;
        Entry entry;
        o_2 statement = (o_2) target;
        EntryStore store = (EntryStore) statement.e;
        // Locking the store makes the e(true) call and the key lookup one step for other threads
        // synchronizing on the same store.
        synchronized (store) {
            statement.e(true);
            entry = store.find(((EntrySpec) statement.c).key);
        }
        // A missing entry gives null rather than an empty result.
        if (entry != null) {
            result = new EntryResult(entry);
        } else {
            result = null;
        }
        return result;
    }

    public String toJson(Object object) {
        StringWriter stringWriter = new StringWriter();
        try {
            JsonEncoder encoder = (JsonEncoder) target;
            // The context takes all its settings from the encoder: object and value encoders,
            // fallback encoder and the null-value rule.
            JsonEncoderContext context = new JsonEncoderContext(stringWriter, encoder.objectEncoders, encoder.valueEncoders, encoder.fallbackEncoder, encoder.ignoreNullValues);
            context.add(object);
            context.close();
            context.writer.flush();
        } catch (IOException iOException) {
            // Errors are ignored; whatever was written so far is returned.
        }
        return stringWriter.toString();
    }

    /**
     * Both callbacks finish the client the same way, whatever status arrives.
     */
    @Override
    public void setFailedResult(Status status) {
        ((ServiceClient) target).finish();
    }

    @Override
    public void setResult(Object object) {
        Status status = (Status) object;
        ((ServiceClient) target).finish();
    }
}
