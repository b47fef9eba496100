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
    public static final int class = 74;
    public static final int collectionDescription = 81;
    public static final int collectionTitle = 82;
    public static final int currentIndex = 95;
    public static final int description = 103;
    public static final int disclaimer = 109;
    public static final int empty = 124;
    public static final int firstItemPadding = 142;
    public static final int gravity = 164;
    public static final int iconCodes = 189;
    public static final int iconColors = 190;
    public static final int image = 195;
    public static final int lastItemPadding = 230;
    public static final int loading = 247;
    public static final int mediaCount = 258;
    public static final int menuThumbViewModel = 260;
    public static final int navigationEnabled = 269;
    public static final int nextEnabled = 277;
    public static final int opacity = 288;
    public static final int placesText = 306;
    public static final int previousEnabled = 313;
    public static final int priceText = 315;
    public static final int progressVisible = 323;
    public static final int restaurantInfo = 354;
    public static final int section = 382;
    public static final int selectableListViewModel = 389;
    public static final int specialMenuViewModel = 444;
    public static final int subtitle = 467;
    public static final int subtitleColor = 468;
    public static final int subtitleData = 469;
    public static final int suspiciousReviewViewModel = 474;
    public static final int text = 484;
    public static final int tipVisibility = 503;
    public static final int title = 504;
    public static final int titleColor = 505;
    public static final int titleData = 506;
    public static final int titleVisible = 511;
    public static final int viewModel = 536;
    public static final int visibility = 541;
    public static final int visible = 543;
}
