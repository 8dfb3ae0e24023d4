// Stand-in for the Moloco SDK's protobuf message that FloatPairBuilder fills: it holds what the setters give.
package com.moloco.sdk;

public final class FloatPair extends StandInMessage {
    private float width;
    private float height;

    public static void setWidth(FloatPair floatPair, float width) {
        floatPair.width = width;
    }

    public static void setHeight(FloatPair floatPair, float height) {
        floatPair.height = height;
    }
}
