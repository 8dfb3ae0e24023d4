// Stand-in for ExoPlayer's Subtitle (under the name the code uses): the captions at a time.
package captions;

import java.util.List;

public interface TimedCaptions {
    int getNextEventTimeIndex(long timeUs);

    List<Object> getCaptions(long timeUs);

    long getEventTime(int index);

    int getEventTimeCount();
}
