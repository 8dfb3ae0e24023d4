// ExoPlayer's decoder counters (under the name the code uses): a plain stand-in.
package decoder;

public final class DecoderStats {
}
