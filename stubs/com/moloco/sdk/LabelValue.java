// Stand-in for the Moloco SDK's protobuf message that RecordMessage holds as a field.
package com.moloco.sdk;

public final class LabelValue extends StandInMessage {
}
