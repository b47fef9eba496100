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
    public static final int checkboxGroup = 70;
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
    public static final int introVisible = 206;
    public static final int itemType = 223;
    public static final int listSnippet = 240;
    public static final int loading = 248;
    public static final int nextClickListener = 277;
    public static final int noContentViewType = 281;
    public static final int noteText = 284;
    public static final int noteVisibility = 285;
    public static final int optionsAdapter = 291;
    public static final int pageHeader = 295;
    public static final int phoneText = 300;
    public static final int priceText = 316;
    public static final int priceVisibility = 317;
    public static final int primaryClickListener = 319;
    public static final int primaryListener = 320;
    public static final int rateBooking = 326;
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
    public static final int state = 447;
    public static final int step = 451;
    public static final int step0Visibility = 452;
    public static final int step1Visibility = 453;
    public static final int step2Visibility = 454;
    public static final int stepOne = 455;
    public static final int stepThree = 456;
    public static final int stepTwo = 457;
    public static final int submitClickListener = 465;
    public static final int submitEnabled = 466;
    public static final int submitted = 471;
    public static final int subtitle = 472;
    public static final int subtitleText = 475;
    public static final int subtitleVisibility = 476;
    public static final int summaryTimeline = 478;
    public static final int tertiaryText = 488;
    public static final int timeline = 500;
    public static final int timelineItem = 501;
    public static final int timer = 502;
    public static final int title = 509;
    public static final int titleText = 512;
    public static final int titleVisibility = 515;
    public static final int viewModel = 541;
    public static final int visitSection = 550;
}
