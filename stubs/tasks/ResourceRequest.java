// Stand-in for a queued resource request.
package tasks;

public class ResourceRequest {

}
