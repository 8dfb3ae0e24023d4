// Stand-in for Compose runtime's static CompositionLocal (under the name the code uses).
package k0;

import kotlin.jvm.functions.Function0;

public final class k0_2 extends h2_2 {
    public k0_2(Function0 defaultFactory) {
        super(defaultFactory);
    }
}
