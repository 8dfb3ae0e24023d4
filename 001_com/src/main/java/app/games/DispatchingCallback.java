/*
 * Completes a TaskCompletionSource from the BaseCallback override chosen by type: type 1 acts in
 * onItemLoaded, type 2 in onEntriesAndItemsLoaded, and type 0 in both player callbacks, while
 * every other pairing falls through its switch and does nothing. Each handler reads a code from
 * the holder and passes 10003 to the Dispatcher's resolve. It wraps the data in a TaskResult for 0
 * or 3 and fails the task through StatusCodes.failTask for any other code.
 */
package app.games;

import android.os.Bundle;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

import app.buffers.HolderBuffer;
import app.entries.Entry;
import app.entries.EntryBuffer;
import app.entries.ItemBuffer;
import app.entries.ItemEntity;
import app.entries.ItemRef;
import app.results.BufferResult;
import app.results.StatusCodes;
import app.results.TaskResult;

public final class DispatchingCallback extends BaseCallback {

    public final int type;
    public final Dispatcher dispatcher;
    public final TaskCompletionSource taskSource;

    /**
     * Every branch stores the same two arguments, so type only matters later in the callbacks; a
     * null dispatcher throws NullPointerException here, while taskSource is stored unchecked.
     */
    public DispatchingCallback(Dispatcher dispatcher, TaskCompletionSource taskSource, int type) {

        this.type = type;
        switch (this.type) {
            case 1:
                Objects.requireNonNull(dispatcher);
                this.dispatcher = dispatcher;
                this.taskSource = taskSource;
                break;
            case 2:
                Objects.requireNonNull(dispatcher);
                this.dispatcher = dispatcher;
                this.taskSource = taskSource;
                break;
            default:
                Objects.requireNonNull(dispatcher);
                this.dispatcher = dispatcher;
                this.taskSource = taskSource;
        }
    }

    @Override
    public void onItemLoaded(DataHolder data) {

        switch (this.type) {
            case 1: {
                int code = data.j;
                boolean flag1 = code == 3;

                TaskCompletionSource source = this.taskSource;
                // For 10003 the dispatcher is handed the task source instead of the callback
                // completing it, and the holder is closed after resolve returns.
                if (code == 10003) {
                    dispatcher.resolve(source);
                    data.close();
                } else if (code == 0 || flag1) {
                    if (data.k == null) {
                        new Bundle();
                    }

                    // Only position 0 is read, and item stays null when data.m is not positive, so
                    // the task then gets a TaskResult wrapping null; the finally block closes the
                    // holder before the result is set, even if building the entity throws.
                    ItemEntity item = null;
                    try {
                        if (data.m > 0) {
                            var ref = new ItemRef(data, 0);
                            item = new ItemEntity(ref);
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
    public void onEntriesAndItemsLoaded(DataHolder data1, DataHolder data2) {

        switch (this.type) {
            case 2: {
                int code = data2.j;
                var flag1 = code == 3;

                TaskCompletionSource source = this.taskSource;
                if (code == 10003) {
                    this.dispatcher.resolve(source);
                    data1.close();
                    data2.close();
                } else if (code != 0 && !flag1) {
                    StatusCodes.failTask(code, source);
                    data1.close();
                    data2.close();
                } else {
                    // On success data1 is wrapped and released in the finally block, while data2
                    // goes into the ItemBuffer inside the result and is left open for whoever
                    // reads the task.
                    var buffer = new EntryBuffer(data1);

                    try {
                        if (buffer.getCount() > 0) {
                            var item = (Entry) ((Entry) buffer.get(0)).freeze();
                        }
                    } finally {
                        buffer.release();
                    }

                    source.trySetResult(new TaskResult(new BufferResult(new ItemBuffer(data2))));
                }
                break;
            }
        }
    }

    @Override
    public void onPlayersChanged(DataHolder data) {

        // Type 0 routes player changes through onPlayersLoaded, so both callbacks complete the
        // task the same way.
        switch (this.type) {
            case 0: {
                onPlayersLoaded(data);
                break;
            }
        }
    }

    @Override
    public void onPlayersLoaded(DataHolder data) {

        switch (this.type) {
            case 0: {
                final int code = data.j;
                final var flag1 = code == 3;

                TaskCompletionSource source = this.taskSource;

                if (code == 10003) {
                    this.dispatcher.resolve(source);
                    data.close();
                } else if (code == 0 || flag1) {
                    // The holder is not closed on this path because the HolderBuffer placed in the
                    // result keeps using it.
                    source.trySetResult(new TaskResult(new HolderBuffer(data, 1)));
                } else {
                    StatusCodes.failTask(code, source);
                    data.close();
                }
                break;
            }
        }
    }
}
