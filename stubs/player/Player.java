// ExoPlayer's player (a name for the type the code reaches through PlayerListener.player), with
// its listener set and analytics collector: a plain stand-in with the members the code calls.
package player;

import android.view.Surface;

import app.dispatch2.VideoInfo;

public final class Player {
    public VideoInfo videoInfo;
    public final Listeners listeners = new Listeners();
    public final Analytics analytics = new Analytics();
    public Surface videoOutput;

    public void setVideoOutput(Surface surface) {
        videoOutput = surface;
    }

    public static final class Listeners {
        public void send(int eventFlag, Object event) {
        }
    }

    public static final class Analytics {
        public final PeriodTracker periodTracker = new PeriodTracker();

        public Object eventTimeFor(Object period) {
            return period;
        }

        public void sendEvent(Object eventTime, int eventFlag, Object event) {
        }
    }

    public static final class PeriodTracker {
        public Object readingPeriod;
    }
}
