/*
 * Reports whether a package is installed by asking the PackageManager from the shared app context
 * for its info; a NameNotFoundException means it is not installed.
 */
package com.zomato.commons.network.util;

import android.content.pm.PackageManager;

import com.zomato.commons.common.CommonsBridge;

public class AppInstallChecker {

    public static Boolean isPackageInstalled(String packagename) {
        try {
            PackageManager pm = CommonsBridge.getInstance().getContext().getPackageManager();
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
