/*
 * Builds a lookup table from each NextActionType constant's ordinal to a fixed case number from 1
 * to 10, so code can branch on a plain int. The array is filled once, when the class is first
 * loaded, and stays public and writable.
 */
package com.library.zomato.ordering.menucart.views;

import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType;

public final class NextActionTypeSwitchMap {
    /**
     * Sized by the enum's constant count; any constant not listed below keeps the default value 0.
     */
    public static final int[] caseByNextActionType = new int[NextActionType.values().length];

    static {
        caseByNextActionType[NextActionType.OPEN_LOGIN.ordinal()] = 1;
        caseByNextActionType[NextActionType.OPEN_NEW_USER_FLOW.ordinal()] = 2;
        caseByNextActionType[NextActionType.ADD_PHONE.ordinal()] = 3;
        caseByNextActionType[NextActionType.CHANGE_PHONE.ordinal()] = 4;
        caseByNextActionType[NextActionType.LINK_WALLET.ordinal()] = 5;
        caseByNextActionType[NextActionType.OPEN_DIRECTIONS.ordinal()] = 6;
        caseByNextActionType[NextActionType.OPEN_SPECIAL_INSTRUCTIONS.ordinal()] = 7;
        caseByNextActionType[NextActionType.OPEN_PROMOS.ordinal()] = 8;
        caseByNextActionType[NextActionType.OPEN_ITEM_INSTRUCTIONS.ordinal()] = 9;
        caseByNextActionType[NextActionType.ADD_INSTRUCTION.ordinal()] = 10;
    }
}
