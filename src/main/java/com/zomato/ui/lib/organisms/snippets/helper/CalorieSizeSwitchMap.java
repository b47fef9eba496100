package com.zomato.ui.lib.organisms.snippets.helper;

/**
 * Maps each Size ordinal to a case number starting at 1, so a switch does not depend on enum
 * declaration order. Ordinals left unset read 0, which matches no case.
 */
public final class CalorieSizeSwitchMap {
    public static final int[] $SwitchMap$com$zomato$ui$lib$organisms$snippets$helper$CalorieInfoCardView$Size = new int[CalorieInfoCardView.Size.values().length];
    public static final int[] $SwitchMap$com$zomato$ui$lib$organisms$snippets$helper$CalorieInfoCardView$Size$;
    public static final int[] $SwitchMap$com$zomato$ui$lib$organisms$snippets$helper$CalorieInfoCardView$Size$$;

    static {
        $SwitchMap$com$zomato$ui$lib$organisms$snippets$helper$CalorieInfoCardView$Size[CalorieInfoCardView.Size.SMALL.ordinal()] = 1;
        $SwitchMap$com$zomato$ui$lib$organisms$snippets$helper$CalorieInfoCardView$Size[CalorieInfoCardView.Size.MEDIUM.ordinal()] = 2;
        // The second and third tables are assigned inside the static block because the fields are
        // final and declared without a value. Each holds the same SMALL=1, MEDIUM=2 mapping.
        $SwitchMap$com$zomato$ui$lib$organisms$snippets$helper$CalorieInfoCardView$Size$ = new int[CalorieInfoCardView.Size.values().length];
        $SwitchMap$com$zomato$ui$lib$organisms$snippets$helper$CalorieInfoCardView$Size$[CalorieInfoCardView.Size.SMALL.ordinal()] = 1;
        $SwitchMap$com$zomato$ui$lib$organisms$snippets$helper$CalorieInfoCardView$Size$[CalorieInfoCardView.Size.MEDIUM.ordinal()] = 2;
        $SwitchMap$com$zomato$ui$lib$organisms$snippets$helper$CalorieInfoCardView$Size$$ = new int[CalorieInfoCardView.Size.values().length];
        $SwitchMap$com$zomato$ui$lib$organisms$snippets$helper$CalorieInfoCardView$Size$$[CalorieInfoCardView.Size.SMALL.ordinal()] = 1;
        $SwitchMap$com$zomato$ui$lib$organisms$snippets$helper$CalorieInfoCardView$Size$$[CalorieInfoCardView.Size.MEDIUM.ordinal()] = 2;
    }
}
