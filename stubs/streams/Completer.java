// Stand-in for an Rx-style completion: the observer gets onCompleted unless it unsubscribed.
package streams;

public class Completer {
    public Subscription subscription;
    public Observer observer;

    public interface Subscription {
        boolean isUnsubscribed();
    }

    public interface Observer {
        void onCompleted();
    }
}
