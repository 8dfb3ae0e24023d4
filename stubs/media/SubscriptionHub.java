// Stand-in for a media subscription set and its transport.
package media;

import java.util.ArrayList;
import java.util.List;
import transport.TransportSession;

public class SubscriptionHub {
    public final List<Subscription> subscriptions = new ArrayList<>();
    public TransportSession transportSession = new TransportSession();
}
