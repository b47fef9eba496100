/*
 * Static helpers that remove an AeroBarData item from the AeroBarManager singleton, or remove it
 * and add it straight back.
 */
package com.library.tonguestun.faworderingsdk.aerobar;

import com.zomato.ui.android.aerobar.AeroBarData;
import com.zomato.ui.android.aerobar.AeroBarManager;
import com.zomato.ui.android.aerobar.AeroBarUtils;

import java.util.ArrayList;
import java.util.List;

public class FoodAeroBarUtils extends AeroBarUtils {

    /**
     * Removes first, then re-adds the same object in a new one-element list, passing true to
     * addItems.
     */
    public static void replaceAeroBarItem(AeroBarData data) {
        AeroBarManager.getInstance().removeItem(data);
        List<AeroBarData> bars = new ArrayList<>();
        bars.add(data);
        AeroBarManager.getInstance().addItems(bars, true);
    }

    public static void removeAeroBarItem(AeroBarData data) {
        AeroBarManager.getInstance().removeItem(data);
    }
}
