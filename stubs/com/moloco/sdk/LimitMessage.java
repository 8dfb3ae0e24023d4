// Stand-in for the Moloco SDK's protobuf message that SetLimitBuilder fills: it holds what the setters give.
package com.moloco.sdk;

public final class LimitMessage extends StandInMessage {
    private int limit;

    public static void setLimit(LimitMessage limitMessage, int limit) {
        limitMessage.limit = limit;
    }
}
