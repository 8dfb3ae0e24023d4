// Stand-in for Firebase Messaging's RemoteMessage (under the member names the code uses): f is the
// message's Bundle; getData() its data payload, without the keys the messaging service adds.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    public final Bundle f;

    public RemoteMessage(Bundle bundle) {
        this.f = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : f.keySet()) {
            Object value = f.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
