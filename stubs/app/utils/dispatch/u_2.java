// Stand-in for Compose UI's ColorFilter (under the name the code uses): the platform filter it holds.
package app.utils.dispatch;

import android.graphics.ColorFilter;

public class u_2 {
    public final ColorFilter a;

    public u_2(ColorFilter filter) {
        this.a = filter;
    }
}
