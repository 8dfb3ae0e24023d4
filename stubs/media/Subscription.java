// Stand-in for a media subscription.
package media;

/**
 * A plain holder; setActive only stores the flag.
 */
public class Subscription {
    public final Object id;
    public serialization.Serializer serializer;
    public Object buffer;
    public boolean active;

    public Subscription(Object id) {
        this.id = id;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
