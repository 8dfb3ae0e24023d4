// Stand-in for the Facebook SDK's FlushReason (under the name the code uses).
package com.facebook.appevents;

public enum t_2 {
    EVENT_THRESHOLD
}
