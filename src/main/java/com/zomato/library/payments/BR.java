package com.zomato.library.payments;

/**
 * Ids of the data-binding variables and bindable properties that this package's bindings and
 * view models name. The numbers are one scheme across the app (every name used with any BR, in
 * alphabetical order, _all = 0), so that an id set through another package's BR reaches these
 * bindings.
 */
public class BR {
    public static final int _all = 0;
    public static final int adapter = 18;
    public static final int anchorView = 25;
    public static final int expanded = 139;
    public static final int hasError = 169;
    public static final int noContentViewType = 282;
    public static final int selectedIndex = 393;
    public static final int sheetState = 407;
    public static final int showDivider = 418;
    public static final int showEmpty = 420;
    public static final int showProgress = 430;
    public static final int subtitle = 469;
    public static final int title = 506;
    public static final int viewModel = 538;
}
