// Stand-in for an SDK's exception (under the name the code uses): an index outside app.net.RolloutQueue.
package app.ads;

public class InvalidIndexException extends RuntimeException {
}
