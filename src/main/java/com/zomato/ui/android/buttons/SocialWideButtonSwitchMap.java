package com.zomato.ui.android.buttons;

public final class SocialWideButtonSwitchMap {
    /**
     * Maps each WideButtonType ordinal to a switch case number; only Facebook has a case, value 1,
     * others stay 0.
     */
    public static final int[] $SwitchMap$com$zomato$ui$android$buttons$SocialWideButton$WideButtonType = new int[SocialWideButton.WideButtonType.values().length];

    static {
        $SwitchMap$com$zomato$ui$android$buttons$SocialWideButton$WideButtonType[SocialWideButton.WideButtonType.Facebook.ordinal()] = 1;
    }
}
