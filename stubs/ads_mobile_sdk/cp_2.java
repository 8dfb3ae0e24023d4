// Stand-in for Play services' binder proxy base (under the names the code uses): b_4 the
// interface's descriptor, a(data, code) transacts.
package ads_mobile_sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class cp_2 {
    public final IBinder binder;
    public final String b_4;

    public cp_2(IBinder binder, String descriptor) {
        this.binder = binder;
        this.b_4 = descriptor;
    }

    public Parcel a(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
        }
        return reply;
    }
}
