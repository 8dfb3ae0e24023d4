// Stand-in for the Moloco SDK's protobuf message that ThreeFieldMessage holds as a field.
package com.moloco.sdk;

public final class CounterMessage extends StandInMessage {
}
