// Stand-in for the Moloco SDK's ad request that PrepareAdContinuation holds.
package com.moloco.sdk.acm;

public class AdRequest {
}
