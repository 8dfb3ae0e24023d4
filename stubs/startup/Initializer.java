// Stand-in for a library's start-up step.
package startup;

import android.content.Context;

public class Initializer {
    public static volatile Context initialized;

    public static void initialize(Context context) {
        initialized = context.getApplicationContext();
    }
}
