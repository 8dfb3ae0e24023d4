// Stand-in for the Helpshift SDK's HelpshiftEventsListener: the SDK's events with their data.
package com.helpshift;

import java.util.Map;

public interface HelpshiftEventsListener {
    void onEventOccurred(String eventName, Map<String, Object> data);
}
