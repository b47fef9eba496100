package com.zomato.library.payments;

/**
 * Ids of the data-binding variables and bindable properties that this package's bindings and
 * view models name. The numbers are one scheme across the app (every name used with any BR, in
 * alphabetical order, _all = 0), so that an id set through another package's BR reaches these
 * bindings.
 */
public class BR {
    public static final int _all = 0;
    public static final int adapter = 15;
    public static final int anchorView = 22;
    public static final int expanded = 137;
    public static final int hasError = 167;
    public static final int noContentViewType = 281;
    public static final int selectedIndex = 393;
    public static final int sheetState = 407;
    public static final int showDivider = 418;
    public static final int showEmpty = 420;
    public static final int showProgress = 430;
    public static final int subtitle = 472;
    public static final int title = 509;
    public static final int viewModel = 541;
}
