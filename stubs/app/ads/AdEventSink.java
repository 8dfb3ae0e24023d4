// Stand-in for an ad event sink (under the name the code uses), which app.ads.TypedProvider implements.
package app.ads;

public interface AdEventSink {
    void onEvent(long eventCode, String eventData);

    void reset();

    void noOp();
}
