// Stand-in for RxJava's Subscription (under the name the code uses).
package uk;

public class j {
    public volatile boolean unsubscribed;
}
