/*
 * Purges the app's cache directory at most once successfully. clearCacheInBackground starts a new
 * thread running clearCacheIfOversized, which uses the injected MainThreadChecker to refuse the
 * main thread. It returns early once cleared_cache_v13 is true. Otherwise it sums the cache size
 * recursively and, above 100 MB, deletes the whole cache directory, storing whether the delete
 * succeeded. A failed delete, or a cache under the limit, leaves the flag false, so a later call
 * checks again.
 */
package com.application.zomato.startup;

import android.content.Context;

import com.zomato.commons.logging.ZCrashLogger;

import java.io.File;

public class CacheCleaner {
    public Context context;
    private MainThreadChecker threadChecker;

    public CacheCleaner(Context context, MainThreadChecker threadChecker) {
        this.context = context;
        this.threadChecker = threadChecker;
    }

    //region Cache clearing methods

    private static boolean deleteRecursively(File dir) {
        try {
            if (dir != null && dir.isDirectory()) {
                final String[] children = dir.list();
                for (String child : children) {
                    boolean success = deleteRecursively(new File(dir, child));
                    if (!success) {
                        return false;
                    }
                }
            }

            // The directory is now empty so delete it
            return dir.delete();
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            return false;
        }


    }

    public void clearCacheInBackground() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                clearCacheIfOversized();
            }
        };

        new Thread(runnable).start();
    }

    /**
     * Throws IllegalStateException when called on the main thread, because the size scan and
     * delete touch the disk.
     */
    void clearCacheIfOversized() throws IllegalStateException {
        assertNotOnMainThread();

        boolean oldCachedCleared = AppSettings.getBoolean("cleared_cache_v13", false);

        // if old clean up was done properly and no second run required
        if (oldCachedCleared) {
            return;
        }

        long MAXIMUM_CACHE_SIZE = 100L * 1024 * 1024; // 100 MB

        File cacheDir = context.getCacheDir();
        long cacheSize = 0;
        if (cacheDir != null) {
            cacheSize = calculateDirectorySize(cacheDir);
        }

        // The comparison is strict, so a cache of exactly 104,857,600 bytes is left alone and the
        // flag is untouched.
        if (cacheSize > MAXIMUM_CACHE_SIZE) {

            // if recursive delete is failed in the first run
            // try it in successive run
            if (!deleteRecursively(cacheDir)) {
                AppSettings.setClearedCacheV13(false);
            } else {
                AppSettings.setClearedCacheV13(true);
            }
        }
    }

    private void assertNotOnMainThread() {
        if (threadChecker.isMainThread()) {
            throw new IllegalStateException();
        }
    }

    /**
     * Recurses into subdirectories and adds the length of regular files only. A null listing
     * counts as 0 bytes.
     */
    private long calculateDirectorySize(File directory) {
        long total = 0;

        if (directory != null) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {

                    if (file != null && file.isDirectory()) {
                        total += calculateDirectorySize(file);
                    } else if (file != null && file.isFile()) {
                        total += file.length();
                    }
                }
            }
        }

        return total;
    }

    //endregion
}
