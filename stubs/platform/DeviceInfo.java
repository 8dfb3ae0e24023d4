// ExoPlayer's Util.SDK_INT (under the name the code uses): the platform's API level.
package platform;

import android.os.Build;

public final class DeviceInfo {
    public static final int apiLevel = Build.VERSION.SDK_INT;

    private DeviceInfo() {
    }
}
