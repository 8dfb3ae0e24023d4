// Stand-in for Google Analytics for Firebase's utilities: the service's version and eligibility, and the answers sent back to a caller.
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;
import com.google.android.gms.internal.measurement.zzcu;

public class UploadNotifier extends WorkerPart {
    public long eligibility;
    public int version;

    public long getEligibility() {
        return eligibility;
    }

    public int getVersion() {
        return version;
    }

    public boolean canScheduleFast(String packageName, String instanceId) {
        return false;
    }

    public void sendLong(zzcu receiver, Long value) {
        Bundle bundle = new Bundle();
        bundle.putLong("r", value);
        try {
            receiver.zzb(bundle);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
