/*
 * Static helpers that read one rounded screen corner from WindowInsets, plus one helper that
 * forwards a package checksum request to PackageManager. The corner helpers need an API level that
 * has RoundedCorner, and the checksum helper needs one that has requestChecksums.
 */
package app.ads;

import android.content.pm.PackageManager;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

/**
 * Each accessor passes the platform corner position. The platform returns null when that corner is
 * not rounded.
 */
public abstract class InsetCorners {
    public static RoundedCorner topRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static void requestPackageChecksums(PackageManager manager, String packageName, ArrayList trustedInstallers, PackageChecksumCallback callback) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // The false means split APKs are left out, and 8 is passed as the required checksum type
        // mask; the results arrive later through the callback, and an unknown package throws
        // NameNotFoundException.
        manager.requestChecksums(packageName, false, 8, trustedInstallers, callback);
    }

    public static RoundedCorner bottomLeftCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
    }

    public static RoundedCorner bottomRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
    }

    public static RoundedCorner topLeftCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }
}
