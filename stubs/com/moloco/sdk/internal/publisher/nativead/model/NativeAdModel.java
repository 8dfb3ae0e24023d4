// Stand-in for the Moloco SDK's native ad model that NativeModelParseContinuation holds.
package com.moloco.sdk.internal.publisher.nativead.model;

public class NativeAdModel {
}
