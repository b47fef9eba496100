/*
 * Passes a list of paths through MediaUtils.moveToAppDir in the background and returns the
 * resulting paths to a CameraActivity.ResultCallback on the main thread.
 */
package com.zomato.library.mediakit.photos.photos.tasks;

import android.os.AsyncTask;

import com.zomato.library.mediakit.photos.photos.MediaUtils;
import com.zomato.library.mediakit.photos.photos.view.CameraActivity;

import java.util.ArrayList;

public class LoadPathsTask extends AsyncTask<Void, Integer, ArrayList<String>> {

    private ArrayList<String> paths;
    private CameraActivity.ResultCallback callback;

    public LoadPathsTask(ArrayList<String> paths, CameraActivity.ResultCallback callback) {
        this.paths = paths;
        this.callback = callback;
    }

    protected ArrayList<String> filterExistingPaths(Void... args) {
        int size = paths.size();
        ArrayList<String> newPaths = new ArrayList<String>(size);
        String tempPath = null;
        for (int i = 0; i < size; i++) {
            tempPath = paths.get(i);
            tempPath = MediaUtils.moveToAppDir(tempPath);
            // Paths for which moveToAppDir returns null are dropped; the rest keep their input
            // order, so the result may be shorter than the input.
            if (tempPath != null) newPaths.add(tempPath);
        }
        return newPaths;
    }

    @Override
    protected ArrayList<String> doInBackground(Void... args) {
        return filterExistingPaths(args);
    }

    protected void deliverPaths(ArrayList<String> resultPath) {
        // The callback is invoked even when the list is empty.
        callback.onResult(resultPath);
    }

    @Override
    protected void onPostExecute(ArrayList<String> result) {
        deliverPaths(result);
    }
}
