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
    public static final int class = 74;
    public static final int expanded = 137;
    public static final int hasError = 167;
    public static final int noContentViewType = 280;
    public static final int selectedIndex = 391;
    public static final int sheetState = 405;
    public static final int showDivider = 416;
    public static final int showEmpty = 418;
    public static final int showProgress = 428;
    public static final int subtitle = 467;
    public static final int title = 504;
    public static final int viewModel = 536;
}
