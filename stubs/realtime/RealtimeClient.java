// Stand-in for Remote Config's realtime client.
package realtime;

import identity.IdentityProvider;
import java.util.Date;
import java.util.concurrent.Executor;

public class RealtimeClient {
    public boolean requestInProgress;
    public int retries;
    public Object identityProvider;
    public Executor executor = Runnable::run;
    public final MetadataStore metadataStore = new MetadataStore();

    public synchronized boolean canMakeRequest() {
        return !requestInProgress;
    }

    /**
     * Only counts the calls; Remote Config's realtime client schedules a reconnection instead.
     */
    public synchronized void retry() {
        retries++;
    }

    public static final class MetadataStore {
        public BackoffMetadata backoff = new BackoffMetadata(new Date(0));

        public BackoffMetadata getBackoffMetadata() {
            return backoff;
        }
    }
}
