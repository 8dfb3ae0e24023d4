// Stand-in for the Play Games SDK's AchievementRef (under the member names the code uses): the
// achievement in one row of a DataHolder; l reads a string column, j an integer column.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.data.DataHolder;

public final class AchievementRef implements Achievement {
    private final DataHolder holder;
    private final int row;

    public AchievementRef(DataHolder holder, int row) {
        this.holder = holder;
        this.row = row;
    }

    public String l(String column) {
        return holder.getString(column, row);
    }

    public int j(String column) {
        return holder.getInteger(column, row);
    }

    /** The current steps of an incremental achievement. */
    public int b1() {
        return j("current_steps");
    }

    /** The total steps of an incremental achievement. */
    public int t0() {
        return j("total_steps");
    }

    @Override
    public String getAchievementId() {
        return l("external_achievement_id");
    }

    @Override
    public String getName() {
        return l("name");
    }

    @Override
    public String getDescription() {
        return l("description");
    }

    @Override
    public int getType() {
        return j("type");
    }

    @Override
    public int getCurrentSteps() {
        return b1();
    }

    @Override
    public int getTotalSteps() {
        return t0();
    }

    @Override
    public int getState() {
        return j("state");
    }
}
