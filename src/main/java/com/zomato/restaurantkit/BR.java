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
    public static final int lastItemPadding = 231;
    public static final int loading = 248;
    public static final int mediaCount = 259;
    public static final int menuThumbViewModel = 261;
    public static final int navigationEnabled = 270;
    public static final int nextEnabled = 278;
    public static final int opacity = 289;
    public static final int placesText = 307;
    public static final int previousEnabled = 314;
    public static final int priceText = 316;
    public static final int progressVisible = 324;
    public static final int restaurantInfo = 356;
    public static final int section = 384;
    public static final int selectableListViewModel = 391;
    public static final int specialMenuViewModel = 446;
    public static final int subtitle = 472;
    public static final int subtitleColor = 473;
    public static final int subtitleData = 474;
    public static final int suspiciousReviewViewModel = 479;
    public static final int text = 489;
    public static final int tipVisibility = 508;
    public static final int title = 509;
    public static final int titleColor = 510;
    public static final int titleData = 511;
    public static final int titleVisible = 516;
    public static final int viewModel = 541;
    public static final int visibility = 546;
    public static final int visible = 548;
}
