package payments.zomato.ui.android;

/**
 * Binding variable ids of the UI library's binding layouts (what the data-binding compiler would
 * generate as BR).
 */
public class BR {
    /**
     * _all (0) refers to every variable at once; the others run alphabetically from 1.
     */
    public static final int _all = 0;
    public static final int bottomMargin = 1;
    public static final int headerDividerVisible = 2;
    public static final int imageUrl = 3;
    public static final int imageVisible = 4;
    public static final int item = 5;
    public static final int subtitle = 6;
    public static final int title = 7;
    public static final int titleVisible = 8;
}
