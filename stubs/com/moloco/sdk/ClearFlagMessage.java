// Stand-in for the Moloco SDK's protobuf message that ClearFlagBuilder fills: it holds what the setters give.
package com.moloco.sdk;

public final class ClearFlagMessage extends StandInMessage {
    private boolean flag;

    public static void clearFlag(ClearFlagMessage clearFlagMessage) {
        clearFlagMessage.flag = false;
    }
}
