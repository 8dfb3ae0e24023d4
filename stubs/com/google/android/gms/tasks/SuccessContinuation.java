// Stand-in for Play services Tasks' SuccessContinuation: runs on a task's result.
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
