// Stand-in for androidx.core's IconCompat: an icon that a resource or a platform Icon gives.
package androidx.core.graphics.drawable;

import android.content.Context;
import android.graphics.drawable.Icon;

public class IconCompat {
    final int resId;
    final Icon icon;

    private IconCompat(int resId, Icon icon) {
        this.resId = resId;
        this.icon = icon;
    }

    public static IconCompat createWithResource(Context context, int resId) {
        return new IconCompat(resId, null);
    }

    public static IconCompat createFromIcon(Icon icon) {
        return new IconCompat(0, icon);
    }

    /** The platform icon, or null for a resource icon without a resource. */
    public Icon toIcon(Context context) {
        if (icon != null) return icon;
        return resId == 0 ? null : Icon.createWithResource(context, resId);
    }
}
