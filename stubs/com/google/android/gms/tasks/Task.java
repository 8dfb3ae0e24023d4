// Stand-in for Play services Tasks' Task: a result or an exception that arrives once. Listeners
// and continuations run on the executor given, or on the main thread, once it has arrived.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<TResult> {
    static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    Task() {
    }

    boolean complete(TResult result, Exception exception) {
        List<Runnable> ready;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable action : ready) {
            action.run();
        }
        return true;
    }

    private void whenComplete(Executor executor, Runnable action) {
        synchronized (this) {
            if (!complete) {
                waiting.add(() -> executor.execute(action));
                return;
            }
        }
        executor.execute(action);
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /** Nothing here cancels a task. */
    public boolean isCanceled() {
        return false;
    }

    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // A failed task throws a plain RuntimeException around its exception here, where Play
            // services throws RuntimeExecutionException, a subclass of it.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(MAIN_THREAD, listener);
    }

    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        whenComplete(executor, () -> listener.onComplete(this));
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(MAIN_THREAD, listener);
    }

    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        whenComplete(executor, () -> {
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    /**
     * Only the main-thread form exists here; Play services also offers an overload that takes an
     * executor.
     */
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        whenComplete(MAIN_THREAD, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    public <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenComplete(executor, () -> {
            try {
                next.setResult(continuation.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }

    public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenComplete(executor, () -> {
            try {
                continuation.then(this).passTo(next);
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }

    public <R> Task<R> onSuccessTask(SuccessContinuation<TResult, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenComplete(MAIN_THREAD, () -> {
            if (exception != null) {
                next.setException(exception);
                return;
            }
            try {
                continuation.then(result).passTo(next);
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }

    private void passTo(TaskCompletionSource<TResult> next) {
        whenComplete(Runnable::run, () -> next.getTask().complete(result, exception));
    }
}
