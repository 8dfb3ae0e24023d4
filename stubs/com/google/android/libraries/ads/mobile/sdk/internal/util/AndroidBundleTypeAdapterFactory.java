// Stand-in for the Google Mobile Ads SDK's Gson adapter of Android bundles: a bundle is written
// as a JSON object of its keys, each value through Gson's own adapter for its class.
package com.google.android.libraries.ads.mobile.sdk.internal.util;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AndroidBundleTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
        if (!Bundle.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        return (TypeAdapter<T>) new TypeAdapter<Bundle>() {
            @Override
            public void write(JsonWriter out, Bundle bundle) throws IOException {
                if (bundle == null) {
                    out.nullValue();
                    return;
                }
                out.beginObject();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    out.name(key);
                    if (value == null) {
                        out.nullValue();
                    } else {
                        ((TypeAdapter<Object>) gson.getAdapter(value.getClass())).write(out, value);
                    }
                }
                out.endObject();
            }

            @Override
            public Bundle read(JsonReader in) {
                throw new UnsupportedOperationException("bundles are only written");
            }
        };
    }
}
