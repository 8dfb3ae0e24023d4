// Stand-in for ExoPlayer's ExtractorInput (under the names the code uses): p skips, h reads fully.
package o8;

public interface g_2 {
    void p(int length);

    void h(byte[] target, int offset, int length, boolean allowEndOfInput);
}
