package com.zomato.android.book;

/**
 * Ids of the data-binding variables and bindable properties that this package's bindings and
 * view models name. The numbers are one scheme across the app (every name used with any BR, in
 * alphabetical order, _all = 0), so that an id set through another package's BR reaches these
 * bindings.
 */
public class BR {
    public static final int _all = 0;
    public static final int DoneClickListener = 1;
    public static final int Loading = 2;
    public static final int PageHeader = 3;
    public static final int actionClickListener = 12;
    public static final int actionText = 15;
    public static final int actionVisibility = 16;
    public static final int addressText = 19;
    public static final int addressVisibility = 20;
    public static final int all = 23;
    public static final int bodyText = 36;
    public static final int bodyVisibility = 37;
    public static final int bookingId = 38;
    public static final int buttonText = 51;
    public static final int cancelClickListener = 59;
    public static final int closed = 82;
    public static final int countdown = 94;
    public static final int ctaText = 96;
    public static final int doneClickListener = 115;
    public static final int doneEnabled = 116;
    public static final int editClickListener = 118;
    public static final int emailText = 125;
    public static final int feedbackGroup = 142;
    public static final int footer = 155;
    public static final int footerHeader = 156;
    public static final int footerItems = 157;
    public static final int footerText = 158;
    public static final int footerVisibility = 159;
    public static final int headerImage = 175;
    public static final int headerImageVisibility = 176;
    public static final int headerTextVisibility = 180;
    public static final int itemType = 224;
    public static final int listSnippet = 241;
    public static final int loading = 249;
    public static final int nextClickListener = 278;
    public static final int noContentViewType = 282;
    public static final int noteText = 285;
    public static final int noteVisibility = 286;
    public static final int optionsAdapter = 292;
    public static final int pageHeader = 296;
    public static final int phoneText = 301;
    public static final int priceText = 317;
    public static final int priceVisibility = 318;
    public static final int primaryClickListener = 320;
    public static final int primaryListener = 321;
    public static final int ratingItem = 333;
    public static final int reasonList = 344;
    public static final int reasonPopup = 345;
    public static final int reasons = 346;
    public static final int refreshListener = 349;
    public static final int seatedFlow = 374;
    public static final int secondTimelineItem = 377;
    public static final int secondaryListener = 379;
    public static final int secondaryText = 380;
    public static final int sectionHeader = 385;
    public static final int selectedIndex = 393;
    public static final int showAction = 414;
    public static final int showEmpty = 420;
    public static final int showLoader = 423;
    public static final int showSeparator = 432;
    public static final int step = 451;
    public static final int stepOne = 452;
    public static final int stepThree = 453;
    public static final int stepTwo = 454;
    public static final int submitClickListener = 462;
    public static final int submitEnabled = 463;
    public static final int submitted = 468;
    public static final int subtitle = 469;
    public static final int subtitleText = 472;
    public static final int subtitleVisibility = 473;
    public static final int summaryTimeline = 475;
    public static final int tertiaryText = 485;
    public static final int timeline = 497;
    public static final int timelineItem = 498;
    public static final int timer = 499;
    public static final int title = 506;
    public static final int titleText = 509;
    public static final int titleVisibility = 512;
    public static final int viewModel = 538;
    public static final int visitSection = 547;
}
