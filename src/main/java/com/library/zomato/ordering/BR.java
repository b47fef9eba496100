/*
 * Gives each data-binding variable or property name one int id. Names shared with
 * com.zomato.ui.android.BR reuse its constant, and the rest are fixed numbers. Each fixed number
 * is 3000 plus the entry's zero-based place in this alphabetical list, so change, the fourth
 * entry, is 3003 and vm, the thirty-fifth, is 3034.
 */
package com.library.zomato.ordering;

/**
 * Ids of the data-binding variables and bindable properties that this package's bindings and
 * view models name. A name that com.zomato.ui.android.BR has takes its id from there, so that an
 * id set through either BR reaches these bindings; the other names get ids from 3000 up.
 */
public class BR {
    /**
     * In data binding, _all is the id that signals that every property changed.
     */
    public static final int _all = com.zomato.ui.android.BR._all;
    /**
     * all is only another name for _all, so both reach the same id.
     */
    public static final int all = _all;
    public static final int buttonText = com.zomato.ui.android.BR.buttonText;
    public static final int change = 3003;
    public static final int clickListener = com.zomato.ui.android.BR.clickListener;
    public static final int controlsState = 3005;
    public static final int controlsVisibility = com.zomato.ui.android.BR.controlsVisibility;
    public static final int currentPosition = 3007;
    public static final int data = com.zomato.ui.android.BR.data;
    public static final int dataChanged = 3009;
    public static final int error = com.zomato.ui.android.BR.error;
    public static final int exoPlayButtonVisibility = 3011;
    public static final int expandButtonVisibility = 3012;
    public static final int idle = 3013;
    public static final int item = com.zomato.ui.android.BR.item;
    public static final int itemBottomMargin = 3015;
    public static final int itemTopMargin = 3016;
    public static final int listItemRvData = 3017;
    public static final int listVisibility = 3018;
    public static final int loaderVisibility = 3019;
    public static final int loading = com.zomato.ui.android.BR.loading;
    public static final int markerData = 3021;
    public static final int onClickClose = 3022;
    public static final int ratingIndexVisible = 3023;
    public static final int ratingItems = 3024;
    public static final int seekbarData = com.zomato.ui.android.BR.seekbarData;
    public static final int seekbarVisibility = com.zomato.ui.android.BR.seekbarVisibility;
    public static final int subtitle = com.zomato.ui.android.BR.subtitle;
    public static final int title = com.zomato.ui.android.BR.title;
    public static final int totalTime = 3029;
    public static final int viewModel = com.zomato.ui.android.BR.viewModel;
    /**
     * viewmodel and viewModel are separate names with separate ids, so setting one never sets a
     * binding that declares the other.
     */
    public static final int viewmodel = 3031;
    public static final int visibility = com.zomato.ui.android.BR.visibility;
    public static final int visible = com.zomato.ui.android.BR.visible;
    public static final int vm = 3034;
}
