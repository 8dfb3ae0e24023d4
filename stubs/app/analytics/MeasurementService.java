// Stand-in for the measurement service's interface, as the app's code calls it.
package app.analytics;

import android.os.RemoteException;

public interface MeasurementService {
    void setCurrentScreen(long screenInstanceId, String screenName, String screenClass, String packageName) throws RemoteException;
}
