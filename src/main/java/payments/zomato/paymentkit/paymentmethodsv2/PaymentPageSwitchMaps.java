package payments.zomato.paymentkit.paymentmethodsv2;

import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions;
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType;

/* Ordinal lookup tables used by switch statements over the payment page enums. */
public final class PaymentPageSwitchMaps {
    /**
     * Each table is indexed by the enum constant's ordinal() and holds a 1-based case label, so a
     * switch stays correct even if the enum's declaration order changes; sizing from
     * values().length keeps every ordinal in range.
     */
    public static final int[] $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes = new int[PaymentOptionsPageTypes.values().length];
    /**
     * Fields without an initializer here are assigned in the static block below, which is legal
     * for static finals as long as each is assigned exactly once there.
     */
    public static final int[] $SwitchMap$payments$zomato$paymentkit$recyclerviewcomponents$paymentmethodoption$PaymentOptionType;
    public static final int[] $SwitchMap$payments$zomato$paymentkit$recyclerviewcomponents$paymentmethodoption$PaymentOptionType$;
    public static final int[] $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$;
    public static final int[] $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$Utils$Actions;
    public static final int[] $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$$;
    public static final int[] $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$$$;
    public static final int[] $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$$$$;
    public static final int[] $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$$$$$;
    public static final int[] $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$$$$$$;

    static {
        // Constants not listed keep the array default 0, which matches no case label and falls
        // through to the switch's default branch; for example, a page type other than SELECT or
        // MANAGE reads 0 here.
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes[PaymentOptionsPageTypes.SELECT.ordinal()] = 1;
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes[PaymentOptionsPageTypes.MANAGE.ordinal()] = 2;
        // Seven option types get labels 1 to 7; any other PaymentOptionType constant maps to 0.
        $SwitchMap$payments$zomato$paymentkit$recyclerviewcomponents$paymentmethodoption$PaymentOptionType = new int[PaymentOptionType.values().length];
        $SwitchMap$payments$zomato$paymentkit$recyclerviewcomponents$paymentmethodoption$PaymentOptionType[PaymentOptionType.PAYMENT_METHOD_OBJECT.ordinal()] = 1;
        $SwitchMap$payments$zomato$paymentkit$recyclerviewcomponents$paymentmethodoption$PaymentOptionType[PaymentOptionType.CARD.ordinal()] = 2;
        $SwitchMap$payments$zomato$paymentkit$recyclerviewcomponents$paymentmethodoption$PaymentOptionType[PaymentOptionType.WALLET.ordinal()] = 3;
        $SwitchMap$payments$zomato$paymentkit$recyclerviewcomponents$paymentmethodoption$PaymentOptionType[PaymentOptionType.BANK.ordinal()] = 4;
        $SwitchMap$payments$zomato$paymentkit$recyclerviewcomponents$paymentmethodoption$PaymentOptionType[PaymentOptionType.UPI_COLLECT.ordinal()] = 5;
        $SwitchMap$payments$zomato$paymentkit$recyclerviewcomponents$paymentmethodoption$PaymentOptionType[PaymentOptionType.BANK_TRANSFER.ordinal()] = 6;
        $SwitchMap$payments$zomato$paymentkit$recyclerviewcomponents$paymentmethodoption$PaymentOptionType[PaymentOptionType.UPI.ordinal()] = 7;
        // This second table covers only BANK and BANK_TRANSFER, so every other option type,
        // including CARD and UPI, reads 0 and takes the default path.
        $SwitchMap$payments$zomato$paymentkit$recyclerviewcomponents$paymentmethodoption$PaymentOptionType$ = new int[PaymentOptionType.values().length];
        $SwitchMap$payments$zomato$paymentkit$recyclerviewcomponents$paymentmethodoption$PaymentOptionType$[PaymentOptionType.BANK.ordinal()] = 1;
        $SwitchMap$payments$zomato$paymentkit$recyclerviewcomponents$paymentmethodoption$PaymentOptionType$[PaymentOptionType.BANK_TRANSFER.ordinal()] = 2;
        // Unlike the first page-type table, MANAGE is 1 and SELECT is 2 here; each table pairs
        // with its own switch, so labels must not be reused across tables.
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$ = new int[PaymentOptionsPageTypes.values().length];
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$[PaymentOptionsPageTypes.MANAGE.ordinal()] = 1;
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$[PaymentOptionsPageTypes.SELECT.ordinal()] = 2;
        // ADD_VPA through SHOW_CREDITS_LEDGER map to 1 to 6; any Actions constant added later
        // reads 0 until a label is assigned here.
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$Utils$Actions = new int[Actions.values().length];
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$Utils$Actions[Actions.ADD_VPA.ordinal()] = 1;
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$Utils$Actions[Actions.LINK_WALLET.ordinal()] = 2;
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$Utils$Actions[Actions.SELECT.ordinal()] = 3;
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$Utils$Actions[Actions.ADD_CARD.ordinal()] = 4;
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$Utils$Actions[Actions.SHOW_BANKS.ordinal()] = 5;
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$Utils$Actions[Actions.SHOW_CREDITS_LEDGER.ordinal()] = 6;
        // These page-type tables repeat the MANAGE=1, SELECT=2 layout, each kept as a separate
        // array so that changing one switch's cases leaves the others untouched.
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$$ = new int[PaymentOptionsPageTypes.values().length];
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$$[PaymentOptionsPageTypes.MANAGE.ordinal()] = 1;
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$$[PaymentOptionsPageTypes.SELECT.ordinal()] = 2;
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$$$ = new int[PaymentOptionsPageTypes.values().length];
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$$$[PaymentOptionsPageTypes.MANAGE.ordinal()] = 1;
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$$$[PaymentOptionsPageTypes.SELECT.ordinal()] = 2;
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$$$$ = new int[PaymentOptionsPageTypes.values().length];
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$$$$[PaymentOptionsPageTypes.MANAGE.ordinal()] = 1;
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$$$$[PaymentOptionsPageTypes.SELECT.ordinal()] = 2;
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$$$$$ = new int[PaymentOptionsPageTypes.values().length];
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$$$$$[PaymentOptionsPageTypes.MANAGE.ordinal()] = 1;
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$$$$$[PaymentOptionsPageTypes.SELECT.ordinal()] = 2;
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$$$$$$ = new int[PaymentOptionsPageTypes.values().length];
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$$$$$$[PaymentOptionsPageTypes.MANAGE.ordinal()] = 1;
        $SwitchMap$payments$zomato$paymentkit$paymentmethodsv2$PaymentOptionsPageTypes$$$$$$[PaymentOptionsPageTypes.SELECT.ordinal()] = 2;
    }
}
