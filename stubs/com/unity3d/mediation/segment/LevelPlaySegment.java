// Stand-in for LevelPlay's user segment (see LevelPlay): keeps what the app sets for a run to read
// back.
package com.unity3d.mediation.segment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LevelPlaySegment {
    public String name;
    public long userCreationDate;
    public double iapTotal;
    public boolean paying;
    public int level;
    public final Map<String, String> custom = new LinkedHashMap<>();

    public void setCustom(String key, String value) {
        custom.put(key, value);
    }

    public void setSegmentName(String segmentName) {
        name = segmentName;
    }

    public void setUserCreationDate(long milliseconds) {
        userCreationDate = milliseconds;
    }

    public void setIapTotal(double total) {
        iapTotal = total;
    }

    public void setPaying(boolean isPaying) {
        paying = isPaying;
    }

    public void setLevel(int userLevel) {
        level = userLevel;
    }
}
