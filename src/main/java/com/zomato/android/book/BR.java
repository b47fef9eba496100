package com.zomato.android.book;

/**
 * Ids of the data-binding variables and bindable properties that this package's bindings and
 * view models name. A name that com.zomato.ui.android.BR has takes its id from there, so that an
 * id set through either BR reaches these bindings; the other names get ids from 1000 up, apart
 * from those.
 */
public class BR {
    public static final int _all = 0;
    public static final int actionClickListener = 1000;
    public static final int actionText = 1001;
    public static final int actionVisibility = 1002;
    public static final int addressText = 1005;
    public static final int addressVisibility = 1006;
    public static final int all = com.zomato.ui.android.BR.all;
    public static final int bodyText = 1017;
    public static final int bodyVisibility = 1018;
    public static final int bookingId = 1019;
    public static final int buttonText = com.zomato.ui.android.BR.buttonText;
    public static final int cancelClickListener = 1026;
    public static final int checkboxGroup = 1036;
    public static final int closed = 1039;
    public static final int countdown = 1049;
    public static final int ctaText = 1051;
    public static final int doneClickListener = 1060;
    public static final int doneEnabled = 1061;
    public static final int editClickListener = 1063;
    public static final int emailText = 1065;
    public static final int feedbackGroup = 1073;
    public static final int footer = com.zomato.ui.android.BR.footer;
    public static final int footerHeader = 1082;
    public static final int footerItems = 1083;
    public static final int footerText = com.zomato.ui.android.BR.footerText;
    public static final int footerVisibility = 1084;
    public static final int headerImage = 1095;
    public static final int headerImageVisibility = 1096;
    public static final int headerTextVisibility = 1099;
    public static final int introVisible = 1111;
    public static final int itemType = 1120;
    public static final int listSnippet = 1129;
    public static final int loading = com.zomato.ui.android.BR.loading;
    public static final int nextClickListener = 1143;
    public static final int noContentViewType = 1146;
    public static final int noteText = 1148;
    public static final int noteVisibility = 1149;
    public static final int optionsAdapter = 1153;
    public static final int pageHeader = 1155;
    public static final int phoneText = 1159;
    public static final int priceText = 1169;
    public static final int priceVisibility = 1170;
    public static final int primaryClickListener = 1172;
    public static final int primaryListener = 1173;
    public static final int rateBooking = 1178;
    public static final int ratingItem = 1182;
    public static final int reasonList = 1189;
    public static final int reasonPopup = 1190;
    public static final int reasons = 1191;
    public static final int refreshListener = 1194;
    public static final int seatedFlow = 1204;
    public static final int secondTimelineItem = 1207;
    public static final int secondaryListener = 1209;
    public static final int secondaryText = com.zomato.ui.android.BR.secondaryText;
    public static final int sectionHeader = 1213;
    public static final int selectedIndex = 1215;
    public static final int showAction = 1227;
    public static final int showEmpty = 1228;
    public static final int showLoader = 1229;
    public static final int showSeparator = 1234;
    public static final int state = 1241;
    public static final int step = 1245;
    public static final int step0Visibility = 1246;
    public static final int step1Visibility = 1247;
    public static final int step2Visibility = 1248;
    public static final int stepOne = 1249;
    public static final int stepThree = 1250;
    public static final int stepTwo = 1251;
    public static final int submitClickListener = 1256;
    public static final int submitEnabled = 1257;
    public static final int submitted = 1262;
    public static final int subtitle = com.zomato.ui.android.BR.subtitle;
    public static final int subtitleText = com.zomato.ui.android.BR.subtitleText;
    public static final int subtitleVisibility = com.zomato.ui.android.BR.subtitleVisibility;
    public static final int summaryTimeline = 1266;
    public static final int tertiaryText = 1276;
    public static final int timeline = 1280;
    public static final int timelineItem = 1281;
    public static final int timer = 1282;
    public static final int title = com.zomato.ui.android.BR.title;
    public static final int titleText = com.zomato.ui.android.BR.titleText;
    public static final int titleVisibility = com.zomato.ui.android.BR.titleVisibility;
    public static final int viewModel = com.zomato.ui.android.BR.viewModel;
    public static final int visitSection = 1305;
}
