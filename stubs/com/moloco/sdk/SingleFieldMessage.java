// Stand-in for the Moloco SDK's protobuf message that SingleFieldBuilder fills: it holds what the setters give.
package com.moloco.sdk;

public final class SingleFieldMessage extends StandInMessage {
    private String name;

    public static void setName(SingleFieldMessage singleFieldMessage, String name) {
        singleFieldMessage.name = name;
    }
}
