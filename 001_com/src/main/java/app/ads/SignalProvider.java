/*
 * Single-method contract whose getSignals returns a c63.
 */
package app.ads;

import ads_mobile_sdk.c63;

public interface SignalProvider {
    c63 getSignals();
}
