// Stand-in for the Moloco SDK's protobuf message that SettingsMessage holds as a field.
package com.moloco.sdk;

public final class SettingsValue extends StandInMessage {
}
