// Stand-in for the Moloco SDK's protobuf message that TypedFieldBuilder fills: it holds what the setters give.
package com.moloco.sdk;

public final class TypedMessage extends StandInMessage {
    private SubMessage sub;
    private boolean enabled;
    private int count;

    public static void setSub(TypedMessage typedMessage, SubMessage sub) {
        typedMessage.sub = sub;
    }

    public static void setEnabled(TypedMessage typedMessage, boolean enabled) {
        typedMessage.enabled = enabled;
    }

    public static void setCount(TypedMessage typedMessage, int count) {
        typedMessage.count = count;
    }
}
