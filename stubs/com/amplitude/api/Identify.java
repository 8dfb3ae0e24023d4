// Stand-in for the Amplitude SDK's Identify: the user properties that it sets.
package com.amplitude.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Identify {
    public final JSONObject set = new JSONObject();

    public Identify set(String property, Object value) {
        try {
            // A repeated property overwrites here, while Amplitude's Identify ignores any later
            // operation on it.
            set.put(property, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public Identify set(String property, int value) {
        return set(property, (Object) value);
    }

    public Identify set(String property, long value) {
        return set(property, (Object) value);
    }

    public Identify set(String property, float value) {
        return set(property, (Object) value);
    }

    public Identify set(String property, double value) {
        return set(property, (Object) value);
    }
}
