/*
 * Extends ll3 with double, float and boolean field access built on the base's int and long
 * primitives. Doubles and floats move as their raw bit patterns; booleans move as one byte lane
 * inside an aligned 4-byte word. The kind field is stored, but for any kind every method takes the
 * same path. Boolean access goes through the shared ml3.c accessor rather than this instance, and
 * ml3.e decides which end of the word lane numbering starts from.
 */
package app.ads;

import ads_mobile_sdk.ll3;
import ads_mobile_sdk.ml3;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends ll3 {
    public final int kind;

    /**
     * The Unsafe goes to the ll3 base; kind only selects among the identical switch branches
     * below.
     */
    public UnsafeMemoryAccessor(Unsafe unsafe, int kind) {
        super(unsafe);
        this.kind = kind;
    }

    @Override
    public final void a(Object target, long offset, double value) {
        switch (this.kind) {
            case 0:
                // Stores the double's 64-bit pattern through the long overload of a; b reads it
                // back through e and longBitsToDouble.
                a(target, offset, Double.doubleToLongBits(value));
                return;
            default:
                a(target, offset, Double.doubleToLongBits(value));
                return;
        }
    }

    @Override
    public final double b(Object target, long offset) {
        switch (this.kind) {
            case 0:
                return Double.longBitsToDouble(e(target, offset));
            default:
                return Double.longBitsToDouble(e(target, offset));
        }
    }

    @Override
    public final float c(Object target, long offset) {
        switch (this.kind) {
            case 0:
                // Floats likewise travel as 32-bit patterns through the int read d and the int
                // overload of a.
                return Float.intBitsToFloat(d(target, offset));
            default:
                return Float.intBitsToFloat(d(target, offset));
        }
    }

    @Override
    public final void a(Object target, long offset, float value) {
        switch (this.kind) {
            case 0:
                a(target, offset, Float.floatToIntBits(value));
                return;
            default:
                a(target, offset, Float.floatToIntBits(value));
                return;
        }
    }

    // Booleans are read and written as one byte inside the aligned int that holds it.
    @Override
    public final boolean a(Object target, long offset) {
        switch (this.kind) {
            case 0:
                if (ml3.e) {
                    ll3 accessor = ml3.c;
                    // Masking with -4 clears the low two bits to get the aligned word: offset 6
                    // reads the word at 4 with lane 2 and shift 16, or, with ml3.e set, lane ~6 &
                    // 3 = 1 and shift 8.
                    long wordOffset = offset & -4;
                    // Any nonzero byte in the lane reads as true, not only 1.
                    return (((byte) ((accessor.d(target, wordOffset) >>> ((int) (((~offset) & 3) << 3))) & 255)) != 0 ? 1 : 0) != 0;
                }
                ll3 accessor2 = ml3.c;
                long wordOffset2 = offset & -4;
                // Without ml3.e the lane is just the low two bits of offset.
                return (((byte) ((accessor2.d(target, wordOffset2) >>> ((int) ((offset & 3) << 3))) & 255)) != 0 ? 1 : 0) != 0;
            default:
                // The default branch repeats the case 0 reads unchanged.
                if (ml3.e) {
                    ll3 accessor3 = ml3.c;
                    long wordOffset3 = offset & -4;
                    return (((byte) ((accessor3.d(target, wordOffset3) >>> ((int) (((~offset) & 3) << 3))) & 255)) != 0 ? 1 : 0) != 0;
                }
                ll3 accessor4 = ml3.c;
                long wordOffset4 = offset & -4;
                return (((byte) ((accessor4.d(target, wordOffset4) >>> ((int) ((offset & 3) << 3))) & 255)) != 0 ? 1 : 0) != 0;
        }
    }

    @Override
    public final void a(Object target, long offset, boolean value) {
        switch (this.kind) {
            case 0:
                if (ml3.e) {
                    ll3 accessor = ml3.c;
                    long wordOffset = offset & -4;
                    int word = accessor.d(target, wordOffset);
                    // The shift uses the same lane choice as the read path, so a write and a later
                    // read hit the same byte.
                    int shift = ((~((int) offset)) & 3) << 3;
                    // Clearing the lane with ~(255 << shift) and ORing in 1 or 0 keeps the other
                    // three bytes: word 0x11223344 with shift 8 and true becomes 0x11220144.
                    accessor.a(target, wordOffset, (((value ? (byte) 1 : (byte) 0) & 255) << shift) | ((~(255 << shift)) & word));
                    return;
                }
                ll3 accessor2 = ml3.c;
                long wordOffset2 = offset & -4;
                int word2 = accessor2.d(target, wordOffset2);
                int shift2 = (((int) offset) & 3) << 3;
                accessor2.a(target, wordOffset2, (((value ? (byte) 1 : (byte) 0) & 255) << shift2) | ((~(255 << shift2)) & word2));
                return;
            default:
                // The default branch repeats the case 0 writes unchanged.
                if (ml3.e) {
                    ll3 accessor3 = ml3.c;
                    long wordOffset3 = offset & -4;
                    int word3 = accessor3.d(target, wordOffset3);
                    int shift3 = ((~((int) offset)) & 3) << 3;
                    accessor3.a(target, wordOffset3, (((value ? (byte) 1 : (byte) 0) & 255) << shift3) | ((~(255 << shift3)) & word3));
                    return;
                }
                ll3 accessor4 = ml3.c;
                long wordOffset4 = offset & -4;
                int word4 = accessor4.d(target, wordOffset4);
                int shift4 = (((int) offset) & 3) << 3;
                accessor4.a(target, wordOffset4, (((value ? (byte) 1 : (byte) 0) & 255) << shift4) | ((~(255 << shift4)) & word4));
                return;
        }
    }
}
