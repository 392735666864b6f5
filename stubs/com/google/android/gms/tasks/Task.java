// Stand-in for Play services Tasks (com.google.android.gms:play-services-tasks): not available in this build.
// Minimal: completed once by its producer; listeners are called on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    /** Used by the producer (the stand-in that returned this task). */
    public void complete(TResult result, Exception exception) {
        List<OnCompleteListener<TResult>> pending;
        synchronized (this) {
            // A second complete call is silently ignored here, while the library's
            // TaskCompletionSource.setResult throws when the task is already complete.
            if (complete) return;
            complete = true;
            this.result = result;
            this.exception = exception;
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<TResult> l : pending) post(l);
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        // The library throws RuntimeExecutionException for a failed task; this stub throws a plain
        // RuntimeException wrapping the failure.
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        post(listener);
        return this;
    }

    private void post(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
