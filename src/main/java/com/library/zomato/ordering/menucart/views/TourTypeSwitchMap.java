package com.library.zomato.ordering.menucart.views;

import com.zomato.ui.android.tour.models.TourType;

/**
 * Maps each TourType ordinal to a case number for a switch; ordinals not listed stay 0, so they
 * fall to the default branch.
 */
public final class TourTypeSwitchMap {
    public static final int[] $SwitchMap$com$zomato$ui$android$tour$models$TourType = new int[TourType.values().length];
    public static final int[] $SwitchMap$com$zomato$ui$android$tour$models$TourType$;

    static {
        $SwitchMap$com$zomato$ui$android$tour$models$TourType[TourType.OFSE_TOUR.ordinal()] = 1;
        $SwitchMap$com$zomato$ui$android$tour$models$TourType[TourType.OTOF_TOUR.ordinal()] = 2;
        // The second table holds the same two entries as the first, so code reading either array
        // gets the same case numbers.
        $SwitchMap$com$zomato$ui$android$tour$models$TourType$ = new int[TourType.values().length];
        $SwitchMap$com$zomato$ui$android$tour$models$TourType$[TourType.OFSE_TOUR.ordinal()] = 1;
        $SwitchMap$com$zomato$ui$android$tour$models$TourType$[TourType.OTOF_TOUR.ordinal()] = 2;
    }
}
