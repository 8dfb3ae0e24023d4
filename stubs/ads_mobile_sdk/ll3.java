// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): protobuf's memory accessor
// over sun.misc.Unsafe, which the SDK carries; the reads and writes of ints and longs it gives
// its subclasses.
package ads_mobile_sdk;

import sun.misc.Unsafe;

public abstract class ll3 {
    public final Unsafe unsafe;

    public ll3(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public final int d(Object target, long offset) {
        return unsafe.getInt(target, offset);
    }

    public final long e(Object target, long offset) {
        return unsafe.getLong(target, offset);
    }

    public final void a(Object target, long offset, int value) {
        unsafe.putInt(target, offset, value);
    }

    public final void a(Object target, long offset, long value) {
        unsafe.putLong(target, offset, value);
    }

    public abstract void a(Object target, long offset, double value);

    public abstract double b(Object target, long offset);

    public abstract float c(Object target, long offset);

    public abstract void a(Object target, long offset, float value);

    public abstract boolean a(Object target, long offset);

    public abstract void a(Object target, long offset, boolean value);
}
