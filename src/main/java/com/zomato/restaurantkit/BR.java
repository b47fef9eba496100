/*
 * Holds only int ids: 0 for every property, ids from com.zomato.ui.android.BR for the names it
 * shares, and this class's own ids. The own ids rise with the names' alphabetical order, from
 * adapter at 1004 to titleData at 1290, with gaps between. A new own id has to stay clear of every
 * id in both classes, since two names with one id could not be told apart.
 */
package com.zomato.restaurantkit;

/**
 * Ids of the data-binding variables and bindable properties that this package's bindings and
 * view models name. A name that com.zomato.ui.android.BR has takes its id from there, so that an
 * id set through either BR reaches these bindings; the other names get ids from 1000 up, apart
 * from those.
 */
public class BR {
    /**
     * Data binding's id for all properties at once: notifying it refreshes every bound expression
     * of the object. It stays 0 here rather than being read from the other BR.
     */
    public static final int _all = 0;
    public static final int adapter = 1004;
    /**
     * all is a separate name from _all and takes the shared id, not 0.
     */
    public static final int all = com.zomato.ui.android.BR.all;
    public static final int backgroundImageUrl = 1015;
    public static final int cardBottomMargin = 1028;
    public static final int cardHeight = 1029;
    public static final int cardTopMargin = 1030;
    public static final int cardWidth = 1031;
    public static final int collectionDescription = 1040;
    public static final int collectionTitle = 1041;
    public static final int currentIndex = 1052;
    public static final int description = com.zomato.ui.android.BR.description;
    public static final int disclaimer = 1058;
    public static final int empty = 1066;
    public static final int firstItemPadding = 1075;
    public static final int gravity = 1090;
    public static final int iconCodes = 1103;
    public static final int iconColors = 1104;
    public static final int image = com.zomato.ui.android.BR.image;
    public static final int lastItemPadding = 1125;
    public static final int loading = com.zomato.ui.android.BR.loading;
    public static final int mediaCount = 1136;
    public static final int menuThumbViewModel = 1138;
    public static final int navigationEnabled = 1141;
    public static final int nextEnabled = 1144;
    public static final int opacity = 1152;
    public static final int placesText = 1164;
    public static final int previousEnabled = 1167;
    public static final int priceText = 1169;
    public static final int progressVisible = 1176;
    public static final int restaurantInfo = 1196;
    public static final int section = 1212;
    public static final int selectableListViewModel = 1214;
    public static final int specialMenuViewModel = 1240;
    /**
     * subtitle and title are shared ids, while subtitleColor, subtitleData, titleColor and
     * titleData are this package's own.
     */
    public static final int subtitle = com.zomato.ui.android.BR.subtitle;
    public static final int subtitleColor = 1263;
    public static final int subtitleData = 1264;
    public static final int suspiciousReviewViewModel = 1267;
    public static final int text = 1277;
    public static final int tipVisibility = 1288;
    public static final int title = com.zomato.ui.android.BR.title;
    public static final int titleColor = 1289;
    public static final int titleData = 1290;
    public static final int titleVisible = com.zomato.ui.android.BR.titleVisible;
    /**
     * viewModel is shared, so a binding variable named viewModel gets the same id through either
     * BR; the named view models above, such as menuThumbViewModel, have their own ids.
     */
    public static final int viewModel = com.zomato.ui.android.BR.viewModel;
    public static final int visibility = com.zomato.ui.android.BR.visibility;
    public static final int visible = com.zomato.ui.android.BR.visible;
}
