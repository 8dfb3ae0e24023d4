/*
 * Exposes ru0.a as a shared constant so callers need not reach into ru0.
 */
package app.ads;

import ads_mobile_sdk.ru0;

public interface Defaults {
    public static final ru0 DEFAULT_CONFIG = ru0.a;
}
