// Stand-in for a Google Mobile Ads SDK thread helper (under the name the code uses).
package ads_mobile_sdk;

import threads.PriorityTask;

public final class xu0 {
    private xu0() {
    }

    public static void a(PriorityTask task) {
    }
}
