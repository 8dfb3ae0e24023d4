// Stand-in for the Airship SDK's JsonValue (under the member names the code uses): m parses a
// string, v wraps a list, k gives it as a map, d(key) a map's value, g() a string.
package com.urbanairship.json;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.List;

public final class JsonValue {
    private final Object value;

    private JsonValue(Object value) {
        this.value = value;
    }

    public static JsonValue m(String json) {
        if (json == null) {
            return new JsonValue(null);
        }
        try {
            return new JsonValue(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            return new JsonValue(null);
        }
    }

    public static JsonValue v(List<?> list) {
        return new JsonValue(list);
    }

    public JsonValue k() {
        return value instanceof JSONObject ? this : new JsonValue(new JSONObject());
    }

    public JsonValue d(String key) {
        return new JsonValue(value instanceof JSONObject ? ((JSONObject) value).opt(key) : null);
    }

    public String g() {
        return value instanceof String ? (String) value : null;
    }
}
