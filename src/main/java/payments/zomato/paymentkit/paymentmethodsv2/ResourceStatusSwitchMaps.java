/*
 * Maps each Resource.Status to an int case label, LOADING to 1, SUCCESS to 2 and ERROR to 3, so
 * switches can branch on an int. Six tables hold identical contents, each filled in the static
 * initializer before the class can be used. A status constant not listed keeps the default 0 and
 * matches none of these labels.
 */
package payments.zomato.paymentkit.paymentmethodsv2;

import payments.zomato.network.Resource;

/* Ordinal lookup tables used by switch statements over Resource.Status. */
public final class ResourceStatusSwitchMaps {
    /**
     * Sized from values().length, so indexing by any status's ordinal stays in bounds.
     */
    public static final int[] caseByStatus = new int[Resource.Status.values().length];
    public static final int[] secondCaseByStatus;
    public static final int[] thirdCaseByStatus;
    public static final int[] fourthCaseByStatus;
    public static final int[] fifthCaseByStatus;
    public static final int[] sixthCaseByStatus;

    static {
        caseByStatus[Resource.Status.LOADING.ordinal()] = 1;
        caseByStatus[Resource.Status.SUCCESS.ordinal()] = 2;
        caseByStatus[Resource.Status.ERROR.ordinal()] = 3;
        // Each table is a separate array, so changing one entry leaves the other five tables
        // unchanged.
        secondCaseByStatus = new int[Resource.Status.values().length];
        secondCaseByStatus[Resource.Status.LOADING.ordinal()] = 1;
        secondCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 2;
        secondCaseByStatus[Resource.Status.ERROR.ordinal()] = 3;
        thirdCaseByStatus = new int[Resource.Status.values().length];
        thirdCaseByStatus[Resource.Status.LOADING.ordinal()] = 1;
        thirdCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 2;
        thirdCaseByStatus[Resource.Status.ERROR.ordinal()] = 3;
        fourthCaseByStatus = new int[Resource.Status.values().length];
        fourthCaseByStatus[Resource.Status.LOADING.ordinal()] = 1;
        fourthCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 2;
        fourthCaseByStatus[Resource.Status.ERROR.ordinal()] = 3;
        fifthCaseByStatus = new int[Resource.Status.values().length];
        fifthCaseByStatus[Resource.Status.LOADING.ordinal()] = 1;
        fifthCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 2;
        fifthCaseByStatus[Resource.Status.ERROR.ordinal()] = 3;
        // The last table repeats the same three labels; a switch using it must still treat 0 as an
        // unmapped status.
        sixthCaseByStatus = new int[Resource.Status.values().length];
        sixthCaseByStatus[Resource.Status.LOADING.ordinal()] = 1;
        sixthCaseByStatus[Resource.Status.SUCCESS.ordinal()] = 2;
        sixthCaseByStatus[Resource.Status.ERROR.ordinal()] = 3;
    }
}
