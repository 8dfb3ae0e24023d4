// Stand-in for the Moloco SDK's protobuf message that PayloadBuilder fills: it holds what the setters give.
package com.moloco.sdk;

import java.util.List;

public final class Payload extends StandInMessage {
    private List tags;
    private int priority;
    private String payloadName;

    public static void setTags(Payload payload, List tags) {
        payload.tags = tags;
    }

    public static void setPriority(Payload payload, int priority) {
        payload.priority = priority;
    }

    public static void setPayloadName(Payload payload, String payloadName) {
        payload.payloadName = payloadName;
    }
}
