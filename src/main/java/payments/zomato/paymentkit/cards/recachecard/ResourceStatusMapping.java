/*
 * Maps each Resource.Status to a switch case number: SUCCESS 1, ERROR 2, LOADING 3; any other
 * status keeps the array default 0.
 */
package payments.zomato.paymentkit.cards.recachecard;

import payments.zomato.network.Resource;

public final class ResourceStatusMapping {

    // Switch table over Resource.Status ordinals.
    public static final int[] caseByStatus = new int[Resource.Status.values().length];

    static {
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 1;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 2;
        caseByStatus[Resource.Status.LOADING.ordinal()] = 3;
    }

}
