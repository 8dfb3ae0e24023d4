// Stand-in for Deku's experiment info: there are no experiments here, so a query gives an empty
// cursor with the columns asked for.
package com.google.android.play.deku;

import android.app.Application;
import android.database.Cursor;
import android.database.MatrixCursor;

public class SidekickExperimentInfoManager {
    public SidekickExperimentInfoManager(Application application) {
    }

    public Cursor queryExperimentInfo(String[] projection) {
        return new MatrixCursor(projection == null ? new String[0] : projection);
    }
}
