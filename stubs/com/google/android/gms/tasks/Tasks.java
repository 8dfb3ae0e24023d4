// Stand-in for Play services Tasks' Tasks: finished tasks and tasks that wait for others.
package com.google.android.gms.tasks;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    /** Completes once every task has, with the tasks themselves. */
    public static Task<List<Task<?>>> whenAllComplete(Task<?>... tasks) {
        List<Task<?>> list = Arrays.asList(tasks);
        TaskCompletionSource<List<Task<?>>> source = new TaskCompletionSource<>();
        AtomicInteger left = new AtomicInteger(tasks.length);
        if (tasks.length == 0) {
            source.setResult(list);
        }
        for (Task<?> task : tasks) {
            task.addOnCompleteListener(Runnable::run, done -> {
                if (left.decrementAndGet() == 0) {
                    source.setResult(list);
                }
            });
        }
        return source.getTask();
    }

    /** Completes once every task has; fails with the first failed task's exception. */
    public static Task<Void> whenAll(Task<?>... tasks) {
        return whenAllComplete(tasks).continueWith(Runnable::run, all -> {
            for (Task<?> task : tasks) {
                if (task.getException() != null) {
                    throw task.getException();
                }
            }
            return null;
        });
    }
}
