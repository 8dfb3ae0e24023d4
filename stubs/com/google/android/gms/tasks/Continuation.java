// Stand-in for Play services Tasks' Continuation: runs once a task has completed.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
