/*
 * Contract of four methods each returning a ListenableFuture: two take no arguments, and two take
 * jl2 metadata with one or two byte arrays.
 */
package app.ads;

import ads_mobile_sdk.jl2;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureSignalSource {
    ListenableFuture getSignals();
    ListenableFuture loadSignals();
    ListenableFuture sealPayload(jl2 metadata, byte[] bytes);
    ListenableFuture sealPayloadWithKey(jl2 metadata, byte[] bytes, byte[] bytes2);
}
