package com.library.zomato.ordering.menucart.views;

import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType;

/**
 * Maps NextActionType ordinals to switch case numbers 1 to 10; any constant not listed keeps 0 and
 * reaches the default branch.
 */
public final class NextActionTypeSwitchMap {
    /**
     * Sized from values() when the class loads, so constants added to the enum later still index
     * in range and read 0.
     */
    public static final int[] $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType = new int[NextActionType.values().length];

    static {
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.OPEN_LOGIN.ordinal()] = 1;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.OPEN_NEW_USER_FLOW.ordinal()] = 2;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.ADD_PHONE.ordinal()] = 3;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.CHANGE_PHONE.ordinal()] = 4;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.LINK_WALLET.ordinal()] = 5;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.OPEN_DIRECTIONS.ordinal()] = 6;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.OPEN_SPECIAL_INSTRUCTIONS.ordinal()] = 7;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.OPEN_PROMOS.ordinal()] = 8;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.OPEN_ITEM_INSTRUCTIONS.ordinal()] = 9;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.ADD_INSTRUCTION.ordinal()] = 10;
    }
}
