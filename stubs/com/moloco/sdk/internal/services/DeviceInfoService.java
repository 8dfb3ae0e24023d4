// Stand-in for the Moloco SDK's device info service that InitContinuation holds.
package com.moloco.sdk.internal.services;

public class DeviceInfoService {
}
