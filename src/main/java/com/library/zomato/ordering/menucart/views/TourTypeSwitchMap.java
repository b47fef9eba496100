/*
 * Holds two identical lookup tables that map TourType ordinals to case numbers, OFSE_TOUR to 1 and
 * OTOF_TOUR to 2, while every other constant maps to 0.
 */
package com.library.zomato.ordering.menucart.views;

import com.zomato.ui.android.tour.models.TourType;

public final class TourTypeSwitchMap {
    public static final int[] caseByTourType = new int[TourType.values().length];
    public static final int[] secondCaseByTourType;

    static {
        caseByTourType[TourType.OFSE_TOUR.ordinal()] = 1;
        caseByTourType[TourType.OTOF_TOUR.ordinal()] = 2;
        secondCaseByTourType = new int[TourType.values().length];
        secondCaseByTourType[TourType.OFSE_TOUR.ordinal()] = 1;
        secondCaseByTourType[TourType.OTOF_TOUR.ordinal()] = 2;
    }
}
