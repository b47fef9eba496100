package com.library.zomato.ordering.menucart.viewmodels;

import com.library.zomato.ordering.menucart.repo.NetworkResource;
import com.library.zomato.ordering.menucart.rv.data.cart.NextActionType;
import com.zomato.commons.network.Resource;

// Ordinal lookup tables for switches over the status and next-action enums used by the cart view models.
public final class CartStatusSwitchMap {
    /**
     * Each table maps an enum ordinal to a case number starting at 1. Unlisted constants stay 0,
     * so a switch sends them to its default branch. Arrays are sized from values() so that any
     * ordinal indexes safely.
     */
    public static final int[] $SwitchMap$com$library$zomato$ordering$menucart$repo$NetworkResource$Status = new int[NetworkResource.Status.values().length];
    /**
     * Assigned only inside the static block. The first table is assigned at its declaration, and
     * declarations run before the block, so it is already allocated when the block writes into it.
     */
    public static final int[] $SwitchMap$com$zomato$commons$network$Resource$Status;
    public static final int[] $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType;
    /**
     * A second, separate table over the same enum. It numbers a smaller subset differently
     * (ADD_PHONE is 1 here but 2 in the other), so each switch must read its own table.
     */
    public static final int[] $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType$;

    static {
        // LOADING is unmapped here and reads 0, so it falls through to the switch's default.
        $SwitchMap$com$library$zomato$ordering$menucart$repo$NetworkResource$Status[NetworkResource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$library$zomato$ordering$menucart$repo$NetworkResource$Status[NetworkResource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status = new int[Resource.Status.values().length];
        // This ordering differs from the menucart NetworkResource table: for this Resource enum,
        // SUCCESS is 2, not 1.
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$com$zomato$commons$network$Resource$Status[Resource.Status.ERROR.ordinal()] = 3;
        // Thirty constants are numbered 1 to 30 in the order their cases appear. A constant not
        // listed gives 0 and reaches the default case.
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType = new int[NextActionType.values().length];
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.OPEN_LOGIN.ordinal()] = 1;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.ADD_PHONE.ordinal()] = 2;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.CHANGE_PHONE.ordinal()] = 3;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.OPEN_NEW_USER_FLOW.ordinal()] = 4;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.ADD_ADDRESS.ordinal()] = 5;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.SELECT_ADDRESS.ordinal()] = 6;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.CHANGE_ADDRESS.ordinal()] = 7;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.UPDATE_ADDRESS.ordinal()] = 8;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.ADD_PIN.ordinal()] = 9;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.ADD_PAYMENT.ordinal()] = 10;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.CHANGE_PAYMENT.ordinal()] = 11;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.CHANGE_PAYMENT_FOR_OFSE.ordinal()] = 12;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.CHANGE_PAYMENT_FOR_INSTRUCTION.ordinal()] = 13;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.CHANGE_PAYMENT_AFTER_INSTRUCTION_ADDED.ordinal()] = 14;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.CONTINUE_WITH_COD_FOR_INSTRUCTION.ordinal()] = 15;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.REMOVE_INSTRUCTION_DATA.ordinal()] = 16;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.LINK_WALLET.ordinal()] = 17;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.SHOW_CANCEL_AND_PLACE_ORDER.ordinal()] = 18;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.PLACE_ORDER.ordinal()] = 19;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.RETRY_PLACE_ORDER.ordinal()] = 20;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.RESET_TIP.ordinal()] = 21;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.MAKE_FORCED_ORDER.ordinal()] = 22;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.CLOSE_CART.ordinal()] = 23;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.REVERT_GOLD_UNLOCK.ordinal()] = 24;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.REVERT_GOLD_UNLOCK_AND_SHOW_PROMO.ordinal()] = 25;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.UNLOCK_GOLD.ordinal()] = 26;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.REMOVE_GOLD_MEMBERSHIP.ordinal()] = 27;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.CALCULATE_CART.ordinal()] = 28;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.REMOVE_PROMO.ordinal()] = 29;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType[NextActionType.REMOVE_CONTACT.ordinal()] = 30;
        // Only ten constants are mapped, so everything else, PLACE_ORDER for example, reads 0
        // here.
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType$ = new int[NextActionType.values().length];
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType$[NextActionType.ADD_PHONE.ordinal()] = 1;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType$[NextActionType.OPEN_NEW_USER_FLOW.ordinal()] = 2;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType$[NextActionType.ADD_ADDRESS.ordinal()] = 3;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType$[NextActionType.SELECT_ADDRESS.ordinal()] = 4;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType$[NextActionType.CHANGE_ADDRESS.ordinal()] = 5;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType$[NextActionType.UPDATE_ADDRESS.ordinal()] = 6;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType$[NextActionType.ADD_PIN.ordinal()] = 7;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType$[NextActionType.ADD_PAYMENT.ordinal()] = 8;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType$[NextActionType.LINK_WALLET.ordinal()] = 9;
        $SwitchMap$com$library$zomato$ordering$menucart$rv$data$cart$NextActionType$[NextActionType.CHANGE_PAYMENT.ordinal()] = 10;
    }
}
