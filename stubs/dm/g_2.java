// Stand-in for the class that the shipped build keeps under this name: the chunk state that the
// Moloco SDK's MediaCacheContinuation holds between steps.
package dm;

public class g_2 {
}
