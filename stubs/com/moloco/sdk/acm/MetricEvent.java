// Stand-in for the Moloco SDK's metric event: a name and the tags put on it.
package com.moloco.sdk.acm;

import java.util.LinkedHashMap;
import java.util.Map;

public class MetricEvent {
    public final String name;
    public final Map<String, String> tags = new LinkedHashMap<>();

    public MetricEvent(String name) {
        this.name = name;
    }

    public void put(String key, String value) {
        tags.put(key, value);
    }
}
