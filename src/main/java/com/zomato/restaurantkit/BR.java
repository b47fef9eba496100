package com.zomato.restaurantkit;

/**
 * Ids of the data-binding variables and bindable properties that this package's bindings and
 * view models name. The numbers are one scheme across the app (every name used with any BR, in
 * alphabetical order, _all = 0), so that an id set through another package's BR reaches these
 * bindings.
 */
public class BR {
    public static final int _all = 0;
    public static final int adapter = 15;
    public static final int all = 20;
    public static final int backgroundImageUrl = 31;
    public static final int cardBottomMargin = 62;
    public static final int cardHeight = 63;
    public static final int cardTopMargin = 64;
    public static final int cardWidth = 65;
    public static final int collectionDescription = 80;
    public static final int collectionTitle = 81;
    public static final int currentIndex = 94;
    public static final int description = 102;
    public static final int disclaimer = 108;
    public static final int empty = 123;
    public static final int firstItemPadding = 141;
    public static final int gravity = 163;
    public static final int iconCodes = 188;
    public static final int iconColors = 189;
    public static final int image = 194;
    public static final int lastItemPadding = 229;
    public static final int loading = 246;
    public static final int mediaCount = 257;
    public static final int menuThumbViewModel = 259;
    public static final int navigationEnabled = 268;
    public static final int nextEnabled = 276;
    public static final int opacity = 287;
    public static final int placesText = 305;
    public static final int previousEnabled = 312;
    public static final int priceText = 314;
    public static final int progressVisible = 322;
    public static final int restaurantInfo = 353;
    public static final int section = 381;
    public static final int selectableListViewModel = 388;
    public static final int specialMenuViewModel = 443;
    public static final int subtitle = 466;
    public static final int subtitleColor = 467;
    public static final int subtitleData = 468;
    public static final int suspiciousReviewViewModel = 473;
    public static final int text = 483;
    public static final int tipVisibility = 502;
    public static final int title = 503;
    public static final int titleColor = 504;
    public static final int titleData = 505;
    public static final int titleVisible = 510;
    public static final int viewModel = 535;
    public static final int visibility = 540;
    public static final int visible = 542;
}
