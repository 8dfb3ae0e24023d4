// Stand-in for an SDK's listener (under the name the code uses) that app.games.ActivityTracker tells
// of each new current activity.
package app.games;

import android.app.Activity;

public interface ActivityListener {
    void onActivityChanged(Activity activity);
}
