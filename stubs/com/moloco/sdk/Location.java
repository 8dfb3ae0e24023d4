// Stand-in for the Moloco SDK's protobuf message that DeviceConfig holds as a field.
package com.moloco.sdk;

public final class Location extends StandInMessage {
}
