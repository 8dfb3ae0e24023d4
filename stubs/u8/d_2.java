// Stand-in for ExoPlayer's Matroska extractor (under the names the code uses): its parse state.
// Only unreached branches of app.dispatch5.DispatchAdapter use it.
package u8;

import android.util.SparseArray;

public class d_2 {
    public final VarintReader b = new VarintReader();
    public final SparseArray<c_2> c = new SparseArray<>();
    public final ParsableBytes g = new ParsableBytes();
    public final ParsableBytes i = new ParsableBytes();
    public final ParsableBytes n = new ParsableBytes();
    public final LongList C = new LongList();
    public final LongList D = new LongList();
    public c_2 u;
    public long q;
    public long r;
    public long x;
    public long B;
    public long H;
    public long I;
    public long R;
    public boolean E;
    public boolean Q;
    public int w;
    public int G;
    public int J;
    public int K;
    public int M;
    public int N;
    public int O;
    public int P;
    public int[] L;

    public void d(int id) {
    }

    public void e(int id) {
    }

    public void f(c_2 track, long timeUs, int flags, int size, int offset) {
    }

    public void j(o8.g_2 input, int requiredLength) {
    }

    public long l(long timecode) {
        return timecode;
    }

    public int m(o8.g_2 input, c_2 track, int size, boolean isBlockGroup) {
        return size;
    }

    public static class VarintReader {
        public int c;

        /**
         * Always returns 0 without reading from input, unlike ExoPlayer's VarintReader, which
         * reads a variable-length integer from the input and can strip its length mask.
         */
        public long c(o8.g_2 input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) {
            return 0L;
        }
    }

    public static class ParsableBytes {
        public byte[] d = new byte[8];

        public void C(int limit) {
        }

        public void H(int position) {
        }

        public long w() {
            return 0L;
        }
    }

    public static class LongList {
        public void q(long value) {
        }
    }
}
