// Stand-in for the Facebook SDK's flush reason (in the package that the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package sessions;

public class FlushReason {
}
