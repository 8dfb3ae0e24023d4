// Stand-in for the Moloco SDK's protobuf message that TypedMessage holds as a field.
package com.moloco.sdk;

public final class SubMessage extends StandInMessage {
}
