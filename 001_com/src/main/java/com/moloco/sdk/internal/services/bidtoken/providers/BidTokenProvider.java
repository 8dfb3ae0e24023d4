/*
 * Contract with three methods: supply a token string, report whether one is ready, and trigger a
 * refresh.
 */
package com.moloco.sdk.internal.services.bidtoken.providers;

public interface BidTokenProvider {
    String getToken();

    boolean isReady();

    void refresh();
}
