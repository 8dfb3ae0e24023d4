// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): the flag event that
// app.ads.FlagEventDispatcher hands each subscriber, with the subscriber's key and the flag.
package ads_mobile_sdk;

public class cf3 {
    public final String key;
    public final Object subscriber;
    public final boolean flag;

    public cf3(String key, Object subscriber, kotlin.coroutines.Continuation completion, boolean flag) {
        this.key = key;
        this.subscriber = subscriber;
        this.flag = flag;
    }
}
