// ExoPlayer's analytics event carrier (under the name the code uses): a plain stand-in.
package events;

public final class IndexedEvent {
    public final Object eventTime;
    public final Object value;
    public final int kind;

    public IndexedEvent(Object eventTime, Object value, int kind) {
        this.eventTime = eventTime;
        this.value = value;
        this.kind = kind;
    }
}
