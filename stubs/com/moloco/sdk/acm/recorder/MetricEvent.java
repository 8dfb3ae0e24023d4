// Stand-in for the Moloco SDK's metric event that MediationInitContinuation holds.
package com.moloco.sdk.acm.recorder;

public class MetricEvent {
}
