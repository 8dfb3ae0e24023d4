// Stand-in for the ad SDK's service response (under the names the code uses): b the parsed
// message, c its bytes, a() checks it.
package ads_mobile_sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class eu0 {
    public static final Parcelable.Creator<eu0> CREATOR = new Parcelable.Creator<eu0>() {
        @Override
        public eu0 createFromParcel(Parcel parcel) {
            eu0 response = new eu0();
            response.c = parcel.createByteArray();
            return response;
        }

        @Override
        public eu0[] newArray(int size) {
            return new eu0[size];
        }
    };

    public pd_2 b;
    public byte[] c;

    public void a() {
    }
}
