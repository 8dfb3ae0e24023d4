// Stand-in for Cronet's request finished info (under the name the code uses): only unreached branches of app.tasks2.DispatchRunnable use it.
package http;

public class RequestResult {
}
