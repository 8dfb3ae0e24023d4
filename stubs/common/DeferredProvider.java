// Stand-in for Firebase components' OptionalProvider (under the name the code uses): a provider
// that arrives later, and the handler waiting for it.
package common;

import inject.Provider;

public final class DeferredProvider {
    public static final Provider EMPTY = () -> null;

    public Provider delegate = EMPTY;
    public Handler handler;

    public interface Handler {
        void handle(Provider provider);
    }
}
