// Stand-in for Firebase Analytics' connector (under the names the code uses): only unreached branches of jobs.BackgroundTask use it.
package zd;

import android.os.Bundle;

public interface c_2 extends b_2 {
    void a(String origin, String name, Bundle params);
}
