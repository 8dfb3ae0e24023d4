// Stand-in for the Moloco SDK's protobuf message that ListFieldBuilder fills: it holds what the setters give.
package com.moloco.sdk;

import java.util.ArrayList;

public final class ListHolder extends StandInMessage {
    private ArrayList items;
    private ArrayList labels;

    public static void setItems(ListHolder listHolder, ArrayList items) {
        listHolder.items = items;
    }

    public static void setLabels(ListHolder listHolder, ArrayList labels) {
        listHolder.labels = labels;
    }
}
