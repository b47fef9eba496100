package com.application.zomato.settings.generic.activities;

import android.os.Bundle;

import com.application.zomato.settings.generic.dialog.ResultDialogHelper;
import com.zomato.commons.logging.ZCrashLogger;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Show a dialog message.
 * We have an initial delay of 500ms followed up by a 1000ms end delay.
 * For customized message initial and end delay any other task please provide the implementation in {@link #onFirstDelayElapsed}
 * and {@link #onSecondDelayElapsed} method.
 */
public abstract class ResultDialogListFragmentActivity extends ListFragmentActivity {

    private ResultDialogHelper dialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogHelper = new ResultDialogHelper(this);
    }

    /**
     * Shows a message
     *
     * @param message - Message to be shown
     */
    public void showDialogMessage(String message) {
        dialogHelper.setFailureMessage(message);
    }

    /**
     * Present the dialog and then runs a single thread that finishes after a certain duration
     */
    public void showDialogAndScheduleFirst() {
        // Skipped once the activity is finishing or destroyed, so no dialog is shown on a dead
        // window.
        if (!isActivityAlive()) return;

        dialogHelper.showLoading();

        Runnable r = new Runnable() {
            @Override
            public void run() {
                onFirstDelayElapsed();
            }
        };
        try {
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            executor.schedule(r, getFirstDelayMillis(), TimeUnit.MILLISECONDS);
            executor.shutdown();
        } catch (RejectedExecutionException e) {
            ZCrashLogger.logException(e);
            dismissDialog();
        }
    }

    /**
     * Function that is called after the initial delay after showing the dialog
     */
    protected abstract void onFirstDelayElapsed();

    /**
     * Hiding the dialog
     */
    public void hideDialog() {
        if (!isActivityAlive()) return;
        dialogHelper.hide();
    }

    public void showDialogAndScheduleSecond() {
        if (!isActivityAlive()) return;

        dialogHelper.showSuccess();

        Runnable r = new Runnable() {
            @Override
            public void run() {
                onSecondDelayElapsed();
            }
        };
        try {
            // Same pattern as the first stage, using getSecondDelayMillis(), 1000 ms by default;
            // the callback also runs off the main thread.
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            executor.schedule(r, getSecondDelayMillis(), TimeUnit.MILLISECONDS);
            executor.shutdown();
        } catch (RejectedExecutionException e) {
            ZCrashLogger.logException(e);
            dismissDialog();
        }
    }

    /**
     * Function that is called after the secondary delay after showing the dialog
     */
    protected abstract void onSecondDelayElapsed();

    /**
     * Dismisses the dialog
     */
    public void dismissDialog() {
        if (!isActivityAlive()) return;
        dialogHelper.dismiss();
    }

    /**
     * @return false if activity is destroyed or finishing, true otherwise
     */
    private boolean isActivityAlive() {
        // isDestroyed() needs API 17 or later.
        return !(isDestroyed() || isFinishing());
    }

    /**
     * Subclasses override these to change the delays; values are milliseconds.
     */
    protected int getSecondDelayMillis() {
        return 1000;
    }

    protected int getFirstDelayMillis() {
        return 500;
    }
}
