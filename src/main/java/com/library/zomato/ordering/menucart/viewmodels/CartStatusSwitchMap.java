/*
 * Maps enum constants to small case numbers through tables indexed by each constant's ordinal. A
 * caller reads table[value.ordinal()] and switches on the number it gets. All tables are filled
 * once, in the static initializer, when the class first loads. Each table is sized from
 * values().length, so any ordinal of its enum is a valid index.
 */
package com.library.zomato.ordering.menucart.viewmodels;

import com.library.zomato.ordering.menucart.repo.NetworkResource;
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType;
import com.zomato.commons.network.Resource;

// Ordinal lookup tables for switches over the status and next-action enums used by the cart view models.
public final class CartStatusSwitchMap {
    /**
     * Any constant not assigned below keeps Java's default of 0, so a switch on it falls to its
     * default branch. This table is created at its declaration, before the static block runs.
     */
    public static final int[] caseByNetworkResourceStatus = new int[NetworkResource.Status.values().length];
    public static final int[] caseByResourceStatus;
    public static final int[] caseByNextActionType;
    public static final int[] secondCaseByNextActionType;

    static {
        caseByNetworkResourceStatus[NetworkResource.Status.SUCCESS.ordinal()] = 1;
        caseByNetworkResourceStatus[NetworkResource.Status.ERROR.ordinal()] = 2;
        // The three Resource.Status constants are numbered 1 to 3. For example, ERROR's slot holds
        // 3.
        caseByResourceStatus = new int[Resource.Status.values().length];
        caseByResourceStatus[Resource.Status.LOADING.ordinal()] = 1;
        caseByResourceStatus[Resource.Status.SUCCESS.ordinal()] = 2;
        caseByResourceStatus[Resource.Status.ERROR.ordinal()] = 3;
        // Thirty constants get the numbers 1 to 30 in the order listed. Any NextActionType
        // constant added later and not listed here reads 0.
        caseByNextActionType = new int[NextActionType.values().length];
        caseByNextActionType[NextActionType.OPEN_LOGIN.ordinal()] = 1;
        caseByNextActionType[NextActionType.ADD_PHONE.ordinal()] = 2;
        caseByNextActionType[NextActionType.CHANGE_PHONE.ordinal()] = 3;
        caseByNextActionType[NextActionType.OPEN_NEW_USER_FLOW.ordinal()] = 4;
        caseByNextActionType[NextActionType.ADD_ADDRESS.ordinal()] = 5;
        caseByNextActionType[NextActionType.SELECT_ADDRESS.ordinal()] = 6;
        caseByNextActionType[NextActionType.CHANGE_ADDRESS.ordinal()] = 7;
        caseByNextActionType[NextActionType.UPDATE_ADDRESS.ordinal()] = 8;
        caseByNextActionType[NextActionType.ADD_PIN.ordinal()] = 9;
        caseByNextActionType[NextActionType.ADD_PAYMENT.ordinal()] = 10;
        caseByNextActionType[NextActionType.CHANGE_PAYMENT.ordinal()] = 11;
        caseByNextActionType[NextActionType.CHANGE_PAYMENT_FOR_OFSE.ordinal()] = 12;
        caseByNextActionType[NextActionType.CHANGE_PAYMENT_FOR_INSTRUCTION.ordinal()] = 13;
        caseByNextActionType[NextActionType.CHANGE_PAYMENT_AFTER_INSTRUCTION_ADDED.ordinal()] = 14;
        caseByNextActionType[NextActionType.CONTINUE_WITH_COD_FOR_INSTRUCTION.ordinal()] = 15;
        caseByNextActionType[NextActionType.REMOVE_INSTRUCTION_DATA.ordinal()] = 16;
        caseByNextActionType[NextActionType.LINK_WALLET.ordinal()] = 17;
        caseByNextActionType[NextActionType.SHOW_CANCEL_AND_PLACE_ORDER.ordinal()] = 18;
        caseByNextActionType[NextActionType.PLACE_ORDER.ordinal()] = 19;
        caseByNextActionType[NextActionType.RETRY_PLACE_ORDER.ordinal()] = 20;
        caseByNextActionType[NextActionType.RESET_TIP.ordinal()] = 21;
        caseByNextActionType[NextActionType.MAKE_FORCED_ORDER.ordinal()] = 22;
        caseByNextActionType[NextActionType.CLOSE_CART.ordinal()] = 23;
        caseByNextActionType[NextActionType.REVERT_GOLD_UNLOCK.ordinal()] = 24;
        caseByNextActionType[NextActionType.REVERT_GOLD_UNLOCK_AND_SHOW_PROMO.ordinal()] = 25;
        caseByNextActionType[NextActionType.UNLOCK_GOLD.ordinal()] = 26;
        caseByNextActionType[NextActionType.REMOVE_GOLD_MEMBERSHIP.ordinal()] = 27;
        caseByNextActionType[NextActionType.CALCULATE_CART.ordinal()] = 28;
        caseByNextActionType[NextActionType.REMOVE_PROMO.ordinal()] = 29;
        caseByNextActionType[NextActionType.REMOVE_CONTACT.ordinal()] = 30;
        // This table numbers a subset of the same enum with its own sequence, so the two tables
        // disagree for shared constants. ADD_PHONE is 2 above but 1 here, and CHANGE_PAYMENT is 11
        // above but 10 here. Each number is only meaningful for the table it came from.
        secondCaseByNextActionType = new int[NextActionType.values().length];
        secondCaseByNextActionType[NextActionType.ADD_PHONE.ordinal()] = 1;
        secondCaseByNextActionType[NextActionType.OPEN_NEW_USER_FLOW.ordinal()] = 2;
        secondCaseByNextActionType[NextActionType.ADD_ADDRESS.ordinal()] = 3;
        secondCaseByNextActionType[NextActionType.SELECT_ADDRESS.ordinal()] = 4;
        secondCaseByNextActionType[NextActionType.CHANGE_ADDRESS.ordinal()] = 5;
        secondCaseByNextActionType[NextActionType.UPDATE_ADDRESS.ordinal()] = 6;
        secondCaseByNextActionType[NextActionType.ADD_PIN.ordinal()] = 7;
        secondCaseByNextActionType[NextActionType.ADD_PAYMENT.ordinal()] = 8;
        secondCaseByNextActionType[NextActionType.LINK_WALLET.ordinal()] = 9;
        // OPEN_LOGIN, CHANGE_PHONE and the other constants not listed read 0 in this table.
        secondCaseByNextActionType[NextActionType.CHANGE_PAYMENT.ordinal()] = 10;
    }
}
