// Stand-in for the legacy Play Games SDK's AchievementBuffer: the loaded achievements.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.data.DataHolder;

import playgamesdata.AchievementList;

public final class AchievementBuffer extends AchievementList {
    public AchievementBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    public Achievement get(int position) {
        return new AchievementRef(dataHolder, position);
    }

    public void close() {
        release();
    }
}
