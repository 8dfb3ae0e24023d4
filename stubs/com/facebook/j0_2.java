// Stand-in for the Facebook SDK's LoggingBehavior (under the name the code uses).
package com.facebook;

public enum j0_2 {
    APP_EVENTS,
    DEVELOPER_ERRORS
}
