// Stand-in for a Google Mobile Ads SDK worker (under the name the code uses): its executor.
package ads_mobile_sdk;

import java.util.concurrent.Executor;

public class wt0 {
    public Executor c = Runnable::run;
}
