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
    public static final int expanded = 136;
    public static final int hasError = 166;
    public static final int noContentViewType = 279;
    public static final int selectedIndex = 390;
    public static final int sheetState = 404;
    public static final int showDivider = 415;
    public static final int showEmpty = 417;
    public static final int showProgress = 427;
    public static final int subtitle = 466;
    public static final int title = 503;
    public static final int viewModel = 535;
}
