// Stand-in for a Play Games parcelable (under the name the code uses): the values it carries,
// written to a parcel as a bundle.
package com.google.android.gms.internal.games_v2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class zzaf implements Parcelable {
    public final Bundle zza;

    public zzaf(Bundle values) {
        this.zza = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(zza);
    }
}
