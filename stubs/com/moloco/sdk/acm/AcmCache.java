// Stand-in for the Moloco SDK's metrics cache that AcmContinuation holds.
package com.moloco.sdk.acm;

public class AcmCache {
}
