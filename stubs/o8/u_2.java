// Stand-in for ExoPlayer's TrackOutput.CryptoData (under the name the code uses).
package o8;

public class u_2 {
    public final int mode;
    public final byte[] key;

    public u_2(int mode, int encryptedBlocks, int clearBlocks, byte[] key) {
        this.mode = mode;
        this.key = key;
    }
}
