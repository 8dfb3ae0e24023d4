package app.ads;

import ads_mobile_sdk.n13;

import app.events.EventPayload;

import java.util.Map;

/**
 * Every callback defaults to doing nothing, so implementers override only the ones they need.
 */
public interface DefaultCallbacks {
    default void onReset() {
    }

    default Object onStart(jn.d_2 continuation) {
        return en.z_2.a;
    }

    default Object onMessage(EventPayload payload, jn.d_2 continuation) {
        return en.z_2.a;
    }

    default Object onEvent(Map map, jn.d_2 continuation) {
        return en.z_2.a;
    }

    default Object onRequest(n13 request, jn.d_2 continuation) {
        return en.z_2.a;
    }
}
