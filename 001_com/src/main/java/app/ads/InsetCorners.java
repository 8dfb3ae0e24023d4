package app.ads;

import android.content.pm.PackageManager;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

/**
 * Each accessor passes the platform corner position (0 top-left, 1 top-right, 2 bottom-right, 3
 * bottom-left). The platform returns null when that corner is not rounded.
 */
public abstract class InsetCorners {
    public static RoundedCorner topRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(1);
    }

    public static void requestPackageChecksums(PackageManager manager, String packageName, ArrayList trustedInstallers, PackageChecksumCallback callback) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // false leaves split APKs out. The checksums arrive later on the callback, not as a return
        // value.
        manager.requestChecksums(packageName, false, 8, trustedInstallers, callback);
    }

    public static RoundedCorner bottomLeftCorner(WindowInsets insets) {
        return insets.getRoundedCorner(3);
    }

    public static RoundedCorner bottomRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(2);
    }

    public static RoundedCorner topLeftCorner(WindowInsets insets) {
        return insets.getRoundedCorner(0);
    }
}
