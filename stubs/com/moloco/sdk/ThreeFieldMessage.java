// Stand-in for the Moloco SDK's protobuf message that ThreeFieldBuilder fills: it holds what the setters give.
package com.moloco.sdk;

public final class ThreeFieldMessage extends StandInMessage {
    private EventItem item;
    private EventMetadata itemList;
    private CounterMessage counter;

    public static void setItem(ThreeFieldMessage threeFieldMessage, EventItem item) {
        threeFieldMessage.item = item;
    }

    public static void setItemList(ThreeFieldMessage threeFieldMessage, EventMetadata itemList) {
        threeFieldMessage.itemList = itemList;
    }

    public static void setCounter(ThreeFieldMessage threeFieldMessage, CounterMessage counter) {
        threeFieldMessage.counter = counter;
    }
}
