package payments.zomato.paymentkit.cards.recachecard;

import payments.zomato.network.Resource;

/**
 * Maps Resource.Status ordinals to case numbers 1..3 for switch statements.
 */
public final class ResourceStatusMapping {

    // Switch table over Resource.Status ordinals.
    public static final int[] $SwitchMap$payments$zomato$network$Resource$Status = new int[Resource.Status.values().length];

    static {
        // Sized from values().length, so any status not listed here maps to 0.
        $SwitchMap$payments$zomato$network$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$payments$zomato$network$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$payments$zomato$network$Resource$Status[Resource.Status.LOADING.ordinal()] = 3;
    }

}
