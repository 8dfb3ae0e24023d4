// Stand-in for the Moloco SDK's protobuf message that Timestamped holds as a field.
package com.moloco.sdk;

public final class TimestampedConfig extends StandInMessage {
}
