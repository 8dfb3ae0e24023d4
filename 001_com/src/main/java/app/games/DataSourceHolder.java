/*
 * Holds a required Dispatcher and, on each zza call, wraps it in a new BaseSection, so every
 * section shares that one dispatcher.
 */
package app.games;

import com.google.android.gms.internal.games_v2.zzab;
import com.google.android.gms.internal.games_v2.zzac;

import java.util.Objects;

public final class DataSourceHolder extends zzac {
    public final Dispatcher source;

    public DataSourceHolder(Dispatcher dispatcher) {
        Objects.requireNonNull(dispatcher);
        this.source = dispatcher;
    }

    @Override
    public final zzab zza() {
        return new BaseSection(this.source);
    }
}
