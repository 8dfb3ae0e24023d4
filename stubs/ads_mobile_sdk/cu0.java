// Stand-in for the ad SDK's service request (under the name the code uses): written to a parcel.
package ads_mobile_sdk;

import android.os.Parcel;

public class cu0 {
    public final int version;
    public final String first;
    public final String second;

    public cu0(int version, String first, String second) {
        this.version = version;
        this.first = first;
        this.second = second;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(version);
        parcel.writeString(first);
        parcel.writeString(second);
    }
}
