package com.application.zomato.settings.generic.activities;

import android.os.Bundle;

import com.application.zomato.settings.generic.dialog.ResultDialogHelper;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Same two-stage dialog flow as ResultDialogListFragmentActivity, but with no liveness checks and
 * no handling of a refused schedule.
 */
public abstract class ResultDialogZToolbarActivity extends ZToolBarActivity {

    private ResultDialogHelper dialogHelper;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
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
        // Callers must only call this while the activity is alive, since nothing here checks for a
        // finishing or destroyed activity.
        dialogHelper.showLoading();

        Runnable r = new Runnable() {
            @Override
            public void run() {
                onFirstDelayElapsed();
            }
        };
        // The callback fires on a new background thread after getFirstDelayMillis(), 500 ms by
        // default; any UI work in it must be posted to the main thread.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(r, getFirstDelayMillis(), TimeUnit.MILLISECONDS);
        executor.shutdown();
    }

    /**
     * Function that is called after the initial delay after showing the dialog
     */
    protected abstract void onFirstDelayElapsed();

    /**
     * Hiding the dialog
     */
    public void hideDialog() {
        dialogHelper.hide();
    }

    public void showDialogAndScheduleSecond() {
        dialogHelper.showSuccess();

        Runnable r = new Runnable() {
            @Override
            public void run() {
                onSecondDelayElapsed();
            }
        };
        // A fresh executor per call, as in the first stage; the delay is 1000 ms by default.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(r, getSecondDelayMillis(), TimeUnit.MILLISECONDS);
        executor.shutdown();
    }

    /**
     * Function that is called after the secondary delay after showing the dialog
     */
    protected abstract void onSecondDelayElapsed();

    /**
     * Dismisses the dialog
     */
    public void dismissDialog() {
        dialogHelper.dismiss();
    }

    protected int getSecondDelayMillis() {
        return 1000;
    }

    protected int getFirstDelayMillis() {
        return 500;
    }
}
