// Stand-in for a Google Mobile Ads SDK class (under the name the code uses): protobuf's Unsafe helper, which
// the SDK carries: c the memory accessor, e whether the machine is big-endian.
package ads_mobile_sdk;

import java.lang.reflect.Field;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

public final class ml3 {
    public static final boolean e = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
    public static final ll3 c;

    static {
        ll3 accessor = null;
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            accessor = new app.ads.UnsafeMemoryAccessor((Unsafe) field.get(null), 0);
        } catch (ReflectiveOperationException ignored) {
            // No Unsafe on this runtime: there is no accessor.
        }
        c = accessor;
    }

    private ml3() {
    }
}
