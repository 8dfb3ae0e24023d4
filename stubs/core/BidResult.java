// Stand-in for the Vungle SDK's bid token result (under the name the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package core;

public class BidResult {
}
