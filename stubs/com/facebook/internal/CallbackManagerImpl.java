// Stand-in for the Facebook SDK's callback manager: hands each activity result to the callback
// registered for its request code (the SDK's offset 0xface plus the flow's number).
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {
    public static final int LOGIN = 0xface;
    public static final int SHARE = 0xface + 1;
    public static final int GAME_REQUEST = 0xface + 4;

    /** What a flow does with its activity result. */
    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> m_callbacks = new HashMap<>();

    public void registerCallback(int requestCode, Callback callback) {
        m_callbacks.put(requestCode, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = m_callbacks.get(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }
}
