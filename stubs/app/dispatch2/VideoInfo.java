// ExoPlayer's video size info (under the name the code uses): a plain stand-in.
package app.dispatch2;

public final class VideoInfo {
}
