// Stand-in for the Tapjoy connect listener (see Tapjoy).
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure(int code, String message);
}
