// Stand-in for a byte-range copier (under the name the code uses), which app.ads.TypedProvider implements.
package bytes;

public interface ByteRangeCopier {
    byte[] copyRange(byte[] bytes, int startIndex, int length);
}
