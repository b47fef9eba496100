package com.zomato.restaurantkit;

/**
 * Ids of the data-binding variables and bindable properties that this package's bindings and
 * view models name. The numbers are one scheme across the app (every name used with any BR, in
 * alphabetical order, _all = 0), so that an id set through another package's BR reaches these
 * bindings.
 */
public class BR {
    public static final int _all = 0;
    public static final int adapter = 18;
    public static final int all = 23;
    public static final int backgroundImageUrl = 34;
    public static final int cardBottomMargin = 65;
    public static final int cardHeight = 66;
    public static final int cardTopMargin = 67;
    public static final int cardWidth = 68;
    public static final int collectionDescription = 83;
    public static final int collectionTitle = 84;
    public static final int currentIndex = 97;
    public static final int description = 105;
    public static final int disclaimer = 111;
    public static final int empty = 126;
    public static final int firstItemPadding = 144;
    public static final int gravity = 166;
    public static final int iconCodes = 191;
    public static final int iconColors = 192;
    public static final int image = 197;
    public static final int lastItemPadding = 232;
    public static final int loading = 249;
    public static final int mediaCount = 260;
    public static final int menuThumbViewModel = 262;
    public static final int navigationEnabled = 271;
    public static final int nextEnabled = 279;
    public static final int opacity = 290;
    public static final int placesText = 308;
    public static final int previousEnabled = 315;
    public static final int priceText = 317;
    public static final int progressVisible = 325;
    public static final int restaurantInfo = 356;
    public static final int section = 384;
    public static final int selectableListViewModel = 391;
    public static final int specialMenuViewModel = 446;
    public static final int subtitle = 469;
    public static final int subtitleColor = 470;
    public static final int subtitleData = 471;
    public static final int suspiciousReviewViewModel = 476;
    public static final int text = 486;
    public static final int tipVisibility = 505;
    public static final int title = 506;
    public static final int titleColor = 507;
    public static final int titleData = 508;
    public static final int titleVisible = 513;
    public static final int viewModel = 538;
    public static final int visibility = 543;
    public static final int visible = 545;
}
