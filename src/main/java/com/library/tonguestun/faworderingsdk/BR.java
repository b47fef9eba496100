/*
 * Integer ids that Android data binding uses for layout variables and bindable properties, one
 * constant per name. The ids run from 0 to 124 without gaps, in alphabetical order of name. Code
 * should refer to them through these constants, for example in setVariable or
 * notifyPropertyChanged, and not through the numbers.
 */
package com.library.tonguestun.faworderingsdk;

public class BR {
  /**
   * Id 0 stands for every property at once: notifying it, as BaseObservable.notifyChange does,
   * makes bindings re-read all their values.
   */
  public static final int _all = 0;

  public static final int actionVisibility = 1;

  /**
   * The id "all" is distinct from _all: it names a variable or property literally called all, and
   * notifying it refreshes only bindings on that name.
   */
  public static final int all = 2;

  public static final int animatedImageVisibility = 3;

  public static final int animationVisibility = 4;

  public static final int appRating = 5;

  public static final int backgroundColor = 6;

  public static final int backgroundDrawable = 7;

  public static final int bgView = 8;

  public static final int buildingAddress = 9;

  public static final int buildingName = 10;

  public static final int buttonText = 11;

  public static final int cafeImageVisibility = 12;

  public static final int cancelledText = 13;

  public static final int changeId = 14;

  public static final int changed = 15;

  public static final int clickListener = 16;

  public static final int count = 17;

  public static final int counterInfo = 18;

  public static final int data = 19;

  public static final int deeplink = 20;

  public static final int descriptionText = 21;

  /**
   * detailViewModel, feedbackViewModel, headerViewModel and the other *ViewModel names each have
   * their own id, so a binding declares exactly the one it uses.
   */
  public static final int detailViewModel = 22;

  public static final int discountText = 23;

  public static final int enable = 24;

  public static final int feedbackViewModel = 25;

  public static final int firstKey = 26;

  public static final int firstText = 27;

  public static final int foodCategory = 28;

  public static final int foodImage = 29;

  public static final int foodName = 30;

  public static final int foodPrice = 31;

  public static final int footerText = 32;

  public static final int formattedAmount = 33;

  public static final int formattedGrandTotal = 34;

  public static final int formattedSubTotal = 35;

  public static final int formattedTaxes = 36;

  public static final int headerViewModel = 37;

  public static final int horizontalPadding = 38;

  public static final int icon = 39;

  public static final int iconId = 40;

  public static final int imageUrl = 41;

  public static final int imageVisibility = 42;

  public static final int item = 43;

  public static final int itemId = 44;

  public static final int itemViewModel = 45;

  public static final int labelDrawable = 46;

  public static final int labelText = 47;

  public static final int labelTextColorType = 48;

  public static final int livedata = 49;

  public static final int loaded = 50;

  public static final int loading = 51;

  public static final int maxLines = 52;

  public static final int menuItem = 53;

  public static final int model = 54;

  public static final int myOrders = 55;

  public static final int negativeTitle = 56;

  public static final int numberVisibility = 57;

  public static final int overlayData = 58;

  public static final int overlayLiveData = 59;

  public static final int photo = 60;

  public static final int placedTime = 61;

  public static final int placeholderVisibility = 62;

  public static final int positiveTitle = 63;

  public static final int priceMarginStart = 64;

  public static final int primaryButton = 65;

  public static final int primaryTextColor = 66;

  public static final int primaryUnderlineColor = 67;

  public static final int quantity = 68;

  public static final int rating = 69;

  public static final int ratingItem = 70;

  public static final int ratingSubtitle = 71;

  public static final int ratingTitle = 72;

  public static final int referCompany = 73;

  public static final int remainingTime = 74;

  public static final int runningVisibility = 75;

  public static final int secondKey = 76;

  public static final int secondText = 77;

  public static final int secondaryButton = 78;

  public static final int secondaryTextColor = 79;

  public static final int secondaryUnderlineColor = 80;

  /**
   * The ids are matched by exact name, so separatherBackground and separatherHeight must be
   * written with this spelling in any binding or notify call that uses them.
   */
  public static final int separatherBackground = 81;

  public static final int separatherHeight = 82;

  public static final int separatorVisibility = 83;

  public static final int sequence = 84;

  public static final int showNameAndPrice = 85;

  public static final int snippetFormField = 86;

  public static final int snippetViewModel = 87;

  public static final int spacingResId = 88;

  public static final int stateId = 89;

  public static final int staticImageVisibility = 90;

  public static final int statusImageUrl = 91;

  /**
   * subTitle (92) and subtitle (94) are separate ids because names are case-sensitive; setting one
   * does not set a binding declared with the other.
   */
  public static final int subTitle = 92;

  public static final int subTitleType = 93;

  public static final int subtitle = 94;

  public static final int subtitleText = 95;

  public static final int subtitleVisibility = 96;

  public static final int tagChecked = 97;

  public static final int tagText = 98;

  public static final int tagVisibility = 99;

  public static final int tagsVisibility = 100;

  public static final int taxesVisibility = 101;

  public static final int text = 102;

  public static final int textColor = 103;

  public static final int textViewType = 104;

  public static final int timerBackground = 105;

  public static final int timerPadding = 106;

  public static final int timerText = 107;

  public static final int timerTitle = 108;

  public static final int timerVisibility = 109;

  public static final int title = 110;

  public static final int titleColor = 111;

  public static final int titleData = 112;

  public static final int titleText = 113;

  public static final int titleVisibility = 114;

  /**
   * tokenNo and tokenNumber are likewise two unrelated ids.
   */
  public static final int tokenNo = 115;

  public static final int tokenNumber = 116;

  public static final int totalPrice = 117;

  public static final int totalPriceStrikeThrough = 118;

  public static final int totalPriceText = 119;

  public static final int trackingId = 120;

  public static final int verticalPadding = 121;

  /**
   * setVariable with this id sets the variable only on bindings that declare viewModel and returns
   * false on the others.
   */
  public static final int viewModel = 122;

  public static final int viewModelId = 123;

  /**
   * The last id, 124, so the class holds 125 ids, from 0 to 124.
   */
  public static final int visibility = 124;
}
