// Stand-in for the Facebook SDK's codeless event logger (under the name the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package indexing;

public class EventLogger {
}
