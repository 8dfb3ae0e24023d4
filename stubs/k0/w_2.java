// Stand-in for Compose runtime's state and CompositionLocal factories (under the name the code uses).
package k0;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import kotlin.jvm.functions.Function0;

public final class w_2 {
    /** mutableStateOf. */
    public static <T> ParcelableSnapshotMutableState<T> A(T value, u0_2 policy) {
        return new ParcelableSnapshotMutableState<>(value);
    }

    /** staticCompositionLocalOf. */
    public static k0_2 u(Function0 defaultFactory) {
        return new k0_2(defaultFactory);
    }

    /** compositionLocalOf. */
    public static h2_2 I(Function0 defaultFactory) {
        return new h2_2(defaultFactory);
    }
}
