// Stand-in for an SDK's exception (under the name the code uses): app.net.RolloutQueue has no room.
package app.ads;

public class QueueFullException extends RuntimeException {
    public QueueFullException(int size) {
        super("queue full: " + size);
    }
}
