package com.zomato.library.payments;

/**
 * Ids of the data-binding variables and bindable properties that this package's bindings and
 * view models name. A name that com.zomato.ui.android.BR has takes its id from there, so that an
 * id set through either BR reaches these bindings; the other names get ids from 1000 up, apart
 * from those.
 */
public class BR {
    /**
     * Id 0 notifies every binding of a change to all properties.
     */
    public static final int _all = 0;
    public static final int adapter = 1004;
    public static final int anchorView = 1009;
    public static final int expanded = 1072;
    public static final int hasError = 1092;
    public static final int noContentViewType = 1146;
    public static final int selectedIndex = 1215;
    public static final int sheetState = 1225;
    /**
     * Shares the id from com.zomato.ui.android.BR. Giving it a literal id would break bindings set
     * through that BR.
     */
    public static final int showDivider = com.zomato.ui.android.BR.showDivider;
    public static final int showEmpty = 1228;
    public static final int showProgress = com.zomato.ui.android.BR.showProgress;
    public static final int subtitle = com.zomato.ui.android.BR.subtitle;
    public static final int title = com.zomato.ui.android.BR.title;
    public static final int viewModel = com.zomato.ui.android.BR.viewModel;
}
