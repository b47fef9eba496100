package payments.zomato.paymentkit;

/**
 * Binding variable ids of the payment kit's binding layouts (what the data-binding compiler would
 * generate as BR).
 */
public class BR {
    public static final int _all = 0;
    /**
     * Holds the same value 0 as _all, so a lookup of 0 may return either name.
     */
    public static final int all = _all;
    public static final int model = 1;
    public static final int viewModel = 2;
}
