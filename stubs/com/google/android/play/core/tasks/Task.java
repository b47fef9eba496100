// Stand-in for Play Core (com.google.android.play:core, not served by a registry here): only the members the app calls.
package com.google.android.play.core.tasks;

/** A finished task: without the Play Store nothing succeeds, so listeners hear at once that it failed. */
public class Task<T> {
    private final T result;
    private final boolean successful;

    public Task(T result, boolean successful) {
        this.result = result;
        this.successful = successful;
    }

    public boolean isSuccessful() { return successful; }

    public T getResult() { return result; }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Runs at once, on the calling thread.
        listener.onComplete(this);
        return this;
    }
}
