// Stand-in for the Facebook SDK's FlushBehavior (under the name the code uses).
package com.facebook.appevents;

public enum l_2 {
    AUTO,
    EXPLICIT_ONLY
}
