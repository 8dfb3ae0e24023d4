/*
 * Declares the callbacks of a Binder interface, since it extends IInterface, through which results
 * are delivered. Most pass a DataHolder; others carry a Status with a string and sometimes a list,
 * a status code with a string, a bare integer, or nothing. Two also pass Contents objects
 * alongside the holder.
 */
package app.games;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.Contents;

import java.util.ArrayList;

public interface GamesCallbacks
        extends IInterface {
    public void onChanged(DataHolder dataHolder);

    public void onCompleted(DataHolder dataHolder);

    public void onContentsOpened(DataHolder dataHolder, Contents contents);

    /**
     * Carries one holder, a string and three Contents objects.
     */
    public void onConflict(DataHolder dataHolder, String string, Contents contents, Contents contents2, Contents contents3);

    public void onDeleted(DataHolder dataHolder);

    public void onDiff(DataHolder dataHolder, DataHolder dataHolder2);

    public void onFetched(DataHolder dataHolder);

    public void onLoaded(DataHolder dataHolder);

    public void onMetadata(DataHolder dataHolder);

    public void onPage(DataHolder dataHolder);

    public void onSaved(DataHolder dataHolder);

    public void onStatusCode(int n, String string);

    public void onStatusResult(Status status, String string);

    public void onListResult(Status status, String string, ArrayList arrayList);

    public void onList(DataHolder dataHolder);

    public void onBuffer(DataHolder dataHolder);

    public void onCode(int n);

    public void onDone();

    public void onCount(int n);
}
