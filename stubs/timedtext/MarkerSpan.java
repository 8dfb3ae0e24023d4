// Stand-in for ExoPlayer's deleted-text span (under the name the code uses).
package timedtext;

public class MarkerSpan {
}
