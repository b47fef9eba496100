package com.zomato.android.book;

/**
 * Ids of the data-binding variables and bindable properties that this package's bindings and
 * view models name. The numbers are one scheme across the app (every name used with any BR, in
 * alphabetical order, _all = 0), so that an id set through another package's BR reaches these
 * bindings.
 */
public class BR {
    public static final int _all = 0;
    public static final int actionClickListener = 9;
    public static final int actionText = 12;
    public static final int actionVisibility = 13;
    public static final int addressText = 16;
    public static final int addressVisibility = 17;
    public static final int all = 20;
    public static final int bodyText = 33;
    public static final int bodyVisibility = 34;
    public static final int bookingId = 35;
    public static final int buttonText = 48;
    public static final int cancelClickListener = 56;
    public static final int closed = 80;
    public static final int countdown = 92;
    public static final int ctaText = 94;
    public static final int doneClickListener = 113;
    public static final int doneEnabled = 114;
    public static final int editClickListener = 116;
    public static final int emailText = 123;
    public static final int feedbackGroup = 140;
    public static final int footer = 153;
    public static final int footerHeader = 154;
    public static final int footerItems = 155;
    public static final int footerText = 156;
    public static final int footerVisibility = 157;
    public static final int headerImage = 173;
    public static final int headerImageVisibility = 174;
    public static final int headerTextVisibility = 178;
    public static final int itemType = 222;
    public static final int listSnippet = 239;
    public static final int loading = 247;
    public static final int nextClickListener = 276;
    public static final int noContentViewType = 280;
    public static final int noteText = 283;
    public static final int noteVisibility = 284;
    public static final int optionsAdapter = 290;
    public static final int pageHeader = 294;
    public static final int phoneText = 299;
    public static final int priceText = 315;
    public static final int priceVisibility = 316;
    public static final int primaryClickListener = 318;
    public static final int primaryListener = 319;
    public static final int ratingItem = 331;
    public static final int reasonList = 342;
    public static final int reasonPopup = 343;
    public static final int reasons = 344;
    public static final int refreshListener = 347;
    public static final int seatedFlow = 372;
    public static final int secondTimelineItem = 375;
    public static final int secondaryListener = 377;
    public static final int secondaryText = 378;
    public static final int sectionHeader = 383;
    public static final int selectedIndex = 391;
    public static final int showAction = 412;
    public static final int showEmpty = 418;
    public static final int showLoader = 421;
    public static final int showSeparator = 430;
    public static final int step = 449;
    public static final int stepOne = 450;
    public static final int stepThree = 451;
    public static final int stepTwo = 452;
    public static final int submitClickListener = 460;
    public static final int submitEnabled = 461;
    public static final int submitted = 466;
    public static final int subtitle = 467;
    public static final int subtitleText = 470;
    public static final int subtitleVisibility = 471;
    public static final int summaryTimeline = 473;
    public static final int tertiaryText = 483;
    public static final int timeline = 495;
    public static final int timelineItem = 496;
    public static final int timer = 497;
    public static final int title = 504;
    public static final int titleText = 507;
    public static final int titleVisibility = 510;
    public static final int viewModel = 536;
    public static final int visitSection = 545;
}
