/*
 * Translates UIKitDataTrackerProviderImpl.TRACKING_TYPE constants into case numbers 1 to 3 by
 * ordinal, letting a switch branch on the int.
 */
package com.library.zomato.ordering.uikit;

public final class UIKitTrackingTypeSwitchMap {
    /**
     * TAP, IMPRESSION and SERVED get 1, 2 and 3; any other constant's slot stays 0.
     */
    public static final int[] $SwitchMap$com$library$zomato$ordering$uikit$UIKitDataTrackerProviderImpl$TRACKING_TYPE = new int[UIKitDataTrackerProviderImpl.TRACKING_TYPE.values().length];

    static {
        $SwitchMap$com$library$zomato$ordering$uikit$UIKitDataTrackerProviderImpl$TRACKING_TYPE[UIKitDataTrackerProviderImpl.TRACKING_TYPE.TAP.ordinal()] = 1;
        $SwitchMap$com$library$zomato$ordering$uikit$UIKitDataTrackerProviderImpl$TRACKING_TYPE[UIKitDataTrackerProviderImpl.TRACKING_TYPE.IMPRESSION.ordinal()] = 2;
        $SwitchMap$com$library$zomato$ordering$uikit$UIKitDataTrackerProviderImpl$TRACKING_TYPE[UIKitDataTrackerProviderImpl.TRACKING_TYPE.SERVED.ordinal()] = 3;
    }
}
