// Stand-in for the Play Games SDK's achievement buffer (under the name the code uses): the loaded
// achievements, held in a DataHolder until released.
package playgamesdata;

import com.google.android.gms.common.data.DataHolder;

public class AchievementList {
    public final DataHolder dataHolder;

    public AchievementList(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    public int getCount() {
        return dataHolder.getCount();
    }

    public void release() {
        dataHolder.close();
    }
}
