package app.ads;

public abstract class SeedTable {
    public static final int[] SEED_VALUES;

    static {
        // The array length is computed at runtime from constant operands.
        int[] values = new int[SdkUtils.combineOffsets(~1900553541 & 0x4db8228 | 0x402868d0, 0x71482545 & 0x44f3ca6c | 0x6a284dc5,
                -1735632017, 105645362) ^ 1887658390 % 1402961682];
        // Only four slots are filled, so a computed length below four makes this class fail to
        // initialise.
        values[0] = 1023545143;
        values[1] = 398190786;
        values[2] = 81963201;
        values[3] = 777139846;
        SEED_VALUES = values;
    }
}
