// Stand-in for the Moloco SDK's protobuf message that StringListBuilder fills: it holds what the setters give.
package com.moloco.sdk;

import java.util.List;

public final class StringList extends StandInMessage {
    private List<String> items;
    private String title;
    private String first;
    private String second;

    public static void setItems(StringList stringList, List<String> items) {
        stringList.items = items;
    }

    /**
     * Takes null unchecked, unlike generated protobuf-lite string setters, which throw
     * NullPointerException.
     */
    public static void setTitle(StringList stringList, String title) {
        stringList.title = title;
    }

    public static void setFirst(StringList stringList, String first) {
        stringList.first = first;
    }

    public static void setSecond(StringList stringList, String second) {
        stringList.second = second;
    }

    public static void reset(StringList stringList) {
        stringList.items = null;
        stringList.title = null;
        stringList.first = null;
        stringList.second = null;
    }
}
