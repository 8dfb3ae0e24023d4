// Stand-in for the Moloco SDK's protobuf message that AppInfo holds as a field.
package com.moloco.sdk;

public final class Endpoint extends StandInMessage {
}
