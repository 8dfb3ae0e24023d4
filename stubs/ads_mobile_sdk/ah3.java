// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the crash reporter that
// app.ads.CrashReportingHandler hands uncaught exceptions; the stand-in keeps them for a run to read.
package ads_mobile_sdk;

import java.util.ArrayList;
import java.util.List;

public class ah3 {
    public final List<Throwable> reported = new ArrayList<>();

    public void a(Throwable throwable) {
        reported.add(throwable);
    }
}
