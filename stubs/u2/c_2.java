// Stand-in for androidx.core's IconCompat helpers, under the name the code uses.
package u2;

import android.content.Context;
import android.graphics.drawable.Icon;

import androidx.core.graphics.drawable.IconCompat;

public final class c_2 {
    private c_2() {}

    /** The platform icon of the IconCompat, or null when it has none. */
    public static Icon g(IconCompat icon, Context context) {
        return icon.toIcon(context);
    }

    public static IconCompat a(Icon icon) {
        return IconCompat.createFromIcon(icon);
    }
}
