// Stand-in for the Moloco SDK's config service that InitContinuation holds.
package com.moloco.sdk.internal.services;

public class SdkConfigService {
}
