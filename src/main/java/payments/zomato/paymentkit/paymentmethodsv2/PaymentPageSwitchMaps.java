/*
 * Lets code switch on a plain int instead of an enum, by turning each enum constant's ordinal()
 * into a small case number. Each table is an int array with one slot per constant of its enum,
 * filled once in the static initializer when the class is first initialized. Constants given no
 * entry keep Java's default 0, which matches no positive case label and so falls to a switch's
 * default branch. Because indices come from ordinal() at run time, reordering enum constants keeps
 * each lookup correct.
 */
package payments.zomato.paymentkit.paymentmethodsv2;

import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions;
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType;

/* Ordinal lookup tables used by switch statements over the payment page enums. */
public final class PaymentPageSwitchMaps {
    /**
     * Sized from values().length so any ordinal is in bounds; here SELECT reads 1 and MANAGE reads
     * 2.
     */
    public static final int[] caseByPageType = new int[PaymentOptionsPageTypes.values().length];
    public static final int[] caseByOptionType;
    public static final int[] secondCaseByOptionType;
    public static final int[] secondCaseByPageType;
    public static final int[] caseByAction;
    public static final int[] thirdCaseByPageType;
    public static final int[] fourthCaseByPageType;
    public static final int[] fifthCaseByPageType;
    public static final int[] sixthCaseByPageType;
    public static final int[] seventhCaseByPageType;

    static {
        caseByPageType[PaymentOptionsPageTypes.SELECT.ordinal()] = 1;
        caseByPageType[PaymentOptionsPageTypes.MANAGE.ordinal()] = 2;
        // Seven option types get labels 1 to 7 in listed order, for example UPI reads 7; any other
        // PaymentOptionType reads 0.
        caseByOptionType = new int[PaymentOptionType.values().length];
        caseByOptionType[PaymentOptionType.PAYMENT_METHOD_OBJECT.ordinal()] = 1;
        caseByOptionType[PaymentOptionType.CARD.ordinal()] = 2;
        caseByOptionType[PaymentOptionType.WALLET.ordinal()] = 3;
        caseByOptionType[PaymentOptionType.BANK.ordinal()] = 4;
        caseByOptionType[PaymentOptionType.UPI_COLLECT.ordinal()] = 5;
        caseByOptionType[PaymentOptionType.BANK_TRANSFER.ordinal()] = 6;
        caseByOptionType[PaymentOptionType.UPI.ordinal()] = 7;
        // Only BANK (1) and BANK_TRANSFER (2) are mapped, so every other option type reads 0.
        secondCaseByOptionType = new int[PaymentOptionType.values().length];
        secondCaseByOptionType[PaymentOptionType.BANK.ordinal()] = 1;
        secondCaseByOptionType[PaymentOptionType.BANK_TRANSFER.ordinal()] = 2;
        secondCaseByPageType = new int[PaymentOptionsPageTypes.values().length];
        // Labels are reversed from caseByPageType: MANAGE is 1 and SELECT is 2, so a switch
        // reading this table must use these numbers.
        secondCaseByPageType[PaymentOptionsPageTypes.MANAGE.ordinal()] = 1;
        secondCaseByPageType[PaymentOptionsPageTypes.SELECT.ordinal()] = 2;
        // Six Actions constants map to 1 through 6, so SHOW_CREDITS_LEDGER reads 6 and unlisted
        // actions read 0; Actions.SELECT here is a constant of a different enum from
        // PaymentOptionsPageTypes.SELECT.
        caseByAction = new int[Actions.values().length];
        caseByAction[Actions.ADD_VPA.ordinal()] = 1;
        caseByAction[Actions.LINK_WALLET.ordinal()] = 2;
        caseByAction[Actions.SELECT.ordinal()] = 3;
        caseByAction[Actions.ADD_CARD.ordinal()] = 4;
        caseByAction[Actions.SHOW_BANKS.ordinal()] = 5;
        caseByAction[Actions.SHOW_CREDITS_LEDGER.ordinal()] = 6;
        // This and the next four page-type tables hold the same MANAGE=1, SELECT=2 mapping as
        // secondCaseByPageType, each in its own separate array.
        thirdCaseByPageType = new int[PaymentOptionsPageTypes.values().length];
        thirdCaseByPageType[PaymentOptionsPageTypes.MANAGE.ordinal()] = 1;
        thirdCaseByPageType[PaymentOptionsPageTypes.SELECT.ordinal()] = 2;
        fourthCaseByPageType = new int[PaymentOptionsPageTypes.values().length];
        fourthCaseByPageType[PaymentOptionsPageTypes.MANAGE.ordinal()] = 1;
        fourthCaseByPageType[PaymentOptionsPageTypes.SELECT.ordinal()] = 2;
        fifthCaseByPageType = new int[PaymentOptionsPageTypes.values().length];
        fifthCaseByPageType[PaymentOptionsPageTypes.MANAGE.ordinal()] = 1;
        fifthCaseByPageType[PaymentOptionsPageTypes.SELECT.ordinal()] = 2;
        sixthCaseByPageType = new int[PaymentOptionsPageTypes.values().length];
        sixthCaseByPageType[PaymentOptionsPageTypes.MANAGE.ordinal()] = 1;
        sixthCaseByPageType[PaymentOptionsPageTypes.SELECT.ordinal()] = 2;
        seventhCaseByPageType = new int[PaymentOptionsPageTypes.values().length];
        seventhCaseByPageType[PaymentOptionsPageTypes.MANAGE.ordinal()] = 1;
        seventhCaseByPageType[PaymentOptionsPageTypes.SELECT.ordinal()] = 2;
    }
}
