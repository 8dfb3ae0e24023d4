// Stand-in for the Moloco SDK's protobuf message that RequestMessage holds as a field.
package com.moloco.sdk;

public final class Device extends StandInMessage {
}
