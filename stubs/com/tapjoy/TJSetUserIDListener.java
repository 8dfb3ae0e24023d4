// Stand-in for the Tapjoy user id listener (see Tapjoy).
package com.tapjoy;

public interface TJSetUserIDListener {
    void onSetUserIDSuccess();

    void onSetUserIDFailure(int code, String message);
}
