// Stand-in for Google transport's EncodedPayload (under the name the code uses).
package runtime;

import transport.Encoding;

public class PayloadBytes {
    public final Encoding encoding;
    public final byte[] bytes;

    public PayloadBytes(Encoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
