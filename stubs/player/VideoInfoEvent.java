// ExoPlayer's video-size event (under the name the code uses): a plain stand-in.
package player;

import app.dispatch2.VideoInfo;

public final class VideoInfoEvent {
    public final VideoInfo videoInfo;

    public VideoInfoEvent(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}
