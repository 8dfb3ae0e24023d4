// Stand-in for a Google Mobile Ads SDK type (under the name the code uses): the listener that gets the
// checksums that app.ads.InsetCorners asks the package manager for.
package app.ads;

import android.content.pm.PackageManager;

public interface PackageChecksumCallback extends PackageManager.OnChecksumsReadyListener {
}
