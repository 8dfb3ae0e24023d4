// Stand-in for the Moloco SDK's mediation info that MediationInitContinuation holds.
package com.moloco.sdk.publisher;

public class MediationInfo {
}
