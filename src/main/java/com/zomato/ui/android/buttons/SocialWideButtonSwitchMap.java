/*
 * Maps each WideButtonType ordinal to a switch case number: Facebook gets 1, every other type
 * stays 0.
 */
package com.zomato.ui.android.buttons;

public final class SocialWideButtonSwitchMap {
    public static final int[] caseByWideButtonType = new int[SocialWideButton.WideButtonType.values().length];

    static {
        caseByWideButtonType[SocialWideButton.WideButtonType.Facebook.ordinal()] = 1;
    }
}
