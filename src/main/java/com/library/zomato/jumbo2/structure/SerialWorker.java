/*
 * Runs posted Runnables one after another on a dedicated HandlerThread named after the worker.
 * Jobs run in the order they fall due.
 */
package com.library.zomato.jumbo2.structure;

import android.os.Handler;
import android.os.HandlerThread;

@Deprecated
public class SerialWorker {
    final String name;
    final Handler handler;

    public SerialWorker(String name) {
        this.name = name;

        //Serial Execution
        HandlerThread handlerThread = new HandlerThread(name);
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper());
    }

    public void post(Runnable runnable) {
        post(runnable, 0);
    }

    /**
     * The delay is in milliseconds. With 0, the job queues behind messages already due on the same
     * thread.
     */
    public void post(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }
}
