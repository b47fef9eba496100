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
    public static final int closed = 79;
    public static final int countdown = 91;
    public static final int ctaText = 93;
    public static final int doneClickListener = 112;
    public static final int doneEnabled = 113;
    public static final int editClickListener = 115;
    public static final int emailText = 122;
    public static final int feedbackGroup = 139;
    public static final int footer = 152;
    public static final int footerHeader = 153;
    public static final int footerItems = 154;
    public static final int footerText = 155;
    public static final int footerVisibility = 156;
    public static final int headerImage = 172;
    public static final int headerImageVisibility = 173;
    public static final int headerTextVisibility = 177;
    public static final int itemType = 221;
    public static final int listSnippet = 238;
    public static final int loading = 246;
    public static final int nextClickListener = 275;
    public static final int noContentViewType = 279;
    public static final int noteText = 282;
    public static final int noteVisibility = 283;
    public static final int optionsAdapter = 289;
    public static final int pageHeader = 293;
    public static final int phoneText = 298;
    public static final int priceText = 314;
    public static final int priceVisibility = 315;
    public static final int primaryClickListener = 317;
    public static final int primaryListener = 318;
    public static final int ratingItem = 330;
    public static final int reasonList = 341;
    public static final int reasonPopup = 342;
    public static final int reasons = 343;
    public static final int refreshListener = 346;
    public static final int seatedFlow = 371;
    public static final int secondTimelineItem = 374;
    public static final int secondaryListener = 376;
    public static final int secondaryText = 377;
    public static final int sectionHeader = 382;
    public static final int selectedIndex = 390;
    public static final int showAction = 411;
    public static final int showEmpty = 417;
    public static final int showLoader = 420;
    public static final int showSeparator = 429;
    public static final int step = 448;
    public static final int stepOne = 449;
    public static final int stepThree = 450;
    public static final int stepTwo = 451;
    public static final int submitClickListener = 459;
    public static final int submitEnabled = 460;
    public static final int submitted = 465;
    public static final int subtitle = 466;
    public static final int subtitleText = 469;
    public static final int subtitleVisibility = 470;
    public static final int summaryTimeline = 472;
    public static final int tertiaryText = 482;
    public static final int timeline = 494;
    public static final int timelineItem = 495;
    public static final int timer = 496;
    public static final int title = 503;
    public static final int titleText = 506;
    public static final int titleVisibility = 509;
    public static final int viewModel = 535;
    public static final int visitSection = 544;
}
