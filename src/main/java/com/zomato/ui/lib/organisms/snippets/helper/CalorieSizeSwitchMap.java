/*
 * Lookup tables that let a switch branch on CalorieInfoCardView.Size through small case numbers,
 * SMALL giving 1 and MEDIUM giving 2. All three tables hold the same mapping and are filled once,
 * when the class loads.
 */
package com.zomato.ui.lib.organisms.snippets.helper;

public final class CalorieSizeSwitchMap {
    public static final int[] caseBySize = new int[CalorieInfoCardView.Size.values().length];
    public static final int[] secondCaseBySize;
    public static final int[] thirdCaseBySize;

    static {
        // Any other Size keeps the array default 0, which matches no numbered case.
        caseBySize[CalorieInfoCardView.Size.SMALL.ordinal()] = 1;
        caseBySize[CalorieInfoCardView.Size.MEDIUM.ordinal()] = 2;
        secondCaseBySize = new int[CalorieInfoCardView.Size.values().length];
        secondCaseBySize[CalorieInfoCardView.Size.SMALL.ordinal()] = 1;
        secondCaseBySize[CalorieInfoCardView.Size.MEDIUM.ordinal()] = 2;
        thirdCaseBySize = new int[CalorieInfoCardView.Size.values().length];
        thirdCaseBySize[CalorieInfoCardView.Size.SMALL.ordinal()] = 1;
        thirdCaseBySize[CalorieInfoCardView.Size.MEDIUM.ordinal()] = 2;
    }
}
