// Stand-in for the Moloco SDK's protobuf message that DeviceInfo holds as a field.
package com.moloco.sdk;

public final class EventItem extends StandInMessage {
}
