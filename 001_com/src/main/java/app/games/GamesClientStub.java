/*
 * Answers incoming Binder transactions under the IGamesClient descriptor, handling only code 1001
 * by writing the held parcelable as the reply.
 */
package app.games;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.games_v2.zzaf;
import com.google.android.gms.internal.games_v2.zzb;
import com.google.android.gms.internal.games_v2.zzc;

public final class GamesClientStub
        extends zzb {
    public final zzaf parcelWriter;

    public GamesClientStub(zzaf parcelWriter) {
        super("com.google.android.gms.games.internal.IGamesClient");
        this.parcelWriter = parcelWriter;
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        // Any other code returns false, leaving the transaction unhandled here.
        if (code != 1001) {
            return false;
        }
        reply.writeNoException();
        int ignored = zzc.zza;
        // Non-null marker ahead of the parcelable.
        reply.writeInt(1);
        // The flag marks the parcelable as a return value.
        parcelWriter.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        return true;
    }
}
