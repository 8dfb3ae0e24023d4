/*
 * Turns games service callbacks into completed tasks, with the type fixed at construction choosing
 * which override acts; a type may act in more than one override, as 5 does for both snapshot
 * callbacks, and two types may share one override, as 0 and 15 do in onEntriesLoaded. Each case
 * casts target to what it needs, mostly a TaskCompletionSource, or a CachingAdapter for type 16,
 * so a target of the wrong class fails with ClassCastException only when that callback runs.
 * Holder callbacks read a code from the holder and either build entities from the first positions
 * and close it, or wrap it in a buffer that the result keeps. Codes that are not accepted go to
 * StatusCodes.failTask.
 */
package app.games;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.e0_2;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.PlayerRef;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataRef;
import com.google.android.gms.games.stats.PlayerStatsEntity;
import com.google.android.gms.games.stats.zzb;
import com.google.android.gms.internal.games_v2.zzgn;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Objects;

import app.analytics.TaskFactory;
import app.auth.AuthScope;
import app.auth.ScopeAccess;
import app.buffers.HolderBuffer;
import app.entries.Entry;
import app.entries.EntryBuffer;
import app.records.RecordBuffer;
import app.results.StatusCodes;
import app.results.StatusException;
import app.results.TaskResult;
import app.wrappers.HolderWrapper;

public final class TaskResultCallback extends BaseCallback {

    public final int type;
    public final Object target;

    /**
     * Nothing is checked here; the class of target is only tested by the cast in whichever case
     * matches type.
     */
    public TaskResultCallback(Object target, int type) {

        this.type = type;
        this.target = target;
    }

    @Override
    public void onSnapshotOpened(DataHolder data, Contents contents) {

        switch (this.type) {
            case 5: {
                int code = data.j;
                SnapshotEntity item = null;
                // The snapshot pairs metadata from position 0 with the supplied contents, and only
                // when data.m is positive; the finally block closes the holder before the code is
                // examined, so every branch below runs with it already closed.
                try {
                    if (data.m > 0) {
                        var ref = new SnapshotMetadataRef(data, 0);
                        var metadata = new SnapshotMetadataEntity(ref);
                        var c = new SnapshotContentsEntity(contents);
                        item = new SnapshotEntity(metadata, c);
                    }
                } finally {
                    data.close();
                }

                @SuppressWarnings("unchecked")
                var source = (TaskCompletionSource<Object>) this.target;
                // Only code 0 succeeds here, unlike the buffer cases that also accept 3, and the
                // snapshot, possibly null, is wrapped in a TaskFactory with 24.
                if (code == 0) {
                    source.trySetResult(new TaskFactory(item, 24));
                } else if (code == 4002 && item != null && item.f != null) {
                    var message = StatusCodes.getStatusMessage(4002);
                    var status = new com.google.android.gms.common.api.Status(4002, message, null, null);
                    source.trySetException(new StatusException(status));
                } else {
                    StatusCodes.failTask(code, source);
                }
                break;
            }
        }
    }

    @Override
    public void onEntriesLoaded(DataHolder data) {

        switch (this.type) {
            case 0: {
                int code = data.j;
                boolean flag1 = code == 3;

                @SuppressWarnings("unchecked")
                var source = (TaskCompletionSource<Object>) this.target;
                // On success the holder is wrapped in an EntryBuffer and left open for the
                // result's consumer, so only the failure path closes it.
                if (code == 0 || flag1) {
                    source.trySetResult(new TaskResult(new EntryBuffer(data)));
                } else {
                    StatusCodes.failTask(code, source);
                    data.close();
                }
                break;
            }
            case 15: {
                int code = data.j;
                boolean flag1 = code == 3;

                @SuppressWarnings("unchecked")
                var source = (TaskCompletionSource<Object>) this.target;
                if (code == 0 || flag1) {
                    // Type 15 returns a single Entry instead of a buffer: freeze is called on
                    // position 0 before the finally block releases the buffer, and an empty buffer
                    // gives TaskResult(null).
                    var buffer = new EntryBuffer(data);

                    Entry item = null;
                    try {
                        if (buffer.getCount() > 0) {
                            item = (Entry) ((Entry) buffer.get(0)).freeze();
                        }
                    } finally {
                        buffer.release();
                    }

                    source.trySetResult(new TaskResult(item));
                } else {
                    StatusCodes.failTask(code, source);
                    data.close();
                }
                break;
            }
        }
    }

    @Override
    public void zzt(int code) {

        switch (this.type) {
            case 11: {
                @SuppressWarnings("unchecked")
                var source = (TaskCompletionSource<Void>) this.target;
                // Only 0 succeeds, completing the Void task with null; any other code is handed to
                // failTask.
                if (code == 0) {
                    source.trySetResult(null);
                } else {
                    StatusCodes.failTask(code, source);
                }
                break;
            }
        }
    }

    @Override
    public void zzd(int code) {

        switch (this.type) {
            case 6: {
                // Both 0 and 3003 succeed, and the Boolean result records which one arrived: 3003
                // sets true, 0 sets false.
                var flag = code == 3003;

                @SuppressWarnings("unchecked")
                var source = (TaskCompletionSource<Boolean>) this.target;
                if (code == 0 || flag) {
                    source.trySetResult(flag);
                } else {
                    StatusCodes.failTask(code, source);
                }
                break;
            }
            case 7: {
                var flag = code == 3003;

                @SuppressWarnings("unchecked")
                var source = (TaskCompletionSource<Void>) this.target;
                // Type 7 accepts the same two codes but completes a Void task, so which one
                // arrived is not kept.
                if (code == 0 || flag) {
                    source.trySetResult(null);
                } else {
                    StatusCodes.failTask(code, source);
                }
                break;
            }
        }
    }

    @Override
    public void onStatusStringResult(com.google.android.gms.common.api.Status status, String data) {

        switch (this.type) {
            case 13: {
                // Success here comes from status.c() rather than a numeric code, and on failure
                // the exception given to the task is whatever e0_2.m returns for the status.
                var init = status.c();

                @SuppressWarnings("unchecked")
                var source = (TaskCompletionSource<String>) this.target;
                if (init) {
                    source.trySetResult(data);
                } else {
                    source.trySetException(e0_2.m(status));
                }
                break;
            }
        }
    }

    @Override
    public void onScopesResult(com.google.android.gms.common.api.Status status, String data,
                  ArrayList scopeData) {

        switch (this.type) {
            case 14: {
                var flag1 = status.c();

                @SuppressWarnings("unchecked")
                var source = (TaskCompletionSource<ScopeAccess>) this.target;
                if (flag1) {
                    // Each name is looked up in AuthScope.byName; a null list, a null element or a
                    // name with no entry throws out of this callback instead of completing the
                    // task, so for example a list holding one unknown name raises
                    // IllegalArgumentException before trySetResult is reached.
                    var scopes = AuthScope.byName;

                    // Converts the scopeData (an ArrayList of Strings) to a scopes object.
                    Objects.requireNonNull(scopeData, "Input values list cannot be null");

                    // Each matched scope is added through zzb in list order, and zzc then yields
                    // the set that ScopeAccess receives together with data.
                    var scopeBuilder = new zzgn();
                    for (var scope : (ArrayList<String>) scopeData) {
                        Objects.requireNonNull(scope,
                                "Input list of scope strings must not be null");
                        var scopeObj = (AuthScope) scopes.get(scope);
                        if (scopeObj == null) {
                            throw new IllegalArgumentException("Invalid scope: " + scope);
                        }
                        scopeBuilder.zzb(scopeObj);
                    }

                    var scopeSet = scopeBuilder.zzc();

                    // scope access
                    var access = new ScopeAccess(data, scopeSet);
                    source.trySetResult(access);
                } else {
                    source.trySetException(e0_2.m(status));
                }
                break;
            }
        }
    }

    @Override
    public void onPlayersLoaded(DataHolder data) {

        switch (this.type) {
            case 3: {
                final int code = data.j;
                final var flag = code == 3;

                @SuppressWarnings("unchecked")
                var source = (TaskCompletionSource<Object>) this.target;
                // Codes 0 and 3 succeed; a PlayerEntity is built from position 0 only when data.m
                // is positive, and the finally block closes the holder before the result, possibly
                // wrapping null, is set.
                if (code == 0 || flag) {
                    PlayerEntity item = null;
                    try {
                        if (data.m > 0) {
                            item = new PlayerEntity(new PlayerRef(data, 0));
                        }
                    } finally {
                        data.close();
                    }
                    source.trySetResult(new TaskResult(item));
                } else {
                    StatusCodes.failTask(code, source);
                    data.close();
                }
                break;
            }
        }
    }

    @Override
    public void onPlayerStatsLoaded(DataHolder data) {

        switch (this.type) {
            case 2: {
                int code = data.j;
                boolean flag1 = code == 3;

                @SuppressWarnings("unchecked")
                var source = (TaskCompletionSource<Object>) this.target;
                // Same shape as the player case: 0 and 3 succeed, the stats entity comes from
                // position 0, and the holder is closed before the result is set.
                if (code == 0 || flag1) {
                    PlayerStatsEntity item = null;
                    try {
                        if (data.m > 0) {
                            item = new PlayerStatsEntity(new zzb(data, 0));
                        }
                    } finally {
                        data.close();
                    }
                    source.trySetResult(new TaskResult(item));
                } else {
                    StatusCodes.failTask(code, source);
                    data.close();
                }
                break;
            }
        }
    }

    @Override
    public void onSnapshotMetadataLoaded(DataHolder data) {

        switch (this.type) {
            case 9: {
                int code = data.j;

                @SuppressWarnings("unchecked")
                var source = (TaskCompletionSource<SnapshotMetadataEntity>) this.target;
                // Only 0 succeeds, and the entity is set directly rather than inside a TaskResult,
                // matching the SnapshotMetadataEntity task type; an empty holder yields null.
                if (code == 0) {
                    SnapshotMetadataEntity item = null;
                    try {
                        if (data.m > 0) {
                            item = new SnapshotMetadataEntity(new SnapshotMetadataRef(data, 0));
                        }
                    } finally {
                        data.close();
                    }
                    source.trySetResult(item);
                } else {
                    StatusCodes.failTask(code, source);
                    data.close();
                }
                break;
            }
        }
    }

    @Override
    public void onBufferLoaded(DataHolder data) {

        switch (this.type) {
            case 1: {
                int code = data.j;
                var flag1 = code == 3;

                @SuppressWarnings("unchecked")
                var source = (TaskCompletionSource<Object>) this.target;
                if (code == 0 || flag1) {
                    // The holder stays open inside the HolderBuffer carried by the result; this
                    // case and type 12 differ only in the second argument given to HolderBuffer.
                    source.trySetResult(new TaskResult(new HolderBuffer(data, 0)));
                } else {
                    StatusCodes.failTask(code, source);
                    data.close();
                }
                break;
            }
        }
    }

    @Override
    public void onRecordsLoaded(DataHolder data) {

        switch (this.type) {
            case 8: {
                int code = data.j;
                var flag1 = code == 3;

                @SuppressWarnings("unchecked")
                var source = (TaskCompletionSource<Object>) this.target;
                if (code == 0 || flag1) {
                    // As with the other buffer cases, the holder is closed only on failure, since
                    // on success the RecordBuffer keeps it.
                    source.trySetResult(new TaskResult(new RecordBuffer(data)));
                } else {
                    StatusCodes.failTask(code, source);
                    data.close();
                }
                break;
            }
        }
    }

    @Override
    public void onAlternateBufferLoaded(DataHolder data) {

        switch (this.type) {
            case 12: {
                int code = data.j;
                var flag1 = code == 3;

                @SuppressWarnings("unchecked")
                var source = (TaskCompletionSource<Object>) this.target;
                if (code == 0 || flag1) {
                    source.trySetResult(new TaskResult(new HolderBuffer(data, 2)));
                } else {
                    StatusCodes.failTask(code, source);
                    data.close();
                }
                break;
            }
        }
    }

    @Override
    public void onStringResult(int code, String data) {

        switch (this.type) {
            case 10: {
                @SuppressWarnings("unchecked")
                var source = (TaskCompletionSource<String>) this.target;
                // On code 0 the string passes through unchanged, including null.
                if (code == 0) {
                    source.trySetResult(data);
                } else {
                    StatusCodes.failTask(code, source);
                }
                break;
            }
        }
    }

    @Override
    public void onWrappedDataLoaded(DataHolder data) {

        switch (this.type) {
            case 4: {
                int code = data.j;

                @SuppressWarnings("unchecked")
                var source = (TaskCompletionSource<Object>) this.target;
                // Codes 0 and 5 succeed here, not 3; unlike the buffer cases, the holder is closed
                // in the finally block right after the HolderWrapper result is set.
                if (code == 0 || code == 5) {
                    try {
                        source.trySetResult(new HolderWrapper(data));
                    } finally {
                        data.close();
                    }
                } else {
                    StatusCodes.failTask(code, source);
                    data.close();
                }
                break;
            }
        }
    }

    @Override
    public void onSnapshotConflict(DataHolder holder1, String str, Contents contents, Contents contents1, Contents contents2) {

        switch (this.type) {
            case 5: {
                @SuppressWarnings("unchecked")
                var source = (TaskCompletionSource<Object>) this.target;
                try {
                    // A null holder counts as zero entries, and fewer than two entries, a null str
                    // or a null contents2 completes the task with null; for example, a holder with
                    // one entry gives a null result.
                    int count = holder1 == null ? 0 : holder1.m;
                    if (count < 2 || str == null || contents2 == null) {
                        source.trySetResult(null);
                    } else {
                        // Positions 0 and 1 of the holder are paired with contents and contents1
                        // respectively, and the task then receives a TaskFactory built from null
                        // and 24.
                        var snapshotMetadata1 = new SnapshotMetadataRef(holder1, 0);
                        var conflictMetadataEntity = new SnapshotMetadataEntity(snapshotMetadata1);
                        var contentsEntity = new SnapshotContentsEntity(contents);
                        var conflictSnapshotEntity = new SnapshotEntity(conflictMetadataEntity, contentsEntity);
                        var snapshotMetadata2 = new SnapshotMetadataRef(holder1, 1);
                        var snapshotMetadataEntity = new SnapshotMetadataEntity(snapshotMetadata2);
                        var snapshotContentsEntity = new SnapshotContentsEntity(contents1);
                        var snapshotEntity = new SnapshotEntity(snapshotMetadataEntity, snapshotContentsEntity);
                        source.trySetResult(new TaskFactory(null, 24));
                    }
                } finally {
                    // The finally block closes a non-null holder on both branches, even if
                    // building the snapshot entities throws.
                    if (holder1 != null) {
                        holder1.close();
                    }
                }

                break;
            }
        }
    }

    @Override
    public void zzj() {

        switch (this.type) {
            case 16: {
                // Type 16 completes no TaskCompletionSource; it hands the CachingAdapter target a
                // Status with code 0 and the message StatusCodes gives for 0.
                final var status = new com.google.android.gms.common.api.Status(0, StatusCodes.getStatusMessage(0), null, null);
                ((CachingAdapter) this.target).setResult(status);
                break;
            }
        }
    }
}
