// Stand-in for Compose runtime's CompositionLocal (under the name the code uses): a value that the
// composition hands down, its default made by a.
package k0;

import kotlin.jvm.functions.Function0;

public class h2_2 {
    public final Function0 a;

    public h2_2(Function0 defaultFactory) {
        this.a = defaultFactory;
    }
}
