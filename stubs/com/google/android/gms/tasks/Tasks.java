// Stand-in for Google Play services' Tasks (play-services-tasks is not served here): makes
// finished tasks and awaits them.
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {
    private Tasks() {}

    public static <T> Task<T> forResult(T result) {
        return Task.of(result, null);
    }

    public static <T> Task<T> forException(Exception e) {
        return Task.of(null, e);
    }

    public static <T> T await(Task<T> task) throws ExecutionException {
        if (!task.isSuccessful()) throw new ExecutionException(task.getException());
        return task.getResult();
    }
}
