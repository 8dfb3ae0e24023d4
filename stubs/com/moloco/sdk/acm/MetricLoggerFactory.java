// Stand-in for the Moloco SDK's metric logger factory that ConfigInitContinuation holds.
package com.moloco.sdk.acm;

public class MetricLoggerFactory {
}
