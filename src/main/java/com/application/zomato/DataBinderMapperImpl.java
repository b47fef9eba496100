/*
 * Maps layout resource ids to the ViewDataBinding class that binds each layout, for the androidx
 * data-binding runtime. getDataBinder takes an R.layout id and looks it up in
 * INTERNAL_LAYOUT_ID_LOOKUP to get an internal id from 1 to 201. It then reads the view's tag and
 * uses (id - 1) / 50 to pick one of five helper methods; each helper checks the tag and constructs
 * the binding. getLayoutId goes the other way, from a tag string to an R.layout id, through the
 * InnerLayoutIdLookup map, which is built on first use. Both tables are static, filled once during
 * class initialisation and only read afterwards.
 */
package com.application.zomato;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.databinding.AboutUsBinding2;
import com.application.zomato.databinding.ActionsShimmerBindingImpl;
import com.application.zomato.databinding.ActivityChooseRestaurantBinding;
import com.application.zomato.databinding.ActivityDailyNTextMenuBinding;
import com.application.zomato.databinding.ActivityEditProfileBinding;
import com.application.zomato.databinding.ActivityGoldRatingBinding;
import com.application.zomato.databinding.ActivityGoldUnlockBinding;
import com.application.zomato.databinding.ActivityNitroBookmarksBinding;
import com.application.zomato.databinding.ActivityNitroFeedBinding;
import com.application.zomato.databinding.BeenHereItemBinding;
import com.application.zomato.databinding.BookingBinding;
import com.application.zomato.databinding.BottomSheetInfinityCartBindingImpl;
import com.application.zomato.databinding.BottomSheetMultilineViewBindingImpl;
import com.application.zomato.databinding.BottomSheetPaymentInfoBindingImpl;
import com.application.zomato.databinding.BottomSheetRestaurantBindingImpl;
import com.application.zomato.databinding.BrunchPageBindingImpl;
import com.application.zomato.databinding.ButtonBinding;
import com.application.zomato.databinding.CancellationReasonBindingImpl;
import com.application.zomato.databinding.CartBindingImpl;
import com.application.zomato.databinding.ChefDetailItemBindingImpl;
import com.application.zomato.databinding.CircularImageBinding;
import com.application.zomato.databinding.ColoredIconLabelChildBinding;
import com.application.zomato.databinding.CommentViewBindingImpl;
import com.application.zomato.databinding.ConfirmationBindingImpl;
import com.application.zomato.databinding.DailyTextMenuBinding;
import com.application.zomato.databinding.DatePickerItemBindingImpl;
import com.application.zomato.databinding.DeeplinkButtonListBinding;
import com.application.zomato.databinding.DraftReviewItemBindingImpl;
import com.application.zomato.databinding.DrawerBindingImpl;
import com.application.zomato.databinding.DrawerFooterBinding;
import com.application.zomato.databinding.DrawerProfileBindingImpl;
import com.application.zomato.databinding.DummyCardBinding;
import com.application.zomato.databinding.EditorialPhotosViewPagerBindingImpl;
import com.application.zomato.databinding.EditorialReviewBinding2Impl;
import com.application.zomato.databinding.EditorialReviewButtonBindingImpl;
import com.application.zomato.databinding.EditorialReviewItemBinding2;
import com.application.zomato.databinding.EnterCodeBindingImpl;
import com.application.zomato.databinding.EventSnippetBindingImpl;
import com.application.zomato.databinding.EventTimingBindingImpl;
import com.application.zomato.databinding.ExpertiseSubzoneItemBindingImpl;
import com.application.zomato.databinding.FailureStateBindingImpl;
import com.application.zomato.databinding.FaqSectionItemBindingImpl;
import com.application.zomato.databinding.FeedCardBinding;
import com.application.zomato.databinding.FeedItemBindingImpl;
import com.application.zomato.databinding.FeedListFragmentBinding;
import com.application.zomato.databinding.FloatingButtonBinding;
import com.application.zomato.databinding.FragmentGoldCartBinding;
import com.application.zomato.databinding.FragmentRestaurantBinding;
import com.application.zomato.databinding.FragmentVideoRecyclerViewBinding;
import com.application.zomato.databinding.GoldActivatedBindingImpl;
import com.application.zomato.databinding.GoldCardBindingImpl;
import com.application.zomato.databinding.GoldDisclaimerBindingImpl;
import com.application.zomato.databinding.GoldImageBindingImpl;
import com.application.zomato.databinding.GoldImageBindingImpl2;
import com.application.zomato.databinding.GoldPaymentSectionBindingImpl;
import com.application.zomato.databinding.HomeListItemBinding;
import com.application.zomato.databinding.GoldPromoSectionBindingImpl;
import com.application.zomato.databinding.GoldPurchaseBindingImpl;
import com.application.zomato.databinding.GoldTextViewItemBinding;
import com.application.zomato.databinding.GoldUnlockBinding;
import com.application.zomato.databinding.GoldVatNumberItemBindingImpl;
import com.application.zomato.databinding.HistoryBindingImpl;
import com.application.zomato.databinding.HomeBinding;
import com.application.zomato.databinding.IconCellBindingImpl;
import com.application.zomato.databinding.IconLabelGroupBinding;
import com.application.zomato.databinding.IconTextViewBindingImpl;
import com.application.zomato.databinding.InfinityCardBindingImpl;
import com.application.zomato.databinding.InfinityCartBindingImpl;
import com.application.zomato.databinding.InfinityCartSingleSelectBindingImpl;
import com.application.zomato.databinding.InfinityGoldBannerBindingImpl;
import com.application.zomato.databinding.InfinityHistoryBindingImpl;
import com.application.zomato.databinding.InfinityImageTitleSubTitleBindingImpl;
import com.application.zomato.databinding.InfinityReviewRatingBindingImpl;
import com.application.zomato.databinding.InfinityTitleSubTitleBindingImpl;
import com.application.zomato.databinding.InterstitialRatingBinding;
import com.application.zomato.databinding.ItemHomeCuisineItemBinding;
import com.application.zomato.databinding.ItemHomeRecommentdationHeaderBinding;
import com.application.zomato.databinding.RoundedIconItemBindingImpl;
import com.application.zomato.databinding.RoundedIconItemWithDividerBindingImpl;
import com.application.zomato.databinding.SearchPlanItemBinding;
import com.application.zomato.databinding.PlanSearchGuidelineBindingImpl;
import com.application.zomato.databinding.ItemResDetailCostBinding2;
import com.application.zomato.databinding.ItemResHistogramBarBinding;
import com.application.zomato.databinding.ItemResInfoBarBinding;
import com.application.zomato.databinding.ItemResRecommendedByCardBinding;
import com.application.zomato.databinding.ItemResReviewHighlightItemBinding;
import com.application.zomato.databinding.ItemResReviewHighlightsBinding;
import com.application.zomato.databinding.ItemResSectionFooterBinding;
import com.application.zomato.databinding.RestaurantActionBinding;
import com.application.zomato.databinding.ImageCardBinding;
import com.application.zomato.databinding.DateTimeCardBinding;
import com.application.zomato.databinding.ItemResVideoBinding2;
import com.application.zomato.databinding.ItemRestaurantReviewTagsPillsBinding;
import com.application.zomato.databinding.ItemSearchLabelBinding;
import com.application.zomato.databinding.ItemSeperatorBinding;
import com.application.zomato.databinding.ItemStatusCardResSuggestionBinding;
import com.application.zomato.databinding.DateStatusBindingImpl;
import com.application.zomato.databinding.ItemUserRecommendationBinding;
import com.application.zomato.databinding.ItemVerticalPlanBinding2;
import com.application.zomato.databinding.ItemVerticalPlanElementBinding;
import com.application.zomato.databinding.SearchItemBindingImpl;
import com.application.zomato.databinding.KeyValueBinding;
import com.application.zomato.databinding.LayoutCtlBindingImpl;
import com.application.zomato.databinding.EditorialReviewBindingImpl;
import com.application.zomato.databinding.LayoutEditorialReviewHeaderBinding;
import com.application.zomato.databinding.LayoutFawHomeButtonSnippetBinding;
import com.application.zomato.databinding.LayoutFeedBlogBinding;
import com.application.zomato.databinding.LayoutFeedPhotoBinding;
import com.application.zomato.databinding.LayoutFeedPhotosBinding2;
import com.application.zomato.databinding.LayoutFeedRatingBinding;
import com.application.zomato.databinding.LayoutFeedRestaurantSnippetBinding2;
import com.application.zomato.databinding.LayoutFeedReviewBinding;
import com.application.zomato.databinding.LayoutFeedReviewSnippetBinding2;
import com.application.zomato.databinding.LayoutFeedSocialSnippetBinding;
import com.application.zomato.databinding.LayoutFeedSubzoneExpertBinding;
import com.application.zomato.databinding.LayoutFlexboxTagsBinding2;
import com.application.zomato.databinding.LayoutGenericEventBinding;
import com.application.zomato.databinding.LayoutGoldVideoBinding;
import com.application.zomato.databinding.LayoutIconButtonBinding;
import com.application.zomato.databinding.LayoutImageSelectionBinding;
import com.application.zomato.databinding.LayoutInfinitySearchFooterBinding;
import com.application.zomato.databinding.LayoutLoaderErrorBinding2;
import com.application.zomato.databinding.ListItemButtonBindingImpl;
import com.application.zomato.databinding.ListItemCheckBoxBindingImpl;
import com.application.zomato.databinding.ListItemFooterBindingImpl;
import com.application.zomato.databinding.ListItemInfinityHomeBinding2;
import com.application.zomato.databinding.ListItemInfinityQrBinding2;
import com.application.zomato.databinding.ListItemInfinityRatingBinding2;
import com.application.zomato.databinding.ListItemResMealBindingImpl;
import com.application.zomato.databinding.ListItemSlidingTabBindingImpl;
import com.application.zomato.databinding.ListItemSpaceBindingImpl;
import com.application.zomato.databinding.ListItemTextBindingImpl;
import com.application.zomato.databinding.LoginBackgroundBinding;
import com.application.zomato.databinding.MealBookDateTimeBinding;
import com.application.zomato.databinding.MembershipHeaderBindingImpl;
import com.application.zomato.databinding.MoreRepliesViewBindingImpl;
import com.application.zomato.databinding.NitroItemBinding;
import com.application.zomato.databinding.NitroSelectCityMsgItemBindingImpl;
import com.application.zomato.databinding.NoSlotBinding;
import com.application.zomato.databinding.NpsRatingBindingImpl;
import com.application.zomato.databinding.ActivityNpsReviewBindingImpl;
import com.application.zomato.databinding.NpsReviewBinding;
import com.application.zomato.databinding.NpsReviewBindingImpl;
import com.application.zomato.databinding.NpsReviewBindingImpl2;
import com.application.zomato.databinding.OptionSelectKeyValueBinding;
import com.application.zomato.databinding.OtpVerificationFragmentBindingImpl;
import com.application.zomato.databinding.OverlayBinding;
import com.application.zomato.databinding.PageHeaderTabsBindingImpl;
import com.application.zomato.databinding.ParagraphItemBindingImpl;
import com.application.zomato.databinding.PhoneVerificationBindingImpl;
import com.application.zomato.databinding.PhotoRowBindingImpl;
import com.application.zomato.databinding.PinMapBinding;
import com.application.zomato.databinding.PlanPageBinding;
import com.application.zomato.databinding.PlanSearchBindingImpl;
import com.application.zomato.databinding.PlanStoryBindingImpl;
import com.application.zomato.databinding.PlanTutorialBindingImpl;
import com.application.zomato.databinding.PredictedLocationBindingImpl;
import com.application.zomato.databinding.ProfileBindingImpl;
import com.application.zomato.databinding.ProfileFrameBindingImpl;
import com.application.zomato.databinding.ProfileHeaderBindingImpl;
import com.application.zomato.databinding.ProfileTagBindingImpl;
import com.application.zomato.databinding.RatingBindingImpl;
import com.application.zomato.databinding.RatingSnippetBindingImpl;
import com.application.zomato.databinding.RecyclerviewOverlayContainerBinding;
import com.application.zomato.databinding.RedUnlockBottomSheetBinding2;
import com.application.zomato.databinding.ResInfoBarButtonLayoutBinding;
import com.application.zomato.databinding.ResRatingBindingImpl;
import com.application.zomato.databinding.ResRatingHistogramBindingImpl;
import com.application.zomato.databinding.ResRatingStreakBindingImpl;
import com.application.zomato.databinding.RestaurantContactActionsBinding;
import com.application.zomato.databinding.RestaurantItemBinding;
import com.application.zomato.databinding.RestaurantTagAltBindingImpl;
import com.application.zomato.databinding.RestaurantTagBindingImpl;
import com.application.zomato.databinding.RestaurantTextBinding;
import com.application.zomato.databinding.ReviewActionBinding;
import com.application.zomato.databinding.ReviewDisplayFragmentBinding;
import com.application.zomato.databinding.ReviewSearchFragmentBinding;
import com.application.zomato.databinding.ReviewSnippetBinding;
import com.application.zomato.databinding.ReviewSocialActionSnippetBinding2;
import com.application.zomato.databinding.ReviewTagSearchLayoutBinding;
import com.application.zomato.databinding.ReviewTextSnippetLayoutBinding2;
import com.application.zomato.databinding.RoundedImageBindingImpl;
import com.application.zomato.databinding.SearchEventsBinding;
import com.application.zomato.databinding.SectionHeaderCentreAlignedBindingImpl;
import com.application.zomato.databinding.SectionHeaderWithImageBindingImpl;
import com.application.zomato.databinding.ShimmerTabsBinding;
import com.application.zomato.databinding.ShimmerTitleBindingImpl;
import com.application.zomato.databinding.ShimmerViewBinding;
import com.application.zomato.databinding.SingleFrameBindingImpl;
import com.application.zomato.databinding.SmallRestaurantSnippetBindingImpl;
import com.application.zomato.databinding.SneakPeekHeaderBindingImpl;
import com.application.zomato.databinding.SnippetRestaurantBinding;
import com.application.zomato.databinding.SocialHeaderBindingImpl;
import com.application.zomato.databinding.SuspendedPlanSectionBindingImpl;
import com.application.zomato.databinding.TrendingPostBindingImpl;
import com.application.zomato.databinding.TrustworthyItemBindingImpl;
import com.application.zomato.databinding.UnlockItemBinding;
import com.application.zomato.databinding.UpdateBannerBindingImpl;
import com.application.zomato.databinding.UserCoverBinding;
import com.application.zomato.databinding.UserProfileHeaderBindingImpl;
import com.application.zomato.databinding.VideoContainerBindingImpl;
import com.application.zomato.databinding.WhoToFollowViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers only for layouts registered in its own two tables. For any other layout id,
 * getDataBinder returns null, and for any other tag, getLayoutId returns 0; neither throws, so the
 * caller can ask another mapper. Exceptions are reserved for a known layout whose view has a null
 * tag or a tag naming a different layout. Adding a layout means keeping four places in step: a new
 * LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the helper chosen by (id - 1)
 * / 50, and an sKeys entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder reads 0 as "not a layout of this module", so no real layout may take that
   * value. The ids run without gaps up to 201, in the same order as the put calls below. Each id's
   * helper is (id - 1) / 50; for this first id that is 0 / 50 = 0, which is
   * internalGetViewDataBinder0.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYCHOOSERESTAURANT = 2;

  private static final int LAYOUT_ACTIVITYDAILYNTEXTMENU = 3;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 4;

  private static final int LAYOUT_ACTIVITYEDITORIALREVIEW = 5;

  private static final int LAYOUT_ACTIVITYGOLDRATING = 6;

  private static final int LAYOUT_ACTIVITYGOLDUNLOCK = 7;

  /**
   * Id 8 goes to helper 0, since (8 - 1) / 50 is 0 in integer division. The value is only a switch
   * label and a lookup-table value; it is never passed to a binding constructor.
   */
  private static final int LAYOUT_ACTIVITYHOME = 8;

  private static final int LAYOUT_ACTIVITYINFINITYBOOKING = 9;

  private static final int LAYOUT_ACTIVITYINFINITYCONFIRMATION = 10;

  private static final int LAYOUT_ACTIVITYINFINITYHISTORY = 11;

  private static final int LAYOUT_ACTIVITYINFINITYRATING = 12;

  private static final int LAYOUT_ACTIVITYMEALCART = 13;

  private static final int LAYOUT_ACTIVITYNITROBOOKMARKS = 14;

  private static final int LAYOUT_ACTIVITYNITROFEED = 15;

  private static final int LAYOUT_ACTIVITYNPSREVIEW = 16;

  /**
   * Id 17 is served by SingleFrameBindingImpl, a class that no other case constructs. So a
   * layout's binding class cannot be inferred from its constant's name; it has to be read from the
   * matching case body.
   */
  private static final int LAYOUT_ACTIVITYREVIEWDISPLAY = 17;

  private static final int LAYOUT_ACTIVITYTABBEDRESTAURANT = 18;

  private static final int LAYOUT_ACTIVITYUSERFOLLOW = 19;

  private static final int LAYOUT_ACTIVITYUSERPROFILE = 20;

  private static final int LAYOUT_BOTTOMSHEETCANCELLATIONREASON = 21;

  private static final int LAYOUT_BOTTOMSHEETINFINITYCART = 22;

  private static final int LAYOUT_BOTTOMSHEETMULTILINEVIEW = 23;

  private static final int LAYOUT_BOTTOMSHEETPAYMENTINFO = 24;

  /**
   * Id 25 builds BrunchPageBindingImpl, although the layout is buffet_details_layout. Renaming
   * either side means checking the import, the case body, the tag literal and the exception text
   * together. Only the class reference is checked at build time; the string literals are not.
   */
  private static final int LAYOUT_BUFFETDETAILSLAYOUT = 25;

  private static final int LAYOUT_CHEFDETAILITEM = 26;

  private static final int LAYOUT_COLLECTIONHEADERTITLESUBTITLE = 27;

  private static final int LAYOUT_COMMENTVIEW = 28;

  private static final int LAYOUT_EDITORIALBUTTON = 29;

  private static final int LAYOUT_EDITORIALPHOTOSVIEWPAGER = 30;

  private static final int LAYOUT_EXPERTISESUBZONEITEMVM = 31;

  private static final int LAYOUT_FAQSECTIONITEM = 32;

  private static final int LAYOUT_FRAGMENTCOVERPHOTO = 33;

  private static final int LAYOUT_FRAGMENTDAILYNTEXTMENU = 34;

  private static final int LAYOUT_FRAGMENTEVENTLIST = 35;

  private static final int LAYOUT_FRAGMENTFEEDLIST = 36;

  private static final int LAYOUT_FRAGMENTFOODATWORKCONTENT = 37;

  private static final int LAYOUT_FRAGMENTGOLDCART = 38;

  private static final int LAYOUT_FRAGMENTRESTAURANT = 39;

  private static final int LAYOUT_FRAGMENTVIDEORECYCLERVIEW = 40;

  /**
   * Id 41 lies well inside helper 0's range: (41 - 1) / 50 = 0. Ids near a boundary of 50 need the
   * most care when renumbering, because one step can move a layout into the next helper.
   */
  private static final int LAYOUT_GOLDMEMBERSHIPBANNER = 41;

  private static final int LAYOUT_GOLDPLANFRAGMENT = 42;

  private static final int LAYOUT_GOLDPROFILEHEADER = 43;

  private static final int LAYOUT_HOMEUSERFRAGMENT = 44;

  private static final int LAYOUT_HORIZONTALDEEPLINKBUTTONLAYOUT = 45;

  private static final int LAYOUT_HORIZONTALDEEPLINKBUTTONLISTLAYOUT = 46;

  private static final int LAYOUT_ITEMBULLETTV = 47;

  private static final int LAYOUT_ITEMCHOOSERESTAURANT = 48;

  private static final int LAYOUT_ITEMENTERCODESNIPPET = 49;

  /**
   * Id 50 is the last id served by internalGetViewDataBinder0: (50 - 1) / 50 = 49 / 50 = 0. If
   * this value were raised by one without moving the case, getDataBinder would route it to
   * internalGetViewDataBinder1. That switch has no matching label, so the result would be a silent
   * null.
   */
  private static final int LAYOUT_ITEMGOLDIMAGE = 50;

  /**
   * Id 51 is the first id of internalGetViewDataBinder1, since (51 - 1) / 50 = 1. Each helper
   * covers fifty consecutive ids: 1 to 50, 51 to 100, 101 to 150 and 151 to 200, with 201 alone in
   * the fifth.
   */
  private static final int LAYOUT_ITEMHOMECUISINEITEM = 51;

  private static final int LAYOUT_ITEMHOMERECOMMENTDATIONHEADER = 52;

  private static final int LAYOUT_ITEMHOMESMALLCARD = 53;

  private static final int LAYOUT_ITEMHOMESMALLCARDBOTTOMTITLE = 54;

  private static final int LAYOUT_ITEMHORIZONTALPLAN = 55;

  private static final int LAYOUT_ITEMICONLABEL = 56;

  private static final int LAYOUT_ITEMICONLABELCHILDLAYOUT = 57;

  private static final int LAYOUT_ITEMPLANHEADER = 58;

  private static final int LAYOUT_ITEMPLANSEARCH = 59;

  private static final int LAYOUT_ITEMPLANSTORY = 60;

  private static final int LAYOUT_ITEMPLANTUTORIAL = 61;

  private static final int LAYOUT_ITEMPREDICTEDLOCATION = 62;

  private static final int LAYOUT_ITEMRESDETAILCOST = 63;

  private static final int LAYOUT_ITEMRESHISTOGRAMBAR = 64;

  private static final int LAYOUT_ITEMRESINFOBAR = 65;

  private static final int LAYOUT_ITEMRESINTERSTIALRATINGBLOCK = 66;

  private static final int LAYOUT_ITEMRESRATING = 67;

  private static final int LAYOUT_ITEMRESRATINGHISTOGRAM = 68;

  private static final int LAYOUT_ITEMRESRATINGSTREAK = 69;

  private static final int LAYOUT_ITEMRESRECOMMENDEDBYCARD = 70;

  private static final int LAYOUT_ITEMRESREVIEWHIGHLIGHTITEM = 71;

  private static final int LAYOUT_ITEMRESREVIEWHIGHLIGHTS = 72;

  private static final int LAYOUT_ITEMRESSECTIONFOOTER = 73;

  private static final int LAYOUT_ITEMRESSECTIONHEADER = 74;

  private static final int LAYOUT_ITEMRESSIMILARRESTAURANTS = 75;

  private static final int LAYOUT_ITEMRESTRUSTWORTHYLAYOUT = 76;

  private static final int LAYOUT_ITEMRESUPCOMINGBOOKING = 77;

  private static final int LAYOUT_ITEMRESUPDATEBANNER = 78;

  private static final int LAYOUT_ITEMRESVIDEO = 79;

  private static final int LAYOUT_ITEMRESTAURANTREVIEWTAGSPILLS = 80;

  private static final int LAYOUT_ITEMSEARCHLABEL = 81;

  private static final int LAYOUT_ITEMSEPERATOR = 82;

  private static final int LAYOUT_ITEMSTATUSCARDRESSUGGESTION = 83;

  private static final int LAYOUT_ITEMSUSPENDEDPLANSECTION = 84;

  private static final int LAYOUT_ITEMUPCOMINGTABLEBOOKING = 85;

  private static final int LAYOUT_ITEMUSERRECOMMENDATION = 86;

  private static final int LAYOUT_ITEMVERTICALPLAN = 87;

  private static final int LAYOUT_ITEMVERTICALPLANELEMENT = 88;

  private static final int LAYOUT_ITEMVERTICALPLANSEARCH = 89;

  private static final int LAYOUT_LAYOUTCTL = 90;

  private static final int LAYOUT_LAYOUTDATEPICKERITEM = 91;

  private static final int LAYOUT_LAYOUTDRAWER = 92;

  private static final int LAYOUT_LAYOUTDRAWERFOOTER = 93;

  private static final int LAYOUT_LAYOUTDRAWERHEADER = 94;

  private static final int LAYOUT_LAYOUTDUMMY = 95;

  private static final int LAYOUT_LAYOUTEDITORIALREVIEWHEADER = 96;

  private static final int LAYOUT_LAYOUTEVENTSNIPPET = 97;

  private static final int LAYOUT_LAYOUTEVENTTIMING = 98;

  private static final int LAYOUT_LAYOUTFAWHOMEBUTTONSNIPPET = 99;

  /**
   * Id 100 closes the second helper: (100 - 1) / 50 = 99 / 50 = 1, so layout_feed_blog is handled
   * in internalGetViewDataBinder1.
   */
  private static final int LAYOUT_LAYOUTFEEDBLOG = 100;

  /**
   * Id 101 opens the third helper: (101 - 1) / 50 = 2. So layout_feed_photo is handled in
   * internalGetViewDataBinder2, even though it comes right after layout_feed_blog in name order.
   */
  private static final int LAYOUT_LAYOUTFEEDPHOTO = 101;

  private static final int LAYOUT_LAYOUTFEEDPHOTOS = 102;

  private static final int LAYOUT_LAYOUTFEEDRATING = 103;

  private static final int LAYOUT_LAYOUTFEEDRESTAURANTSNIPPET = 104;

  private static final int LAYOUT_LAYOUTFEEDREVIEW = 105;

  private static final int LAYOUT_LAYOUTFEEDREVIEWSNIPPET = 106;

  private static final int LAYOUT_LAYOUTFEEDSOCIALSNIPPET = 107;

  private static final int LAYOUT_LAYOUTFEEDSUBZONEEXPERT = 108;

  private static final int LAYOUT_LAYOUTFLEXBOXTAGS = 109;

  private static final int LAYOUT_LAYOUTGENERICEVENT = 110;

  private static final int LAYOUT_LAYOUTGOLDACTIVATED = 111;

  private static final int LAYOUT_LAYOUTGOLDCARD = 112;

  private static final int LAYOUT_LAYOUTGOLDDISCLAIMER = 113;

  private static final int LAYOUT_LAYOUTGOLDIMAGE = 114;

  private static final int LAYOUT_LAYOUTGOLDPLANRES = 115;

  private static final int LAYOUT_LAYOUTGOLDRENEWAL = 116;

  private static final int LAYOUT_LAYOUTGOLDTEXTVIEW = 117;

  private static final int LAYOUT_LAYOUTGOLDUSERPROFILE = 118;

  private static final int LAYOUT_LAYOUTGOLDVIDEO = 119;

  private static final int LAYOUT_LAYOUTICONBUTTON = 120;

  private static final int LAYOUT_LAYOUTIMAGESELECTION = 121;

  private static final int LAYOUT_LAYOUTINFINITYSEARCHFOOTER = 122;

  private static final int LAYOUT_LAYOUTLOADERERROR = 123;

  private static final int LAYOUT_LAYOUTMAGICCELL = 124;

  private static final int LAYOUT_LAYOUTMERCHANTPOSTBOOKMARK = 125;

  private static final int LAYOUT_LAYOUTPGFAILURE = 126;

  private static final int LAYOUT_LAYOUTPHONEVERIFICATION = 127;

  private static final int LAYOUT_LAYOUTPHOTOROW = 128;

  private static final int LAYOUT_LAYOUTPOSTSOCIALHEADER = 129;

  private static final int LAYOUT_LAYOUTRATINGSNIPPET = 130;

  private static final int LAYOUT_LAYOUTRESBEENHERE = 131;

  private static final int LAYOUT_LAYOUTREVIEWDRAFTITEM = 132;

  private static final int LAYOUT_LAYOUTREVIEWRATING = 133;

  private static final int LAYOUT_LAYOUTROUNDEDIMAGE = 134;

  private static final int LAYOUT_LAYOUTSECTIONHEADERCENTREALIGNED = 135;

  private static final int LAYOUT_LAYOUTSECTIONHEADERWITHIMAGE = 136;

  private static final int LAYOUT_LAYOUTSMALLRESTAURANTSNIPPET = 137;

  private static final int LAYOUT_LAYOUTTAG = 138;

  private static final int LAYOUT_LAYOUTTAGEVENTLISTING = 139;

  private static final int LAYOUT_LAYOUTTRENDINGPOST = 140;

  private static final int LAYOUT_LAYOUTVIDEORECYCLERVIEW = 141;

  private static final int LAYOUT_LAYOUTVIDEOSNIPPET = 142;

  private static final int LAYOUT_LISTITEMBUTTON = 143;

  private static final int LAYOUT_LISTITEMCHECKBOX = 144;

  private static final int LAYOUT_LISTITEMDUMMY = 145;

  private static final int LAYOUT_LISTITEMFOOTER = 146;

  private static final int LAYOUT_LISTITEMGOLDPAYMENTSECTION = 147;

  private static final int LAYOUT_LISTITEMGOLDPROMOSECTION = 148;

  private static final int LAYOUT_LISTITEMGOLDPURCHASE = 149;

  /**
   * Id 150 is the last id of internalGetViewDataBinder2: (150 - 1) / 50 = 149 / 50 = 2.
   */
  private static final int LAYOUT_LISTITEMGOLDVATNUMBER = 150;

  /**
   * Id 151 starts internalGetViewDataBinder3: (151 - 1) / 50 = 3. That helper holds fifty cases,
   * the same count as each of the first three.
   */
  private static final int LAYOUT_LISTITEMIMAGETITLESUBTITLE = 151;

  private static final int LAYOUT_LISTITEMINFINITYCARD = 152;

  private static final int LAYOUT_LISTITEMINFINITYCART = 153;

  private static final int LAYOUT_LISTITEMINFINITYCARTSINGLESELECT = 154;

  private static final int LAYOUT_LISTITEMINFINITYGOLDBANNER = 155;

  private static final int LAYOUT_LISTITEMINFINITYHISTORY = 156;

  private static final int LAYOUT_LISTITEMINFINITYHOME = 157;

  private static final int LAYOUT_LISTITEMINFINITYQR = 158;

  private static final int LAYOUT_LISTITEMINFINITYRATING = 159;

  private static final int LAYOUT_LISTITEMKEYVALUE = 160;

  private static final int LAYOUT_LISTITEMMEALHORPICKER = 161;

  private static final int LAYOUT_LISTITEMNOBOOKING = 162;

  private static final int LAYOUT_LISTITEMOPTIONKEYVALUE = 163;

  private static final int LAYOUT_LISTITEMRESCONTACT = 164;

  private static final int LAYOUT_LISTITEMRESMEAL = 165;

  private static final int LAYOUT_LISTITEMSLIDINGTAB = 166;

  private static final int LAYOUT_LISTITEMSPACE = 167;

  private static final int LAYOUT_LISTITEMTEXT = 168;

  private static final int LAYOUT_LISTITEMTITLESUBTITLEVALUE = 169;

  private static final int LAYOUT_MEMBERSHIPHEADER = 170;

  private static final int LAYOUT_MOREREPLIESVIEW = 171;

  private static final int LAYOUT_NITROSELECTCITYMSGITEM = 172;

  private static final int LAYOUT_NPSREVIEWPAGEITEMSFRAGMENT = 173;

  private static final int LAYOUT_OTPVERIFICATIONFRAGMENT = 174;

  private static final int LAYOUT_PARAGRAPHITEMLAYOUT = 175;

  private static final int LAYOUT_POSTSOCIALVIEW = 176;

  private static final int LAYOUT_PROFILEFRAGMENT = 177;

  private static final int LAYOUT_RATINGBUTTONITEM = 178;

  /**
   * Id 179 is the only layout that the View[] overload of getDataBinder recognises. The
   * single-view overload still reaches it through internalGetViewDataBinder3, which wraps the lone
   * view in a one-element array because NpsRatingBindingImpl is built from a View array.
   */
  private static final int LAYOUT_RATINGSCALEITEMVIEW = 179;

  private static final int LAYOUT_RECYCLERVIEWOVERLAYCONTAINER = 180;

  private static final int LAYOUT_REDUNLOCKBOTTOMSHEET = 181;

  private static final int LAYOUT_RESINFOBARBUTTONLAYOUT = 182;

  private static final int LAYOUT_RESTAURANTITEM = 183;

  private static final int LAYOUT_REVIEWDISPLAYFRAGMENT = 184;

  private static final int LAYOUT_REVIEWSEARCHFRAGMENT = 185;

  private static final int LAYOUT_REVIEWSOCIALACTIONSNIPPET = 186;

  private static final int LAYOUT_REVIEWTAGSEARCHLAYOUT = 187;

  private static final int LAYOUT_REVIEWTEXTSNIPPETLAYOUT = 188;

  private static final int LAYOUT_SEARCHPAGELAYOUT = 189;

  private static final int LAYOUT_SEARCHPAGEREVIEWTAG = 190;

  private static final int LAYOUT_SHIMMERLAYOUT = 191;

  private static final int LAYOUT_SHIMMERRESTAURANTFOOTER = 192;

  private static final int LAYOUT_SHIMMERRESTAURANTFOOTERNEW = 193;

  private static final int LAYOUT_SHIMMERRESTAURANTHEADER = 194;

  private static final int LAYOUT_SNEAKPEEKHEADER = 195;

  private static final int LAYOUT_TILEPROFILEHEADERBUSINESSACTION = 196;

  private static final int LAYOUT_TILEPROFILEHEADEREXPERTISEPILL = 197;

  private static final int LAYOUT_USERBEENHEREITEM = 198;

  private static final int LAYOUT_USERPROFILEHEADER = 199;

  /**
   * Id 200 ends internalGetViewDataBinder3: (200 - 1) / 50 = 199 / 50 = 3.
   */
  private static final int LAYOUT_USERREVIEWSNIPPET = 200;

  /**
   * Id 201 is the highest internal id and the only one for which (id - 1) / 50 = 4, so
   * internalGetViewDataBinder4 is a single if rather than a switch. Ids 202 to 250 would also land
   * on index 4. Id 251 would give index 5, which getDataBinder's switch has no case for, so it
   * would return null.
   */
  private static final int LAYOUT_WHOTOFOLLOWVIEW = 201;

  /**
   * Maps R.layout resource ids to the dense internal ids above. The argument 201 matches the
   * number of put calls and only pre-sizes the array. SparseIntArray keeps its keys sorted, so get
   * is a binary search, and a key that was never put returns 0. If a layout id were put twice,
   * only the later internal id would be kept.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(201);

  static {
    // Runs once, when the class is initialised, before any method can read the table. Each
    // R.layout constant is the app's resource id for that layout. The order of the puts only
    // mirrors the constant order; it does not affect lookups, because the array sorts its keys
    // itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_restaurant, LAYOUT_ACTIVITYCHOOSERESTAURANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daily_n_text_menu, LAYOUT_ACTIVITYDAILYNTEXTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_editorial_review, LAYOUT_ACTIVITYEDITORIALREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gold_rating, LAYOUT_ACTIVITYGOLDRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gold_unlock, LAYOUT_ACTIVITYGOLDUNLOCK);
    // Example entry: getDataBinder with R.layout.activity_home finds 8 here. (8 - 1) / 50 = 0 then
    // selects internalGetViewDataBinder0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_infinity_booking, LAYOUT_ACTIVITYINFINITYBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_infinity_confirmation, LAYOUT_ACTIVITYINFINITYCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_infinity_history, LAYOUT_ACTIVITYINFINITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_infinity_rating, LAYOUT_ACTIVITYINFINITYRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meal_cart, LAYOUT_ACTIVITYMEALCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nitro_bookmarks, LAYOUT_ACTIVITYNITROBOOKMARKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nitro_feed, LAYOUT_ACTIVITYNITROFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nps_review, LAYOUT_ACTIVITYNPSREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review_display, LAYOUT_ACTIVITYREVIEWDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tabbed_restaurant, LAYOUT_ACTIVITYTABBEDRESTAURANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_follow, LAYOUT_ACTIVITYUSERFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_profile, LAYOUT_ACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_cancellation_reason, LAYOUT_BOTTOMSHEETCANCELLATIONREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_infinity_cart, LAYOUT_BOTTOMSHEETINFINITYCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_multiline_view, LAYOUT_BOTTOMSHEETMULTILINEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_payment_info, LAYOUT_BOTTOMSHEETPAYMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buffet_details_layout, LAYOUT_BUFFETDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chef_detail_item, LAYOUT_CHEFDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_header_title_subtitle, LAYOUT_COLLECTIONHEADERTITLESUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_view, LAYOUT_COMMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editorial_button, LAYOUT_EDITORIALBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editorial_photos_view_pager, LAYOUT_EDITORIALPHOTOSVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expertise_subzone_item_vm, LAYOUT_EXPERTISESUBZONEITEMVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.faq_section_item, LAYOUT_FAQSECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cover_photo, LAYOUT_FRAGMENTCOVERPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_daily_n_text_menu, LAYOUT_FRAGMENTDAILYNTEXTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event_list, LAYOUT_FRAGMENTEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_list, LAYOUT_FRAGMENTFEEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_food_at_work_content, LAYOUT_FRAGMENTFOODATWORKCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gold_cart, LAYOUT_FRAGMENTGOLDCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_restaurant, LAYOUT_FRAGMENTRESTAURANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_recycler_view, LAYOUT_FRAGMENTVIDEORECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gold_membership_banner, LAYOUT_GOLDMEMBERSHIPBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gold_plan_fragment, LAYOUT_GOLDPLANFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gold_profile_header, LAYOUT_GOLDPROFILEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_user_fragment, LAYOUT_HOMEUSERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.horizontal_deeplink_button_layout, LAYOUT_HORIZONTALDEEPLINKBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.horizontal_deeplink_button_list_layout, LAYOUT_HORIZONTALDEEPLINKBUTTONLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bullet_tv, LAYOUT_ITEMBULLETTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_restaurant, LAYOUT_ITEMCHOOSERESTAURANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_enter_code_snippet, LAYOUT_ITEMENTERCODESNIPPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gold_image, LAYOUT_ITEMGOLDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_cuisine_item, LAYOUT_ITEMHOMECUISINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_recommentdation_header, LAYOUT_ITEMHOMERECOMMENTDATIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_small_card, LAYOUT_ITEMHOMESMALLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_small_card_bottom_title, LAYOUT_ITEMHOMESMALLCARDBOTTOMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_horizontal_plan, LAYOUT_ITEMHORIZONTALPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icon_label, LAYOUT_ITEMICONLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icon_label_child_layout, LAYOUT_ITEMICONLABELCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_header, LAYOUT_ITEMPLANHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_search, LAYOUT_ITEMPLANSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_story, LAYOUT_ITEMPLANSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_plan_tutorial, LAYOUT_ITEMPLANTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_predicted_location, LAYOUT_ITEMPREDICTEDLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_detail_cost, LAYOUT_ITEMRESDETAILCOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_histogram_bar, LAYOUT_ITEMRESHISTOGRAMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_info_bar, LAYOUT_ITEMRESINFOBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_interstial_rating_block, LAYOUT_ITEMRESINTERSTIALRATINGBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_rating, LAYOUT_ITEMRESRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_rating_histogram, LAYOUT_ITEMRESRATINGHISTOGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_rating_streak, LAYOUT_ITEMRESRATINGSTREAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_recommended_by_card, LAYOUT_ITEMRESRECOMMENDEDBYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_review_highlight_item, LAYOUT_ITEMRESREVIEWHIGHLIGHTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_review_highlights, LAYOUT_ITEMRESREVIEWHIGHLIGHTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_section_footer, LAYOUT_ITEMRESSECTIONFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_section_header, LAYOUT_ITEMRESSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_similar_restaurants, LAYOUT_ITEMRESSIMILARRESTAURANTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_trustworthy_layout, LAYOUT_ITEMRESTRUSTWORTHYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_upcoming_booking, LAYOUT_ITEMRESUPCOMINGBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_update_banner, LAYOUT_ITEMRESUPDATEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_video, LAYOUT_ITEMRESVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_restaurant_review_tags_pills, LAYOUT_ITEMRESTAURANTREVIEWTAGSPILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_label, LAYOUT_ITEMSEARCHLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_seperator, LAYOUT_ITEMSEPERATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_status_card_res_suggestion, LAYOUT_ITEMSTATUSCARDRESSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_suspended_plan_section, LAYOUT_ITEMSUSPENDEDPLANSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upcoming_table_booking, LAYOUT_ITEMUPCOMINGTABLEBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_recommendation, LAYOUT_ITEMUSERRECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_plan, LAYOUT_ITEMVERTICALPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_plan_element, LAYOUT_ITEMVERTICALPLANELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_plan_search, LAYOUT_ITEMVERTICALPLANSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ctl, LAYOUT_LAYOUTCTL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_date_picker_item, LAYOUT_LAYOUTDATEPICKERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drawer, LAYOUT_LAYOUTDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drawer_footer, LAYOUT_LAYOUTDRAWERFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drawer_header, LAYOUT_LAYOUTDRAWERHEADER);
    // layout_dummy gets id 95, so it is dispatched to internalGetViewDataBinder1. The similarly
    // named list_item_dummy gets id 145 and goes to internalGetViewDataBinder2. The two are
    // separate keys with separate binding classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dummy, LAYOUT_LAYOUTDUMMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_editorial_review_header, LAYOUT_LAYOUTEDITORIALREVIEWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_event_snippet, LAYOUT_LAYOUTEVENTSNIPPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_event_timing, LAYOUT_LAYOUTEVENTTIMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_faw_home_button_snippet, LAYOUT_LAYOUTFAWHOMEBUTTONSNIPPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_blog, LAYOUT_LAYOUTFEEDBLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_photo, LAYOUT_LAYOUTFEEDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_photos, LAYOUT_LAYOUTFEEDPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_rating, LAYOUT_LAYOUTFEEDRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_restaurant_snippet, LAYOUT_LAYOUTFEEDRESTAURANTSNIPPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_review, LAYOUT_LAYOUTFEEDREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_review_snippet, LAYOUT_LAYOUTFEEDREVIEWSNIPPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_social_snippet, LAYOUT_LAYOUTFEEDSOCIALSNIPPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feed_subzone_expert, LAYOUT_LAYOUTFEEDSUBZONEEXPERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_flexbox_tags, LAYOUT_LAYOUTFLEXBOXTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_generic_event, LAYOUT_LAYOUTGENERICEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gold_activated, LAYOUT_LAYOUTGOLDACTIVATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gold_card, LAYOUT_LAYOUTGOLDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gold_disclaimer, LAYOUT_LAYOUTGOLDDISCLAIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gold_image, LAYOUT_LAYOUTGOLDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gold_plan_res, LAYOUT_LAYOUTGOLDPLANRES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gold_renewal, LAYOUT_LAYOUTGOLDRENEWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gold_text_view, LAYOUT_LAYOUTGOLDTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gold_user_profile, LAYOUT_LAYOUTGOLDUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gold_video, LAYOUT_LAYOUTGOLDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_icon_button, LAYOUT_LAYOUTICONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_selection, LAYOUT_LAYOUTIMAGESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_infinity_search_footer, LAYOUT_LAYOUTINFINITYSEARCHFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loader_error, LAYOUT_LAYOUTLOADERERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_magic_cell, LAYOUT_LAYOUTMAGICCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_merchant_post_bookmark, LAYOUT_LAYOUTMERCHANTPOSTBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pg_failure, LAYOUT_LAYOUTPGFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_phone_verification, LAYOUT_LAYOUTPHONEVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_photo_row, LAYOUT_LAYOUTPHOTOROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_social_header, LAYOUT_LAYOUTPOSTSOCIALHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rating_snippet, LAYOUT_LAYOUTRATINGSNIPPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_res_been_here, LAYOUT_LAYOUTRESBEENHERE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_review_draft_item, LAYOUT_LAYOUTREVIEWDRAFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_review_rating, LAYOUT_LAYOUTREVIEWRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rounded_image, LAYOUT_LAYOUTROUNDEDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_section_header_centre_aligned, LAYOUT_LAYOUTSECTIONHEADERCENTREALIGNED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_section_header_with_image, LAYOUT_LAYOUTSECTIONHEADERWITHIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_small_restaurant_snippet, LAYOUT_LAYOUTSMALLRESTAURANTSNIPPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tag, LAYOUT_LAYOUTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tag_event_listing, LAYOUT_LAYOUTTAGEVENTLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trending_post, LAYOUT_LAYOUTTRENDINGPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_recycler_view, LAYOUT_LAYOUTVIDEORECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_snippet, LAYOUT_LAYOUTVIDEOSNIPPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_button, LAYOUT_LISTITEMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_check_box, LAYOUT_LISTITEMCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_dummy, LAYOUT_LISTITEMDUMMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_footer, LAYOUT_LISTITEMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_gold_payment_section, LAYOUT_LISTITEMGOLDPAYMENTSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_gold_promo_section, LAYOUT_LISTITEMGOLDPROMOSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_gold_purchase, LAYOUT_LISTITEMGOLDPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_gold_vat_number, LAYOUT_LISTITEMGOLDVATNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_image_title_subtitle, LAYOUT_LISTITEMIMAGETITLESUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_infinity_card, LAYOUT_LISTITEMINFINITYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_infinity_cart, LAYOUT_LISTITEMINFINITYCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_infinity_cart_single_select, LAYOUT_LISTITEMINFINITYCARTSINGLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_infinity_gold_banner, LAYOUT_LISTITEMINFINITYGOLDBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_infinity_history, LAYOUT_LISTITEMINFINITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_infinity_home, LAYOUT_LISTITEMINFINITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_infinity_qr, LAYOUT_LISTITEMINFINITYQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_infinity_rating, LAYOUT_LISTITEMINFINITYRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_key_value, LAYOUT_LISTITEMKEYVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_meal_hor_picker, LAYOUT_LISTITEMMEALHORPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_no_booking, LAYOUT_LISTITEMNOBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_option_key_value, LAYOUT_LISTITEMOPTIONKEYVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_res_contact, LAYOUT_LISTITEMRESCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_res_meal, LAYOUT_LISTITEMRESMEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_sliding_tab, LAYOUT_LISTITEMSLIDINGTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_space, LAYOUT_LISTITEMSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_text, LAYOUT_LISTITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_title_subtitle_value, LAYOUT_LISTITEMTITLESUBTITLEVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.membership_header, LAYOUT_MEMBERSHIPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_replies_view, LAYOUT_MOREREPLIESVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nitro_select_city_msg_item, LAYOUT_NITROSELECTCITYMSGITEM);
    // Id 173 is paired here, while rating_button_item two entries below is paired to 178. The
    // bindings for these two layouts are NpsReviewBindingImpl and NpsReviewBindingImpl2, which
    // differ only by a suffix.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nps_review_page_items_fragment, LAYOUT_NPSREVIEWPAGEITEMSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.otp_verification_fragment, LAYOUT_OTPVERIFICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paragraph_item_layout, LAYOUT_PARAGRAPHITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_social_view, LAYOUT_POSTSOCIALVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_fragment, LAYOUT_PROFILEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_button_item, LAYOUT_RATINGBUTTONITEM);
    // Registering rating_scale_item_view here is what lets both getDataBinder overloads find it.
    // The array overload checks this same table before reaching its own one-case switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_scale_item_view, LAYOUT_RATINGSCALEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_overlay_container, LAYOUT_RECYCLERVIEWOVERLAYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.red_unlock_bottom_sheet, LAYOUT_REDUNLOCKBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.res_info_bar_button_layout, LAYOUT_RESINFOBARBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.restaurant_item, LAYOUT_RESTAURANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_display_fragment, LAYOUT_REVIEWDISPLAYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_search_fragment, LAYOUT_REVIEWSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_social_action_snippet, LAYOUT_REVIEWSOCIALACTIONSNIPPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_tag_search_layout, LAYOUT_REVIEWTAGSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_text_snippet_layout, LAYOUT_REVIEWTEXTSNIPPETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_page_layout, LAYOUT_SEARCHPAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_page_review_tag, LAYOUT_SEARCHPAGEREVIEWTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_layout, LAYOUT_SHIMMERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_restaurant_footer, LAYOUT_SHIMMERRESTAURANTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_restaurant_footer_new, LAYOUT_SHIMMERRESTAURANTFOOTERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_restaurant_header, LAYOUT_SHIMMERRESTAURANTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sneakpeek_header, LAYOUT_SNEAKPEEKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tile_profile_header_businessaction, LAYOUT_TILEPROFILEHEADERBUSINESSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tile_profile_header_expertise_pill, LAYOUT_TILEPROFILEHEADEREXPERTISEPILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_been_here_item, LAYOUT_USERBEENHEREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile_header, LAYOUT_USERPROFILEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_review_snippet, LAYOUT_USERREVIEWSNIPPET);
    // Last entry, id 201, the only layout of the fifth helper. A layout with no put in this block
    // is unknown to getDataBinder, which returns null for it instead of reporting an error.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.who_to_follow_view, LAYOUT_WHOTOFOLLOWVIEW);
  }

  /**
   * Builds the binding for internal ids 1 to 50. The caller has already rejected a null tag, so
   * each case only compares the tag with the one string for its layout. A match constructs the
   * binding over the given view. A mismatch throws IllegalArgumentException naming the expected
   * layout and the tag received. Any id outside this range falls to default and yields null.
   */
  private final ViewDataBinding internalGetViewDataBinder0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The labels are LAYOUT_ constants, so this switch matches only ids 1 to 50. Case order does
    // not matter, because every case body either returns or throws and none falls through to the
    // next label.
    switch(internalId) {
      // Worked case: R.layout.activity_about_us maps to internal id 1, index (1 - 1) / 50 = 0,
      // this case. A view tagged "layout/activity_about_us_0" gets a new AboutUsBinding2. The same
      // layout id with a view tagged "layout/activity_home_0" throws here instead of being
      // rerouted, because each case checks only its own layout's tag.
      case  LAYOUT_ACTIVITYABOUTUS: {
        // Calling equals on the literal rather than on tag keeps the test a plain false for tags
        // of any type. A tag that is not a String never equals the literal, so it reaches the
        // exception. The comparison is exact, so a different suffix, extra whitespace or different
        // letter case also fails.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new AboutUsBinding2(component, view);
        }
        // String concatenation calls the tag's toString, so the value actually found appears in
        // the exception message. The caller has already ensured the tag is non-null.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSERESTAURANT: {
        if ("layout/activity_choose_restaurant_0".equals(tag)) {
          return new ActivityChooseRestaurantBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_restaurant is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDAILYNTEXTMENU: {
        if ("layout/activity_daily_n_text_menu_0".equals(tag)) {
          return new ActivityDailyNTextMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_daily_n_text_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new ActivityEditProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      // activity_editorial_review builds EditorialReviewBinding2Impl. The similarly named
      // EditorialReviewBindingImpl is constructed for layout_dummy in internalGetViewDataBinder1,
      // and the two are distinct classes tied to distinct tags.
      case  LAYOUT_ACTIVITYEDITORIALREVIEW: {
        if ("layout/activity_editorial_review_0".equals(tag)) {
          return new EditorialReviewBinding2Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_editorial_review is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOLDRATING: {
        if ("layout/activity_gold_rating_0".equals(tag)) {
          return new ActivityGoldRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gold_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOLDUNLOCK: {
        if ("layout/activity_gold_unlock_0".equals(tag)) {
          return new ActivityGoldUnlockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gold_unlock is invalid. Received: " + tag);
      }
      // activity_home has internal id 8 and is built as HomeBinding. No other case creates that
      // class, so this mapper cannot return a HomeBinding for a view inflated from any other
      // layout id, whatever its tag says.
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new HomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      // activity_infinity_booking builds BookingBinding. The layout id alone picks this case; the
      // tag only decides between constructing and throwing.
      case  LAYOUT_ACTIVITYINFINITYBOOKING: {
        if ("layout/activity_infinity_booking_0".equals(tag)) {
          return new BookingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_infinity_booking is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINFINITYCONFIRMATION: {
        if ("layout/activity_infinity_confirmation_0".equals(tag)) {
          return new ConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_infinity_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINFINITYHISTORY: {
        if ("layout/activity_infinity_history_0".equals(tag)) {
          return new HistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_infinity_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINFINITYRATING: {
        if ("layout/activity_infinity_rating_0".equals(tag)) {
          return new RatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_infinity_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEALCART: {
        if ("layout/activity_meal_cart_0".equals(tag)) {
          return new CartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meal_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNITROBOOKMARKS: {
        if ("layout/activity_nitro_bookmarks_0".equals(tag)) {
          return new ActivityNitroBookmarksBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nitro_bookmarks is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNITROFEED: {
        if ("layout/activity_nitro_feed_0".equals(tag)) {
          return new ActivityNitroFeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nitro_feed is invalid. Received: " + tag);
      }
      // activity_nps_review builds ActivityNpsReviewBindingImpl. It is the third of three distinct
      // classes with near-identical names; the other two are built for ids 173 and 178 in
      // internalGetViewDataBinder3.
      case  LAYOUT_ACTIVITYNPSREVIEW: {
        if ("layout/activity_nps_review_0".equals(tag)) {
          return new ActivityNpsReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nps_review is invalid. Received: " + tag);
      }
      // activity_review_display is built as SingleFrameBindingImpl. The class name has no role in
      // dispatch: the R.layout id picks the case, and the tag decides whether the binding is
      // built.
      case  LAYOUT_ACTIVITYREVIEWDISPLAY: {
        if ("layout/activity_review_display_0".equals(tag)) {
          return new SingleFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_display is invalid. Received: " + tag);
      }
      // activity_tabbed_restaurant is built as BottomSheetRestaurantBindingImpl. The pairing is
      // fixed by this case body and is not derived from either name.
      case  LAYOUT_ACTIVITYTABBEDRESTAURANT: {
        if ("layout/activity_tabbed_restaurant_0".equals(tag)) {
          return new BottomSheetRestaurantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tabbed_restaurant is invalid. Received: " + tag);
      }
      // Id 19, activity_user_follow, builds PageHeaderTabsBindingImpl over the root view that the
      // caller inflated.
      case  LAYOUT_ACTIVITYUSERFOLLOW: {
        if ("layout/activity_user_follow_0".equals(tag)) {
          return new PageHeaderTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_follow is invalid. Received: " + tag);
      }
      // Id 20, activity_user_profile, builds ProfileFrameBindingImpl. The profile_fragment layout,
      // id 177, builds a different class, ProfileBindingImpl, in internalGetViewDataBinder3.
      case  LAYOUT_ACTIVITYUSERPROFILE: {
        if ("layout/activity_user_profile_0".equals(tag)) {
          return new ProfileFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETCANCELLATIONREASON: {
        if ("layout/bottom_sheet_cancellation_reason_0".equals(tag)) {
          return new CancellationReasonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_cancellation_reason is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETINFINITYCART: {
        if ("layout/bottom_sheet_infinity_cart_0".equals(tag)) {
          return new BottomSheetInfinityCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_infinity_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETMULTILINEVIEW: {
        if ("layout/bottom_sheet_multiline_view_0".equals(tag)) {
          return new BottomSheetMultilineViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_multiline_view is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETPAYMENTINFO: {
        if ("layout/bottom_sheet_payment_info_0".equals(tag)) {
          return new BottomSheetPaymentInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_payment_info is invalid. Received: " + tag);
      }
      // Id 25, buffet_details_layout, builds BrunchPageBindingImpl. The tag literal and the
      // exception text both use the layout name, not the class name.
      case  LAYOUT_BUFFETDETAILSLAYOUT: {
        if ("layout/buffet_details_layout_0".equals(tag)) {
          return new BrunchPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for buffet_details_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CHEFDETAILITEM: {
        if ("layout/chef_detail_item_0".equals(tag)) {
          return new ChefDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chef_detail_item is invalid. Received: " + tag);
      }
      // collection_header_title_subtitle, id 27, builds IconCellBindingImpl. The binding class
      // name has no part of the layout name, so this case is where the pairing can be read.
      case  LAYOUT_COLLECTIONHEADERTITLESUBTITLE: {
        if ("layout/collection_header_title_subtitle_0".equals(tag)) {
          return new IconCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_header_title_subtitle is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMENTVIEW: {
        if ("layout/comment_view_0".equals(tag)) {
          return new CommentViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for comment_view is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITORIALBUTTON: {
        if ("layout/editorial_button_0".equals(tag)) {
          return new EditorialReviewButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for editorial_button is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITORIALPHOTOSVIEWPAGER: {
        if ("layout/editorial_photos_view_pager_0".equals(tag)) {
          return new EditorialPhotosViewPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for editorial_photos_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPERTISESUBZONEITEMVM: {
        if ("layout/expertise_subzone_item_vm_0".equals(tag)) {
          return new ExpertiseSubzoneItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for expertise_subzone_item_vm is invalid. Received: " + tag);
      }
      case  LAYOUT_FAQSECTIONITEM: {
        if ("layout/faq_section_item_0".equals(tag)) {
          return new FaqSectionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for faq_section_item is invalid. Received: " + tag);
      }
      // fragment_cover_photo builds UserCoverBinding, which is constructed by no other case in any
      // helper.
      case  LAYOUT_FRAGMENTCOVERPHOTO: {
        if ("layout/fragment_cover_photo_0".equals(tag)) {
          return new UserCoverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cover_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDAILYNTEXTMENU: {
        if ("layout/fragment_daily_n_text_menu_0".equals(tag)) {
          return new DailyTextMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_daily_n_text_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEVENTLIST: {
        if ("layout/fragment_event_list_0".equals(tag)) {
          return new SearchEventsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_event_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDLIST: {
        if ("layout/fragment_feed_list_0".equals(tag)) {
          return new FeedListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed_list is invalid. Received: " + tag);
      }
      // fragment_food_at_work_content builds OverlayBinding. Like every case, it checks only this
      // layout's tag and never another layout's.
      case  LAYOUT_FRAGMENTFOODATWORKCONTENT: {
        if ("layout/fragment_food_at_work_content_0".equals(tag)) {
          return new OverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_food_at_work_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGOLDCART: {
        if ("layout/fragment_gold_cart_0".equals(tag)) {
          return new FragmentGoldCartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gold_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESTAURANT: {
        if ("layout/fragment_restaurant_0".equals(tag)) {
          return new FragmentRestaurantBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_restaurant is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEORECYCLERVIEW: {
        if ("layout/fragment_video_recycler_view_0".equals(tag)) {
          return new FragmentVideoRecyclerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_recycler_view is invalid. Received: " + tag);
      }
      case  LAYOUT_GOLDMEMBERSHIPBANNER: {
        if ("layout/gold_membership_banner_0".equals(tag)) {
          return new FeedCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gold_membership_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_GOLDPLANFRAGMENT: {
        if ("layout/gold_plan_fragment_0".equals(tag)) {
          return new PlanPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gold_plan_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GOLDPROFILEHEADER: {
        if ("layout/gold_profile_header_0".equals(tag)) {
          return new CircularImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gold_profile_header is invalid. Received: " + tag);
      }
      // home_user_fragment, id 44, builds LoginBackgroundBinding. A view carrying this layout's
      // tag but passed with another layout id would fail in that other layout's case, not succeed
      // here.
      case  LAYOUT_HOMEUSERFRAGMENT: {
        if ("layout/home_user_fragment_0".equals(tag)) {
          return new LoginBackgroundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_user_fragment is invalid. Received: " + tag);
      }
      // horizontal_deeplink_button_layout (id 45) builds ButtonBinding, while the adjacent
      // horizontal_deeplink_button_list_layout (id 46) builds DeeplinkButtonListBinding. Their
      // tags differ only by the "_list" part, and the exact equals keeps them apart.
      case  LAYOUT_HORIZONTALDEEPLINKBUTTONLAYOUT: {
        if ("layout/horizontal_deeplink_button_layout_0".equals(tag)) {
          return new ButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_deeplink_button_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HORIZONTALDEEPLINKBUTTONLISTLAYOUT: {
        if ("layout/horizontal_deeplink_button_list_layout_0".equals(tag)) {
          return new DeeplinkButtonListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for horizontal_deeplink_button_list_layout is invalid. Received: " + tag);
      }
      // item_bullet_tv builds RestaurantTextBinding over the given view.
      case  LAYOUT_ITEMBULLETTV: {
        if ("layout/item_bullet_tv_0".equals(tag)) {
          return new RestaurantTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bullet_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSERESTAURANT: {
        if ("layout/item_choose_restaurant_0".equals(tag)) {
          return new SnippetRestaurantBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_restaurant is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMENTERCODESNIPPET: {
        if ("layout/item_enter_code_snippet_0".equals(tag)) {
          return new EnterCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_enter_code_snippet is invalid. Received: " + tag);
      }
      // Last case served here: (50 - 1) / 50 = 0. A sibling class with a trailing 2 is built for
      // internal id 114 in internalGetViewDataBinder2, so these two cases are not interchangeable.
      case  LAYOUT_ITEMGOLDIMAGE: {
        if ("layout/item_gold_image_0".equals(tag)) {
          return new GoldImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gold_image is invalid. Received: " + tag);
      }
      // With the present ids, getDataBinder never sends this helper an id outside 1 to 50. This
      // branch is reached only if a constant's value and the helper holding its case disagree; it
      // then returns null without an exception.
      default: {
        return null;
      }
    }
  }

  /**
   * Builds the binding for internal ids 51 to 100 under the same contract as
   * internalGetViewDataBinder0. A known id with the matching tag gives a new binding over view. A
   * known id with any other tag throws IllegalArgumentException. An id outside the range returns
   * null. component is passed unchanged to each constructor.
   */
  private final ViewDataBinding internalGetViewDataBinder1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Fifty cases, one per id from 51 to 100. Each case block returns or throws, so control never
    // reaches the next label.
    switch(internalId) {
      // Id 51, item_home_cuisine_item, is routed here by (51 - 1) / 50 = 1. A tag such as
      // "layout/item_home_cuisine_item_1" fails the exact comparison and throws; it is not
      // accepted as a variant.
      case  LAYOUT_ITEMHOMECUISINEITEM: {
        if ("layout/item_home_cuisine_item_0".equals(tag)) {
          return new ItemHomeCuisineItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_cuisine_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMERECOMMENTDATIONHEADER: {
        if ("layout/item_home_recommentdation_header_0".equals(tag)) {
          return new ItemHomeRecommentdationHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_recommentdation_header is invalid. Received: " + tag);
      }
      // item_home_small_card builds RoundedIconItemBindingImpl, and
      // item_home_small_card_bottom_title in the next case builds
      // RoundedIconItemWithDividerBindingImpl. The shorter tag is a prefix of the longer one, but
      // equals compares whole strings, so neither is mistaken for the other.
      case  LAYOUT_ITEMHOMESMALLCARD: {
        if ("layout/item_home_small_card_0".equals(tag)) {
          return new RoundedIconItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_small_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESMALLCARDBOTTOMTITLE: {
        if ("layout/item_home_small_card_bottom_title_0".equals(tag)) {
          return new RoundedIconItemWithDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_small_card_bottom_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHORIZONTALPLAN: {
        if ("layout/item_horizontal_plan_0".equals(tag)) {
          return new SearchPlanItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horizontal_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMICONLABEL: {
        if ("layout/item_icon_label_0".equals(tag)) {
          return new IconLabelGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_icon_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMICONLABELCHILDLAYOUT: {
        if ("layout/item_icon_label_child_layout_0".equals(tag)) {
          return new ColoredIconLabelChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_icon_label_child_layout is invalid. Received: " + tag);
      }
      // item_plan_header builds PlanSearchGuidelineBindingImpl, while item_plan_search in the next
      // case builds PlanSearchBindingImpl. The near-identical class names map to different
      // layouts.
      case  LAYOUT_ITEMPLANHEADER: {
        if ("layout/item_plan_header_0".equals(tag)) {
          return new PlanSearchGuidelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plan_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLANSEARCH: {
        if ("layout/item_plan_search_0".equals(tag)) {
          return new PlanSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plan_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLANSTORY: {
        if ("layout/item_plan_story_0".equals(tag)) {
          return new PlanStoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plan_story is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLANTUTORIAL: {
        if ("layout/item_plan_tutorial_0".equals(tag)) {
          return new PlanTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_plan_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPREDICTEDLOCATION: {
        if ("layout/item_predicted_location_0".equals(tag)) {
          return new PredictedLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_predicted_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESDETAILCOST: {
        if ("layout/item_res_detail_cost_0".equals(tag)) {
          return new ItemResDetailCostBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_res_detail_cost is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESHISTOGRAMBAR: {
        if ("layout/item_res_histogram_bar_0".equals(tag)) {
          return new ItemResHistogramBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_res_histogram_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESINFOBAR: {
        if ("layout/item_res_info_bar_0".equals(tag)) {
          return new ItemResInfoBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_res_info_bar is invalid. Received: " + tag);
      }
      // The tag literal spells the layout exactly as its resource name, "interstial", while the
      // class is named InterstitialRatingBinding. A tag written with the class's spelling would
      // not match and would throw.
      case  LAYOUT_ITEMRESINTERSTIALRATINGBLOCK: {
        if ("layout/item_res_interstial_rating_block_0".equals(tag)) {
          return new InterstitialRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_res_interstial_rating_block is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESRATING: {
        if ("layout/item_res_rating_0".equals(tag)) {
          return new ResRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_res_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESRATINGHISTOGRAM: {
        if ("layout/item_res_rating_histogram_0".equals(tag)) {
          return new ResRatingHistogramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_res_rating_histogram is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESRATINGSTREAK: {
        if ("layout/item_res_rating_streak_0".equals(tag)) {
          return new ResRatingStreakBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_res_rating_streak is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESRECOMMENDEDBYCARD: {
        if ("layout/item_res_recommended_by_card_0".equals(tag)) {
          return new ItemResRecommendedByCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_res_recommended_by_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESREVIEWHIGHLIGHTITEM: {
        if ("layout/item_res_review_highlight_item_0".equals(tag)) {
          return new ItemResReviewHighlightItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_res_review_highlight_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESREVIEWHIGHLIGHTS: {
        if ("layout/item_res_review_highlights_0".equals(tag)) {
          return new ItemResReviewHighlightsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_res_review_highlights is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESSECTIONFOOTER: {
        if ("layout/item_res_section_footer_0".equals(tag)) {
          return new ItemResSectionFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_res_section_footer is invalid. Received: " + tag);
      }
      // item_res_section_header builds RestaurantActionBinding. The section footer two cases
      // earlier builds ItemResSectionFooterBinding, so header and footer use unrelated class
      // names.
      case  LAYOUT_ITEMRESSECTIONHEADER: {
        if ("layout/item_res_section_header_0".equals(tag)) {
          return new RestaurantActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_res_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESSIMILARRESTAURANTS: {
        if ("layout/item_res_similar_restaurants_0".equals(tag)) {
          return new ImageCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_res_similar_restaurants is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESTRUSTWORTHYLAYOUT: {
        if ("layout/item_res_trustworthy_layout_0".equals(tag)) {
          return new TrustworthyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_res_trustworthy_layout is invalid. Received: " + tag);
      }
      // item_res_upcoming_booking builds DateTimeCardBinding. item_upcoming_table_booking, further
      // down this helper, builds DateStatusBindingImpl, so the two booking layouts get different
      // classes.
      case  LAYOUT_ITEMRESUPCOMINGBOOKING: {
        if ("layout/item_res_upcoming_booking_0".equals(tag)) {
          return new DateTimeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_res_upcoming_booking is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESUPDATEBANNER: {
        if ("layout/item_res_update_banner_0".equals(tag)) {
          return new UpdateBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_res_update_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESVIDEO: {
        if ("layout/item_res_video_0".equals(tag)) {
          return new ItemResVideoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_res_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESTAURANTREVIEWTAGSPILLS: {
        if ("layout/item_restaurant_review_tags_pills_0".equals(tag)) {
          return new ItemRestaurantReviewTagsPillsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_restaurant_review_tags_pills is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHLABEL: {
        if ("layout/item_search_label_0".equals(tag)) {
          return new ItemSearchLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEPERATOR: {
        if ("layout/item_seperator_0".equals(tag)) {
          return new ItemSeperatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_seperator is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTATUSCARDRESSUGGESTION: {
        if ("layout/item_status_card_res_suggestion_0".equals(tag)) {
          return new ItemStatusCardResSuggestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_status_card_res_suggestion is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUSPENDEDPLANSECTION: {
        if ("layout/item_suspended_plan_section_0".equals(tag)) {
          return new SuspendedPlanSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_suspended_plan_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUPCOMINGTABLEBOOKING: {
        if ("layout/item_upcoming_table_booking_0".equals(tag)) {
          return new DateStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upcoming_table_booking is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERRECOMMENDATION: {
        if ("layout/item_user_recommendation_0".equals(tag)) {
          return new ItemUserRecommendationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_recommendation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVERTICALPLAN: {
        if ("layout/item_vertical_plan_0".equals(tag)) {
          return new ItemVerticalPlanBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vertical_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVERTICALPLANELEMENT: {
        if ("layout/item_vertical_plan_element_0".equals(tag)) {
          return new ItemVerticalPlanElementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vertical_plan_element is invalid. Received: " + tag);
      }
      // item_vertical_plan_search builds SearchItemBindingImpl, while item_vertical_plan and
      // item_vertical_plan_element above build ItemVerticalPlanBinding2 and
      // ItemVerticalPlanElementBinding.
      case  LAYOUT_ITEMVERTICALPLANSEARCH: {
        if ("layout/item_vertical_plan_search_0".equals(tag)) {
          return new SearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vertical_plan_search is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCTL: {
        if ("layout/layout_ctl_0".equals(tag)) {
          return new LayoutCtlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ctl is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDATEPICKERITEM: {
        if ("layout/layout_date_picker_item_0".equals(tag)) {
          return new DatePickerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_date_picker_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDRAWER: {
        if ("layout/layout_drawer_0".equals(tag)) {
          return new DrawerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDRAWERFOOTER: {
        if ("layout/layout_drawer_footer_0".equals(tag)) {
          return new DrawerFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_drawer_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDRAWERHEADER: {
        if ("layout/layout_drawer_header_0".equals(tag)) {
          return new DrawerProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_drawer_header is invalid. Received: " + tag);
      }
      // layout_dummy, id 95, builds EditorialReviewBindingImpl. activity_editorial_review in
      // internalGetViewDataBinder0 builds EditorialReviewBinding2Impl. Swapping the two
      // constructors would compile but attach each binding to the other layout's views.
      case  LAYOUT_LAYOUTDUMMY: {
        if ("layout/layout_dummy_0".equals(tag)) {
          return new EditorialReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dummy is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEDITORIALREVIEWHEADER: {
        if ("layout/layout_editorial_review_header_0".equals(tag)) {
          return new LayoutEditorialReviewHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_editorial_review_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEVENTSNIPPET: {
        if ("layout/layout_event_snippet_0".equals(tag)) {
          return new EventSnippetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_event_snippet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEVENTTIMING: {
        if ("layout/layout_event_timing_0".equals(tag)) {
          return new EventTimingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_event_timing is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFAWHOMEBUTTONSNIPPET: {
        if ("layout/layout_faw_home_button_snippet_0".equals(tag)) {
          return new LayoutFawHomeButtonSnippetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_faw_home_button_snippet is invalid. Received: " + tag);
      }
      // Last case of this helper, id 100: (100 - 1) / 50 = 1. The next id, 101, is handled by
      // internalGetViewDataBinder2.
      case  LAYOUT_LAYOUTFEEDBLOG: {
        if ("layout/layout_feed_blog_0".equals(tag)) {
          return new LayoutFeedBlogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_feed_blog is invalid. Received: " + tag);
      }
      // Reached only for an id outside 51 to 100. It returns null and does not throw, the same as
      // the other helpers' defaults.
      default: {
        return null;
      }
    }
  }

  /**
   * Builds the binding for internal ids 101 to 150, following the same match-build,
   * mismatch-throw, out-of-range-null rule as the other switch helpers. Each new binding receives
   * the caller's component and view directly.
   */
  private final ViewDataBinding internalGetViewDataBinder2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Cases run from 101 to 150 with no gaps, one per layout registered in that range of
    // INTERNAL_LAYOUT_ID_LOOKUP.
    switch(internalId) {
      // layout_feed_photo (id 101) and layout_feed_photos (id 102) have tags that differ by one
      // letter. The exact equals gives each its own class: LayoutFeedPhotoBinding here and
      // LayoutFeedPhotosBinding2 in the next case.
      case  LAYOUT_LAYOUTFEEDPHOTO: {
        if ("layout/layout_feed_photo_0".equals(tag)) {
          return new LayoutFeedPhotoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_feed_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFEEDPHOTOS: {
        if ("layout/layout_feed_photos_0".equals(tag)) {
          return new LayoutFeedPhotosBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_feed_photos is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFEEDRATING: {
        if ("layout/layout_feed_rating_0".equals(tag)) {
          return new LayoutFeedRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_feed_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFEEDRESTAURANTSNIPPET: {
        if ("layout/layout_feed_restaurant_snippet_0".equals(tag)) {
          return new LayoutFeedRestaurantSnippetBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_feed_restaurant_snippet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFEEDREVIEW: {
        if ("layout/layout_feed_review_0".equals(tag)) {
          return new LayoutFeedReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_feed_review is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFEEDREVIEWSNIPPET: {
        if ("layout/layout_feed_review_snippet_0".equals(tag)) {
          return new LayoutFeedReviewSnippetBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_feed_review_snippet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFEEDSOCIALSNIPPET: {
        if ("layout/layout_feed_social_snippet_0".equals(tag)) {
          return new LayoutFeedSocialSnippetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_feed_social_snippet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFEEDSUBZONEEXPERT: {
        if ("layout/layout_feed_subzone_expert_0".equals(tag)) {
          return new LayoutFeedSubzoneExpertBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_feed_subzone_expert is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFLEXBOXTAGS: {
        if ("layout/layout_flexbox_tags_0".equals(tag)) {
          return new LayoutFlexboxTagsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_flexbox_tags is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGENERICEVENT: {
        if ("layout/layout_generic_event_0".equals(tag)) {
          return new LayoutGenericEventBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_generic_event is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGOLDACTIVATED: {
        if ("layout/layout_gold_activated_0".equals(tag)) {
          return new GoldActivatedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gold_activated is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGOLDCARD: {
        if ("layout/layout_gold_card_0".equals(tag)) {
          return new GoldCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gold_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGOLDDISCLAIMER: {
        if ("layout/layout_gold_disclaimer_0".equals(tag)) {
          return new GoldDisclaimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gold_disclaimer is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGOLDIMAGE: {
        if ("layout/layout_gold_image_0".equals(tag)) {
          return new GoldImageBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gold_image is invalid. Received: " + tag);
      }
      // Id 115 builds HomeListItemBinding, a class whose name shares nothing with the layout name.
      // The pairing is recorded only by this case and its tag literal.
      case  LAYOUT_LAYOUTGOLDPLANRES: {
        if ("layout/layout_gold_plan_res_0".equals(tag)) {
          return new HomeListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gold_plan_res is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGOLDRENEWAL: {
        if ("layout/layout_gold_renewal_0".equals(tag)) {
          return new GoldUnlockBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gold_renewal is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGOLDTEXTVIEW: {
        if ("layout/layout_gold_text_view_0".equals(tag)) {
          return new GoldTextViewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gold_text_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGOLDUSERPROFILE: {
        if ("layout/layout_gold_user_profile_0".equals(tag)) {
          return new UnlockItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gold_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGOLDVIDEO: {
        if ("layout/layout_gold_video_0".equals(tag)) {
          return new LayoutGoldVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_gold_video is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTICONBUTTON: {
        if ("layout/layout_icon_button_0".equals(tag)) {
          return new LayoutIconButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_icon_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTIMAGESELECTION: {
        if ("layout/layout_image_selection_0".equals(tag)) {
          return new LayoutImageSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_image_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINFINITYSEARCHFOOTER: {
        if ("layout/layout_infinity_search_footer_0".equals(tag)) {
          return new LayoutInfinitySearchFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_infinity_search_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOADERERROR: {
        if ("layout/layout_loader_error_0".equals(tag)) {
          return new LayoutLoaderErrorBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_loader_error is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAGICCELL: {
        if ("layout/layout_magic_cell_0".equals(tag)) {
          return new NitroItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_magic_cell is invalid. Received: " + tag);
      }
      // layout_merchant_post_bookmark builds FloatingButtonBinding. Binding class names here
      // describe the view rather than the layout.
      case  LAYOUT_LAYOUTMERCHANTPOSTBOOKMARK: {
        if ("layout/layout_merchant_post_bookmark_0".equals(tag)) {
          return new FloatingButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_merchant_post_bookmark is invalid. Received: " + tag);
      }
      // layout_pg_failure builds FailureStateBindingImpl over the given view; any other tag on
      // that view throws before a binding is made.
      case  LAYOUT_LAYOUTPGFAILURE: {
        if ("layout/layout_pg_failure_0".equals(tag)) {
          return new FailureStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pg_failure is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPHONEVERIFICATION: {
        if ("layout/layout_phone_verification_0".equals(tag)) {
          return new PhoneVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phone_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPHOTOROW: {
        if ("layout/layout_photo_row_0".equals(tag)) {
          return new PhotoRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_photo_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTSOCIALHEADER: {
        if ("layout/layout_post_social_header_0".equals(tag)) {
          return new SocialHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_social_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRATINGSNIPPET: {
        if ("layout/layout_rating_snippet_0".equals(tag)) {
          return new RatingSnippetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rating_snippet is invalid. Received: " + tag);
      }
      // layout_res_been_here builds IconTextViewBindingImpl. The similarly named
      // user_been_here_item, id 198, builds BeenHereItemBinding in internalGetViewDataBinder3.
      case  LAYOUT_LAYOUTRESBEENHERE: {
        if ("layout/layout_res_been_here_0".equals(tag)) {
          return new IconTextViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_res_been_here is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREVIEWDRAFTITEM: {
        if ("layout/layout_review_draft_item_0".equals(tag)) {
          return new DraftReviewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_review_draft_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREVIEWRATING: {
        if ("layout/layout_review_rating_0".equals(tag)) {
          return new InfinityReviewRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_review_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTROUNDEDIMAGE: {
        if ("layout/layout_rounded_image_0".equals(tag)) {
          return new RoundedImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rounded_image is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSECTIONHEADERCENTREALIGNED: {
        if ("layout/layout_section_header_centre_aligned_0".equals(tag)) {
          return new SectionHeaderCentreAlignedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_section_header_centre_aligned is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSECTIONHEADERWITHIMAGE: {
        if ("layout/layout_section_header_with_image_0".equals(tag)) {
          return new SectionHeaderWithImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_section_header_with_image is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSMALLRESTAURANTSNIPPET: {
        if ("layout/layout_small_restaurant_snippet_0".equals(tag)) {
          return new SmallRestaurantSnippetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_small_restaurant_snippet is invalid. Received: " + tag);
      }
      // layout_tag builds RestaurantTagBindingImpl, and layout_tag_event_listing in the next case
      // builds RestaurantTagAltBindingImpl. "layout/layout_tag_0" is not a prefix match for the
      // longer tag, because equals compares whole strings.
      case  LAYOUT_LAYOUTTAG: {
        if ("layout/layout_tag_0".equals(tag)) {
          return new RestaurantTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTAGEVENTLISTING: {
        if ("layout/layout_tag_event_listing_0".equals(tag)) {
          return new RestaurantTagAltBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tag_event_listing is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTRENDINGPOST: {
        if ("layout/layout_trending_post_0".equals(tag)) {
          return new TrendingPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_trending_post is invalid. Received: " + tag);
      }
      // layout_video_recycler_view builds VideoContainerBindingImpl. fragment_video_recycler_view,
      // id 40, builds FragmentVideoRecyclerViewBinding in internalGetViewDataBinder0.
      case  LAYOUT_LAYOUTVIDEORECYCLERVIEW: {
        if ("layout/layout_video_recycler_view_0".equals(tag)) {
          return new VideoContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_recycler_view is invalid. Received: " + tag);
      }
      // layout_video_snippet builds EditorialReviewItemBinding2, a class named after editorial
      // reviews rather than video. Only this case ties the two together.
      case  LAYOUT_LAYOUTVIDEOSNIPPET: {
        if ("layout/layout_video_snippet_0".equals(tag)) {
          return new EditorialReviewItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_snippet is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMBUTTON: {
        if ("layout/list_item_button_0".equals(tag)) {
          return new ListItemButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCHECKBOX: {
        if ("layout/list_item_check_box_0".equals(tag)) {
          return new ListItemCheckBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_check_box is invalid. Received: " + tag);
      }
      // list_item_dummy, id 145, builds DummyCardBinding. layout_dummy at id 95 builds an
      // unrelated class, so the two dummy layouts are not interchangeable.
      case  LAYOUT_LISTITEMDUMMY: {
        if ("layout/list_item_dummy_0".equals(tag)) {
          return new DummyCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_dummy is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFOOTER: {
        if ("layout/list_item_footer_0".equals(tag)) {
          return new ListItemFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGOLDPAYMENTSECTION: {
        if ("layout/list_item_gold_payment_section_0".equals(tag)) {
          return new GoldPaymentSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gold_payment_section is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGOLDPROMOSECTION: {
        if ("layout/list_item_gold_promo_section_0".equals(tag)) {
          return new GoldPromoSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gold_promo_section is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGOLDPURCHASE: {
        if ("layout/list_item_gold_purchase_0".equals(tag)) {
          return new GoldPurchaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gold_purchase is invalid. Received: " + tag);
      }
      // Last case of this helper, id 150: (150 - 1) / 50 = 2. Id 151 starts
      // internalGetViewDataBinder3.
      case  LAYOUT_LISTITEMGOLDVATNUMBER: {
        if ("layout/list_item_gold_vat_number_0".equals(tag)) {
          return new GoldVatNumberItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_gold_vat_number is invalid. Received: " + tag);
      }
      // Any id outside 101 to 150 ends here with null.
      default: {
        return null;
      }
    }
  }

  /**
   * Builds the binding for internal ids 151 to 200. It includes the one layout whose binding
   * constructor takes a View array, which this helper serves by wrapping the single view it
   * receives.
   */
  private final ViewDataBinding internalGetViewDataBinder3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Fifty labels from 151 to 200. Each block ends in a return or a throw, so no case runs into
    // the next.
    switch(internalId) {
      // Id 151 is routed here because (151 - 1) / 50 = 3. It builds
      // InfinityImageTitleSubTitleBindingImpl when the tag matches.
      case  LAYOUT_LISTITEMIMAGETITLESUBTITLE: {
        if ("layout/list_item_image_title_subtitle_0".equals(tag)) {
          return new InfinityImageTitleSubTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_image_title_subtitle is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMINFINITYCARD: {
        if ("layout/list_item_infinity_card_0".equals(tag)) {
          return new InfinityCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_infinity_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMINFINITYCART: {
        if ("layout/list_item_infinity_cart_0".equals(tag)) {
          return new InfinityCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_infinity_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMINFINITYCARTSINGLESELECT: {
        if ("layout/list_item_infinity_cart_single_select_0".equals(tag)) {
          return new InfinityCartSingleSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_infinity_cart_single_select is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMINFINITYGOLDBANNER: {
        if ("layout/list_item_infinity_gold_banner_0".equals(tag)) {
          return new InfinityGoldBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_infinity_gold_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMINFINITYHISTORY: {
        if ("layout/list_item_infinity_history_0".equals(tag)) {
          return new InfinityHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_infinity_history is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMINFINITYHOME: {
        if ("layout/list_item_infinity_home_0".equals(tag)) {
          return new ListItemInfinityHomeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_infinity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMINFINITYQR: {
        if ("layout/list_item_infinity_qr_0".equals(tag)) {
          return new ListItemInfinityQrBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_infinity_qr is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMINFINITYRATING: {
        if ("layout/list_item_infinity_rating_0".equals(tag)) {
          return new ListItemInfinityRatingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_infinity_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMKEYVALUE: {
        if ("layout/list_item_key_value_0".equals(tag)) {
          return new KeyValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_key_value is invalid. Received: " + tag);
      }
      // list_item_meal_hor_picker builds MealBookDateTimeBinding. The tag literal keeps the
      // abbreviated resource name "hor_picker" exactly.
      case  LAYOUT_LISTITEMMEALHORPICKER: {
        if ("layout/list_item_meal_hor_picker_0".equals(tag)) {
          return new MealBookDateTimeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_meal_hor_picker is invalid. Received: " + tag);
      }
      // list_item_no_booking builds NoSlotBinding. A mismatch throws with the layout name in the
      // message, not the class name.
      case  LAYOUT_LISTITEMNOBOOKING: {
        if ("layout/list_item_no_booking_0".equals(tag)) {
          return new NoSlotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_no_booking is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMOPTIONKEYVALUE: {
        if ("layout/list_item_option_key_value_0".equals(tag)) {
          return new OptionSelectKeyValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_option_key_value is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRESCONTACT: {
        if ("layout/list_item_res_contact_0".equals(tag)) {
          return new RestaurantContactActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_res_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMRESMEAL: {
        if ("layout/list_item_res_meal_0".equals(tag)) {
          return new ListItemResMealBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_res_meal is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSLIDINGTAB: {
        if ("layout/list_item_sliding_tab_0".equals(tag)) {
          return new ListItemSlidingTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_sliding_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSPACE: {
        if ("layout/list_item_space_0".equals(tag)) {
          return new ListItemSpaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_space is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTEXT: {
        if ("layout/list_item_text_0".equals(tag)) {
          return new ListItemTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTITLESUBTITLEVALUE: {
        if ("layout/list_item_title_subtitle_value_0".equals(tag)) {
          return new InfinityTitleSubTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_title_subtitle_value is invalid. Received: " + tag);
      }
      case  LAYOUT_MEMBERSHIPHEADER: {
        if ("layout/membership_header_0".equals(tag)) {
          return new MembershipHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for membership_header is invalid. Received: " + tag);
      }
      case  LAYOUT_MOREREPLIESVIEW: {
        if ("layout/more_replies_view_0".equals(tag)) {
          return new MoreRepliesViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for more_replies_view is invalid. Received: " + tag);
      }
      case  LAYOUT_NITROSELECTCITYMSGITEM: {
        if ("layout/nitro_select_city_msg_item_0".equals(tag)) {
          return new NitroSelectCityMsgItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nitro_select_city_msg_item is invalid. Received: " + tag);
      }
      // nps_review_page_items_fragment, id 173, builds NpsReviewBindingImpl. rating_button_item,
      // id 178, builds NpsReviewBindingImpl2. The suffix is the only difference between the class
      // names, so the pairing has to be checked against these case bodies.
      case  LAYOUT_NPSREVIEWPAGEITEMSFRAGMENT: {
        if ("layout/nps_review_page_items_fragment_0".equals(tag)) {
          return new NpsReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for nps_review_page_items_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_OTPVERIFICATIONFRAGMENT: {
        if ("layout/otp_verification_fragment_0".equals(tag)) {
          return new OtpVerificationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for otp_verification_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PARAGRAPHITEMLAYOUT: {
        if ("layout/paragraph_item_layout_0".equals(tag)) {
          return new ParagraphItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for paragraph_item_layout is invalid. Received: " + tag);
      }
      // post_social_view builds FeedItemBindingImpl. layout_post_social_header, id 129 in the
      // previous helper, builds SocialHeaderBindingImpl.
      case  LAYOUT_POSTSOCIALVIEW: {
        if ("layout/post_social_view_0".equals(tag)) {
          return new FeedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for post_social_view is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEFRAGMENT: {
        if ("layout/profile_fragment_0".equals(tag)) {
          return new ProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RATINGBUTTONITEM: {
        if ("layout/rating_button_item_0".equals(tag)) {
          return new NpsReviewBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_button_item is invalid. Received: " + tag);
      }
      // rating_scale_item_view, id 179, the one layout that both getDataBinder overloads can
      // build. This case handles the single-view path.
      case  LAYOUT_RATINGSCALEITEMVIEW: {
        if ("layout/rating_scale_item_view_0".equals(tag)) {
          // Wraps the lone view in a one-element array because this binding's constructor takes
          // View[]. The array overload passes the caller's own array to the same constructor. In
          // both paths the tag checked is that of the first, or only, view.
          return new NpsRatingBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for rating_scale_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERVIEWOVERLAYCONTAINER: {
        if ("layout/recyclerview_overlay_container_0".equals(tag)) {
          return new RecyclerviewOverlayContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recyclerview_overlay_container is invalid. Received: " + tag);
      }
      case  LAYOUT_REDUNLOCKBOTTOMSHEET: {
        if ("layout/red_unlock_bottom_sheet_0".equals(tag)) {
          return new RedUnlockBottomSheetBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for red_unlock_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_RESINFOBARBUTTONLAYOUT: {
        if ("layout/res_info_bar_button_layout_0".equals(tag)) {
          return new ResInfoBarButtonLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for res_info_bar_button_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RESTAURANTITEM: {
        if ("layout/restaurant_item_0".equals(tag)) {
          return new RestaurantItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for restaurant_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWDISPLAYFRAGMENT: {
        if ("layout/review_display_fragment_0".equals(tag)) {
          return new ReviewDisplayFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review_display_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWSEARCHFRAGMENT: {
        if ("layout/review_search_fragment_0".equals(tag)) {
          return new ReviewSearchFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review_search_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWSOCIALACTIONSNIPPET: {
        if ("layout/review_social_action_snippet_0".equals(tag)) {
          return new ReviewSocialActionSnippetBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for review_social_action_snippet is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWTAGSEARCHLAYOUT: {
        if ("layout/review_tag_search_layout_0".equals(tag)) {
          return new ReviewTagSearchLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for review_tag_search_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWTEXTSNIPPETLAYOUT: {
        if ("layout/review_text_snippet_layout_0".equals(tag)) {
          return new ReviewTextSnippetLayoutBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for review_text_snippet_layout is invalid. Received: " + tag);
      }
      // search_page_layout builds PinMapBinding, and search_page_review_tag in the next case
      // builds ReviewActionBinding.
      case  LAYOUT_SEARCHPAGELAYOUT: {
        if ("layout/search_page_layout_0".equals(tag)) {
          return new PinMapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_page_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHPAGEREVIEWTAG: {
        if ("layout/search_page_review_tag_0".equals(tag)) {
          return new ReviewActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_page_review_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERLAYOUT: {
        if ("layout/shimmer_layout_0".equals(tag)) {
          return new ShimmerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_layout is invalid. Received: " + tag);
      }
      // Three shimmer layouts use three unrelated classes: shimmer_restaurant_footer builds
      // ShimmerTabsBinding, shimmer_restaurant_footer_new builds ActionsShimmerBindingImpl, and
      // shimmer_restaurant_header builds ShimmerTitleBindingImpl.
      case  LAYOUT_SHIMMERRESTAURANTFOOTER: {
        if ("layout/shimmer_restaurant_footer_0".equals(tag)) {
          return new ShimmerTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_restaurant_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERRESTAURANTFOOTERNEW: {
        if ("layout/shimmer_restaurant_footer_new_0".equals(tag)) {
          return new ActionsShimmerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_restaurant_footer_new is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERRESTAURANTHEADER: {
        if ("layout/shimmer_restaurant_header_0".equals(tag)) {
          return new ShimmerTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_restaurant_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SNEAKPEEKHEADER: {
        if ("layout/sneakpeek_header_0".equals(tag)) {
          return new SneakPeekHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sneakpeek_header is invalid. Received: " + tag);
      }
      case  LAYOUT_TILEPROFILEHEADERBUSINESSACTION: {
        if ("layout/tile_profile_header_businessaction_0".equals(tag)) {
          return new ProfileHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tile_profile_header_businessaction is invalid. Received: " + tag);
      }
      case  LAYOUT_TILEPROFILEHEADEREXPERTISEPILL: {
        if ("layout/tile_profile_header_expertise_pill_0".equals(tag)) {
          return new ProfileTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tile_profile_header_expertise_pill is invalid. Received: " + tag);
      }
      case  LAYOUT_USERBEENHEREITEM: {
        if ("layout/user_been_here_item_0".equals(tag)) {
          return new BeenHereItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_been_here_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERPROFILEHEADER: {
        if ("layout/user_profile_header_0".equals(tag)) {
          return new UserProfileHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_profile_header is invalid. Received: " + tag);
      }
      // Last case of this helper, id 200: (200 - 1) / 50 = 3. user_review_snippet builds
      // ReviewSnippetBinding.
      case  LAYOUT_USERREVIEWSNIPPET: {
        if ("layout/user_review_snippet_0".equals(tag)) {
          return new ReviewSnippetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_review_snippet is invalid. Received: " + tag);
      }
      // An id outside 151 to 200 returns null here without examining the tag.
      default: {
        return null;
      }
    }
  }

  /**
   * Handles the single internal id 201, the only value for which (id - 1) / 50 = 4. With one
   * layout, an if replaces the switch but keeps the same contract: a matching tag builds, a
   * mismatched tag throws, and any other id returns null.
   */
  private final ViewDataBinding internalGetViewDataBinder4(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Any id other than 201 returns null before the tag is examined, as the defaults of the other
    // helpers do.
    if (internalId != LAYOUT_WHOTOFOLLOWVIEW) {
      return null;
    }
    // The exact string comparison is the same as in every switch case. A non-String tag or one
    // naming another layout fails it.
    if ("layout/who_to_follow_view_0".equals(tag)) {
      return new WhoToFollowViewBindingImpl(component, view);
    }
    // Thrown for id 201 with a tag that does not match. The message names who_to_follow_view and
    // shows the tag received.
    throw new IllegalArgumentException("The tag for who_to_follow_view is invalid. Received: " + tag);
  }

  /**
   * Builds the binding for one root view. layoutId is the R.layout id used to inflate the view. It
   * returns null when the layout is not registered here. It throws when the view has no tag, or
   * when the tag does not match the layout. The tag check means a view inflated from one layout
   * cannot be bound as another just by passing a different id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into the dense internal id. For
    // R.layout.layout_small_restaurant_snippet this gives 137, and an unregistered id gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout belongs elsewhere, so the method skips the tag read and returns null
    // at the end. The caller can then try another mapper.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be this module's, so views of other
      // modules' layouts are never required to carry one.
      final Object tag = view.getTag();
      // A registered layout with a null tag throws RuntimeException, not IllegalArgumentException.
      // It fails before any helper is chosen, so the helpers can rely on a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Lookups are split into helper methods of 50 layouts each
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example: internal id 137 gives (137 - 1) / 50 = 136 / 50 = 2, so
      // internalGetViewDataBinder2 builds the binding. Id 1 gives 0, and id 201 gives 4. Only
      // indexes 0 to 4 have cases; any other index falls past the switch to the null return below.
      switch(methodIndex) {
        // Index 0 covers ids 1 to 50. The helper receives the internal id and the tag already read
        // here, not the original resource id.
        case 0: {
          return internalGetViewDataBinder0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinder1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinder2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          return internalGetViewDataBinder3(component, view, localizedLayoutId, tag);
        }
        // Index 4 is reached only by id 201 with the present numbering. Ids up to 250 would also
        // map here, but its helper tests for 201 alone.
        case 4: {
          return internalGetViewDataBinder4(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unregistered layout id, or for a registered id whose index has no case. Both
    // give null, not an exception.
    return null;
  }

  /**
   * Builds a binding over several root views for the same layout. Only rating_scale_item_view is
   * handled here. Every other registered layout returns null, even though the single-view overload
   * would build it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An absent or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-to-internal-id table as the single-view overload, so an unregistered
    // layout gives 0 and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked. Tags on the remaining views in the array
      // are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A single-case switch on the internal id. Every registered id except
      // LAYOUT_RATINGSCALEITEMVIEW has no label here and falls through to the null return without
      // a tag comparison.
      switch(localizedLayoutId) {
        // Id 179, the one layout accepted with a view array. The same tag check as in the
        // single-view path decides between building and throwing.
        case  LAYOUT_RATINGSCALEITEMVIEW: {
          if ("layout/rating_scale_item_view_0".equals(tag)) {
            // Passes the caller's array to the constructor directly, unlike the single-view path,
            // which builds a one-element array.
            return new NpsRatingBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for rating_scale_item_view is invalid. Received: " + tag);
        }
      }
    }
    // Null for an unregistered layout, or for a registered one that this overload does not handle.
    return null;
  }

  /**
   * Maps a tag string back to its R.layout resource id. It returns the resource id, not the
   * internal id, so the result can be passed to getDataBinder as layoutId. 0 means the tag is not
   * one of this module's.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the nested map is touched. This call therefore never initialises
    // InnerLayoutIdLookup, and 0 is the same "not found" value that an unknown string gives.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys initialises InnerLayoutIdLookup and fills its 201 entries once.
    // For example, "layout/item_seperator_0" yields R.layout.item_seperator. A tag that differs in
    // any character, including the suffix, is absent and yields null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key becomes 0 rather than a null-unboxing failure. A found value is unboxed to the
    // resource id stored for that tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Finds the name of the BR field whose value equals localId by scanning BR's public fields with
   * reflection. This turns a numeric variable id into the variable name it was assigned to.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Each BR field holds the id of the variable of the same name.
    for (java.lang.reflect.Field field : com.application.zomato.BR.class.getFields()) {
      // The try is inside the loop, but its catch returns. So a failure on one field ends the
      // whole scan instead of skipping to the next field.
      try {
        // getInt with a null target reads a static field. The first field whose value equals
        // localId decides the name returned; later fields are not checked.
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An IllegalAccessException on any field returns null at once, even if a later field would
        // have matched.
        return null;
      }
    }
    // No field held localId, so there is no name to return.
    return null;
  }

  /**
   * Returns the data-binding mappers of thirteen other modules, so their layouts can be resolved
   * where this class returns null or 0. A new list with new mapper instances is built on every
   * call; nothing is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 13 equals the number of add calls that follow, so the list never
    // grows while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    // The first entry is the mapper of the androidx data-binding base adapters library. The
    // remaining entries are the mappers of this program's own library modules, added in a fixed
    // order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.application.zomato.zomaland.DataBinderMapperImpl());
    result.add(new com.library.tonguestun.faworderingsdk.DataBinderMapperImpl());
    result.add(new com.library.zomato.ordering.LayoutDataBinderMapper());
    result.add(new com.zomato.android.book.BookDataBinderMapper());
    result.add(new com.zomato.library.mediakit.MediaKitDataBinderMapper());
    result.add(new com.zomato.library.payments.PaymentsDataBinderMapper());
    result.add(new com.zomato.library.paymentskit.PaymentsDataBinderMapper());
    result.add(new com.zomato.restaurantkit.RestaurantDataBinderMapper());
    result.add(new com.zomato.ui.android.UiDataBinderMapper());
    result.add(new com.zomato.ui.lib.UiLibDataBinderMapper());
    result.add(new payments.zomato.paymentkit.PaymentKitDataBinderMapper());
    result.add(new payments.zomato.ui.android.ItemHeaderDataBinderMapper());
    // The caller gets its own ArrayList and may modify it without affecting later calls.
    return result;
  }

  /**
   * Holds the tag-to-resource map used only by getLayoutId. Because it is a separate static nested
   * class, its table is built on the first read of sKeys, not when DataBinderMapperImpl itself is
   * initialised.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the exact tag strings that the helper methods compare against; each value is the
     * R.layout id for that tag. The argument 201 is an initial-capacity hint for the 201 entries
     * below. No code writes to the map after the static block.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(201);

    static {
      // Example entry: the key is the tag "layout/activity_about_us_0", the same literal the first
      // switch case checks. The value is the resource id, so getLayoutId and getDataBinder agree
      // on which layout a tag names.
      sKeys.put("layout/activity_about_us_0", com.application.zomato.R.layout.activity_about_us);
      sKeys.put("layout/activity_choose_restaurant_0", com.application.zomato.R.layout.activity_choose_restaurant);
      sKeys.put("layout/activity_daily_n_text_menu_0", com.application.zomato.R.layout.activity_daily_n_text_menu);
      sKeys.put("layout/activity_edit_profile_0", com.application.zomato.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_editorial_review_0", com.application.zomato.R.layout.activity_editorial_review);
      sKeys.put("layout/activity_gold_rating_0", com.application.zomato.R.layout.activity_gold_rating);
      sKeys.put("layout/activity_gold_unlock_0", com.application.zomato.R.layout.activity_gold_unlock);
      // Round trip: getLayoutId("layout/activity_home_0") returns R.layout.activity_home.
      // getDataBinder maps that to internal id 8 and then accepts a view carrying this same tag.
      sKeys.put("layout/activity_home_0", com.application.zomato.R.layout.activity_home);
      sKeys.put("layout/activity_infinity_booking_0", com.application.zomato.R.layout.activity_infinity_booking);
      sKeys.put("layout/activity_infinity_confirmation_0", com.application.zomato.R.layout.activity_infinity_confirmation);
      sKeys.put("layout/activity_infinity_history_0", com.application.zomato.R.layout.activity_infinity_history);
      sKeys.put("layout/activity_infinity_rating_0", com.application.zomato.R.layout.activity_infinity_rating);
      sKeys.put("layout/activity_meal_cart_0", com.application.zomato.R.layout.activity_meal_cart);
      sKeys.put("layout/activity_nitro_bookmarks_0", com.application.zomato.R.layout.activity_nitro_bookmarks);
      sKeys.put("layout/activity_nitro_feed_0", com.application.zomato.R.layout.activity_nitro_feed);
      sKeys.put("layout/activity_nps_review_0", com.application.zomato.R.layout.activity_nps_review);
      sKeys.put("layout/activity_review_display_0", com.application.zomato.R.layout.activity_review_display);
      sKeys.put("layout/activity_tabbed_restaurant_0", com.application.zomato.R.layout.activity_tabbed_restaurant);
      sKeys.put("layout/activity_user_follow_0", com.application.zomato.R.layout.activity_user_follow);
      sKeys.put("layout/activity_user_profile_0", com.application.zomato.R.layout.activity_user_profile);
      sKeys.put("layout/bottom_sheet_cancellation_reason_0", com.application.zomato.R.layout.bottom_sheet_cancellation_reason);
      sKeys.put("layout/bottom_sheet_infinity_cart_0", com.application.zomato.R.layout.bottom_sheet_infinity_cart);
      sKeys.put("layout/bottom_sheet_multiline_view_0", com.application.zomato.R.layout.bottom_sheet_multiline_view);
      sKeys.put("layout/bottom_sheet_payment_info_0", com.application.zomato.R.layout.bottom_sheet_payment_info);
      sKeys.put("layout/buffet_details_layout_0", com.application.zomato.R.layout.buffet_details_layout);
      sKeys.put("layout/chef_detail_item_0", com.application.zomato.R.layout.chef_detail_item);
      sKeys.put("layout/collection_header_title_subtitle_0", com.application.zomato.R.layout.collection_header_title_subtitle);
      sKeys.put("layout/comment_view_0", com.application.zomato.R.layout.comment_view);
      sKeys.put("layout/editorial_button_0", com.application.zomato.R.layout.editorial_button);
      sKeys.put("layout/editorial_photos_view_pager_0", com.application.zomato.R.layout.editorial_photos_view_pager);
      sKeys.put("layout/expertise_subzone_item_vm_0", com.application.zomato.R.layout.expertise_subzone_item_vm);
      sKeys.put("layout/faq_section_item_0", com.application.zomato.R.layout.faq_section_item);
      sKeys.put("layout/fragment_cover_photo_0", com.application.zomato.R.layout.fragment_cover_photo);
      sKeys.put("layout/fragment_daily_n_text_menu_0", com.application.zomato.R.layout.fragment_daily_n_text_menu);
      sKeys.put("layout/fragment_event_list_0", com.application.zomato.R.layout.fragment_event_list);
      sKeys.put("layout/fragment_feed_list_0", com.application.zomato.R.layout.fragment_feed_list);
      sKeys.put("layout/fragment_food_at_work_content_0", com.application.zomato.R.layout.fragment_food_at_work_content);
      sKeys.put("layout/fragment_gold_cart_0", com.application.zomato.R.layout.fragment_gold_cart);
      sKeys.put("layout/fragment_restaurant_0", com.application.zomato.R.layout.fragment_restaurant);
      sKeys.put("layout/fragment_video_recycler_view_0", com.application.zomato.R.layout.fragment_video_recycler_view);
      sKeys.put("layout/gold_membership_banner_0", com.application.zomato.R.layout.gold_membership_banner);
      sKeys.put("layout/gold_plan_fragment_0", com.application.zomato.R.layout.gold_plan_fragment);
      sKeys.put("layout/gold_profile_header_0", com.application.zomato.R.layout.gold_profile_header);
      sKeys.put("layout/home_user_fragment_0", com.application.zomato.R.layout.home_user_fragment);
      sKeys.put("layout/horizontal_deeplink_button_layout_0", com.application.zomato.R.layout.horizontal_deeplink_button_layout);
      sKeys.put("layout/horizontal_deeplink_button_list_layout_0", com.application.zomato.R.layout.horizontal_deeplink_button_list_layout);
      sKeys.put("layout/item_bullet_tv_0", com.application.zomato.R.layout.item_bullet_tv);
      sKeys.put("layout/item_choose_restaurant_0", com.application.zomato.R.layout.item_choose_restaurant);
      sKeys.put("layout/item_enter_code_snippet_0", com.application.zomato.R.layout.item_enter_code_snippet);
      sKeys.put("layout/item_gold_image_0", com.application.zomato.R.layout.item_gold_image);
      sKeys.put("layout/item_home_cuisine_item_0", com.application.zomato.R.layout.item_home_cuisine_item);
      sKeys.put("layout/item_home_recommentdation_header_0", com.application.zomato.R.layout.item_home_recommentdation_header);
      sKeys.put("layout/item_home_small_card_0", com.application.zomato.R.layout.item_home_small_card);
      sKeys.put("layout/item_home_small_card_bottom_title_0", com.application.zomato.R.layout.item_home_small_card_bottom_title);
      sKeys.put("layout/item_horizontal_plan_0", com.application.zomato.R.layout.item_horizontal_plan);
      sKeys.put("layout/item_icon_label_0", com.application.zomato.R.layout.item_icon_label);
      sKeys.put("layout/item_icon_label_child_layout_0", com.application.zomato.R.layout.item_icon_label_child_layout);
      sKeys.put("layout/item_plan_header_0", com.application.zomato.R.layout.item_plan_header);
      sKeys.put("layout/item_plan_search_0", com.application.zomato.R.layout.item_plan_search);
      sKeys.put("layout/item_plan_story_0", com.application.zomato.R.layout.item_plan_story);
      sKeys.put("layout/item_plan_tutorial_0", com.application.zomato.R.layout.item_plan_tutorial);
      sKeys.put("layout/item_predicted_location_0", com.application.zomato.R.layout.item_predicted_location);
      sKeys.put("layout/item_res_detail_cost_0", com.application.zomato.R.layout.item_res_detail_cost);
      sKeys.put("layout/item_res_histogram_bar_0", com.application.zomato.R.layout.item_res_histogram_bar);
      sKeys.put("layout/item_res_info_bar_0", com.application.zomato.R.layout.item_res_info_bar);
      // The key keeps the resource name's spelling "interstial". A lookup using any other spelling
      // of the word returns 0.
      sKeys.put("layout/item_res_interstial_rating_block_0", com.application.zomato.R.layout.item_res_interstial_rating_block);
      sKeys.put("layout/item_res_rating_0", com.application.zomato.R.layout.item_res_rating);
      sKeys.put("layout/item_res_rating_histogram_0", com.application.zomato.R.layout.item_res_rating_histogram);
      sKeys.put("layout/item_res_rating_streak_0", com.application.zomato.R.layout.item_res_rating_streak);
      sKeys.put("layout/item_res_recommended_by_card_0", com.application.zomato.R.layout.item_res_recommended_by_card);
      sKeys.put("layout/item_res_review_highlight_item_0", com.application.zomato.R.layout.item_res_review_highlight_item);
      sKeys.put("layout/item_res_review_highlights_0", com.application.zomato.R.layout.item_res_review_highlights);
      sKeys.put("layout/item_res_section_footer_0", com.application.zomato.R.layout.item_res_section_footer);
      sKeys.put("layout/item_res_section_header_0", com.application.zomato.R.layout.item_res_section_header);
      sKeys.put("layout/item_res_similar_restaurants_0", com.application.zomato.R.layout.item_res_similar_restaurants);
      sKeys.put("layout/item_res_trustworthy_layout_0", com.application.zomato.R.layout.item_res_trustworthy_layout);
      sKeys.put("layout/item_res_upcoming_booking_0", com.application.zomato.R.layout.item_res_upcoming_booking);
      sKeys.put("layout/item_res_update_banner_0", com.application.zomato.R.layout.item_res_update_banner);
      sKeys.put("layout/item_res_video_0", com.application.zomato.R.layout.item_res_video);
      sKeys.put("layout/item_restaurant_review_tags_pills_0", com.application.zomato.R.layout.item_restaurant_review_tags_pills);
      sKeys.put("layout/item_search_label_0", com.application.zomato.R.layout.item_search_label);
      sKeys.put("layout/item_seperator_0", com.application.zomato.R.layout.item_seperator);
      sKeys.put("layout/item_status_card_res_suggestion_0", com.application.zomato.R.layout.item_status_card_res_suggestion);
      sKeys.put("layout/item_suspended_plan_section_0", com.application.zomato.R.layout.item_suspended_plan_section);
      sKeys.put("layout/item_upcoming_table_booking_0", com.application.zomato.R.layout.item_upcoming_table_booking);
      sKeys.put("layout/item_user_recommendation_0", com.application.zomato.R.layout.item_user_recommendation);
      sKeys.put("layout/item_vertical_plan_0", com.application.zomato.R.layout.item_vertical_plan);
      sKeys.put("layout/item_vertical_plan_element_0", com.application.zomato.R.layout.item_vertical_plan_element);
      sKeys.put("layout/item_vertical_plan_search_0", com.application.zomato.R.layout.item_vertical_plan_search);
      sKeys.put("layout/layout_ctl_0", com.application.zomato.R.layout.layout_ctl);
      sKeys.put("layout/layout_date_picker_item_0", com.application.zomato.R.layout.layout_date_picker_item);
      sKeys.put("layout/layout_drawer_0", com.application.zomato.R.layout.layout_drawer);
      sKeys.put("layout/layout_drawer_footer_0", com.application.zomato.R.layout.layout_drawer_footer);
      sKeys.put("layout/layout_drawer_header_0", com.application.zomato.R.layout.layout_drawer_header);
      // Maps the tag of layout_dummy to its resource id. list_item_dummy has its own separate key
      // below, so the two dummy layouts never share an entry.
      sKeys.put("layout/layout_dummy_0", com.application.zomato.R.layout.layout_dummy);
      sKeys.put("layout/layout_editorial_review_header_0", com.application.zomato.R.layout.layout_editorial_review_header);
      sKeys.put("layout/layout_event_snippet_0", com.application.zomato.R.layout.layout_event_snippet);
      sKeys.put("layout/layout_event_timing_0", com.application.zomato.R.layout.layout_event_timing);
      sKeys.put("layout/layout_faw_home_button_snippet_0", com.application.zomato.R.layout.layout_faw_home_button_snippet);
      sKeys.put("layout/layout_feed_blog_0", com.application.zomato.R.layout.layout_feed_blog);
      sKeys.put("layout/layout_feed_photo_0", com.application.zomato.R.layout.layout_feed_photo);
      sKeys.put("layout/layout_feed_photos_0", com.application.zomato.R.layout.layout_feed_photos);
      sKeys.put("layout/layout_feed_rating_0", com.application.zomato.R.layout.layout_feed_rating);
      sKeys.put("layout/layout_feed_restaurant_snippet_0", com.application.zomato.R.layout.layout_feed_restaurant_snippet);
      sKeys.put("layout/layout_feed_review_0", com.application.zomato.R.layout.layout_feed_review);
      sKeys.put("layout/layout_feed_review_snippet_0", com.application.zomato.R.layout.layout_feed_review_snippet);
      sKeys.put("layout/layout_feed_social_snippet_0", com.application.zomato.R.layout.layout_feed_social_snippet);
      sKeys.put("layout/layout_feed_subzone_expert_0", com.application.zomato.R.layout.layout_feed_subzone_expert);
      sKeys.put("layout/layout_flexbox_tags_0", com.application.zomato.R.layout.layout_flexbox_tags);
      sKeys.put("layout/layout_generic_event_0", com.application.zomato.R.layout.layout_generic_event);
      sKeys.put("layout/layout_gold_activated_0", com.application.zomato.R.layout.layout_gold_activated);
      sKeys.put("layout/layout_gold_card_0", com.application.zomato.R.layout.layout_gold_card);
      sKeys.put("layout/layout_gold_disclaimer_0", com.application.zomato.R.layout.layout_gold_disclaimer);
      sKeys.put("layout/layout_gold_image_0", com.application.zomato.R.layout.layout_gold_image);
      sKeys.put("layout/layout_gold_plan_res_0", com.application.zomato.R.layout.layout_gold_plan_res);
      sKeys.put("layout/layout_gold_renewal_0", com.application.zomato.R.layout.layout_gold_renewal);
      sKeys.put("layout/layout_gold_text_view_0", com.application.zomato.R.layout.layout_gold_text_view);
      sKeys.put("layout/layout_gold_user_profile_0", com.application.zomato.R.layout.layout_gold_user_profile);
      sKeys.put("layout/layout_gold_video_0", com.application.zomato.R.layout.layout_gold_video);
      sKeys.put("layout/layout_icon_button_0", com.application.zomato.R.layout.layout_icon_button);
      sKeys.put("layout/layout_image_selection_0", com.application.zomato.R.layout.layout_image_selection);
      sKeys.put("layout/layout_infinity_search_footer_0", com.application.zomato.R.layout.layout_infinity_search_footer);
      sKeys.put("layout/layout_loader_error_0", com.application.zomato.R.layout.layout_loader_error);
      sKeys.put("layout/layout_magic_cell_0", com.application.zomato.R.layout.layout_magic_cell);
      sKeys.put("layout/layout_merchant_post_bookmark_0", com.application.zomato.R.layout.layout_merchant_post_bookmark);
      sKeys.put("layout/layout_pg_failure_0", com.application.zomato.R.layout.layout_pg_failure);
      sKeys.put("layout/layout_phone_verification_0", com.application.zomato.R.layout.layout_phone_verification);
      sKeys.put("layout/layout_photo_row_0", com.application.zomato.R.layout.layout_photo_row);
      sKeys.put("layout/layout_post_social_header_0", com.application.zomato.R.layout.layout_post_social_header);
      sKeys.put("layout/layout_rating_snippet_0", com.application.zomato.R.layout.layout_rating_snippet);
      sKeys.put("layout/layout_res_been_here_0", com.application.zomato.R.layout.layout_res_been_here);
      sKeys.put("layout/layout_review_draft_item_0", com.application.zomato.R.layout.layout_review_draft_item);
      sKeys.put("layout/layout_review_rating_0", com.application.zomato.R.layout.layout_review_rating);
      sKeys.put("layout/layout_rounded_image_0", com.application.zomato.R.layout.layout_rounded_image);
      sKeys.put("layout/layout_section_header_centre_aligned_0", com.application.zomato.R.layout.layout_section_header_centre_aligned);
      sKeys.put("layout/layout_section_header_with_image_0", com.application.zomato.R.layout.layout_section_header_with_image);
      sKeys.put("layout/layout_small_restaurant_snippet_0", com.application.zomato.R.layout.layout_small_restaurant_snippet);
      sKeys.put("layout/layout_tag_0", com.application.zomato.R.layout.layout_tag);
      sKeys.put("layout/layout_tag_event_listing_0", com.application.zomato.R.layout.layout_tag_event_listing);
      sKeys.put("layout/layout_trending_post_0", com.application.zomato.R.layout.layout_trending_post);
      sKeys.put("layout/layout_video_recycler_view_0", com.application.zomato.R.layout.layout_video_recycler_view);
      sKeys.put("layout/layout_video_snippet_0", com.application.zomato.R.layout.layout_video_snippet);
      sKeys.put("layout/list_item_button_0", com.application.zomato.R.layout.list_item_button);
      sKeys.put("layout/list_item_check_box_0", com.application.zomato.R.layout.list_item_check_box);
      sKeys.put("layout/list_item_dummy_0", com.application.zomato.R.layout.list_item_dummy);
      sKeys.put("layout/list_item_footer_0", com.application.zomato.R.layout.list_item_footer);
      sKeys.put("layout/list_item_gold_payment_section_0", com.application.zomato.R.layout.list_item_gold_payment_section);
      sKeys.put("layout/list_item_gold_promo_section_0", com.application.zomato.R.layout.list_item_gold_promo_section);
      sKeys.put("layout/list_item_gold_purchase_0", com.application.zomato.R.layout.list_item_gold_purchase);
      sKeys.put("layout/list_item_gold_vat_number_0", com.application.zomato.R.layout.list_item_gold_vat_number);
      sKeys.put("layout/list_item_image_title_subtitle_0", com.application.zomato.R.layout.list_item_image_title_subtitle);
      sKeys.put("layout/list_item_infinity_card_0", com.application.zomato.R.layout.list_item_infinity_card);
      sKeys.put("layout/list_item_infinity_cart_0", com.application.zomato.R.layout.list_item_infinity_cart);
      sKeys.put("layout/list_item_infinity_cart_single_select_0", com.application.zomato.R.layout.list_item_infinity_cart_single_select);
      sKeys.put("layout/list_item_infinity_gold_banner_0", com.application.zomato.R.layout.list_item_infinity_gold_banner);
      sKeys.put("layout/list_item_infinity_history_0", com.application.zomato.R.layout.list_item_infinity_history);
      sKeys.put("layout/list_item_infinity_home_0", com.application.zomato.R.layout.list_item_infinity_home);
      sKeys.put("layout/list_item_infinity_qr_0", com.application.zomato.R.layout.list_item_infinity_qr);
      sKeys.put("layout/list_item_infinity_rating_0", com.application.zomato.R.layout.list_item_infinity_rating);
      sKeys.put("layout/list_item_key_value_0", com.application.zomato.R.layout.list_item_key_value);
      sKeys.put("layout/list_item_meal_hor_picker_0", com.application.zomato.R.layout.list_item_meal_hor_picker);
      sKeys.put("layout/list_item_no_booking_0", com.application.zomato.R.layout.list_item_no_booking);
      sKeys.put("layout/list_item_option_key_value_0", com.application.zomato.R.layout.list_item_option_key_value);
      sKeys.put("layout/list_item_res_contact_0", com.application.zomato.R.layout.list_item_res_contact);
      sKeys.put("layout/list_item_res_meal_0", com.application.zomato.R.layout.list_item_res_meal);
      sKeys.put("layout/list_item_sliding_tab_0", com.application.zomato.R.layout.list_item_sliding_tab);
      sKeys.put("layout/list_item_space_0", com.application.zomato.R.layout.list_item_space);
      sKeys.put("layout/list_item_text_0", com.application.zomato.R.layout.list_item_text);
      sKeys.put("layout/list_item_title_subtitle_value_0", com.application.zomato.R.layout.list_item_title_subtitle_value);
      sKeys.put("layout/membership_header_0", com.application.zomato.R.layout.membership_header);
      sKeys.put("layout/more_replies_view_0", com.application.zomato.R.layout.more_replies_view);
      sKeys.put("layout/nitro_select_city_msg_item_0", com.application.zomato.R.layout.nitro_select_city_msg_item);
      sKeys.put("layout/nps_review_page_items_fragment_0", com.application.zomato.R.layout.nps_review_page_items_fragment);
      sKeys.put("layout/otp_verification_fragment_0", com.application.zomato.R.layout.otp_verification_fragment);
      sKeys.put("layout/paragraph_item_layout_0", com.application.zomato.R.layout.paragraph_item_layout);
      sKeys.put("layout/post_social_view_0", com.application.zomato.R.layout.post_social_view);
      sKeys.put("layout/profile_fragment_0", com.application.zomato.R.layout.profile_fragment);
      sKeys.put("layout/rating_button_item_0", com.application.zomato.R.layout.rating_button_item);
      // Entry for the one layout that the View[] overload of getDataBinder handles. Its key
      // matches the literal checked in both overloads.
      sKeys.put("layout/rating_scale_item_view_0", com.application.zomato.R.layout.rating_scale_item_view);
      sKeys.put("layout/recyclerview_overlay_container_0", com.application.zomato.R.layout.recyclerview_overlay_container);
      sKeys.put("layout/red_unlock_bottom_sheet_0", com.application.zomato.R.layout.red_unlock_bottom_sheet);
      sKeys.put("layout/res_info_bar_button_layout_0", com.application.zomato.R.layout.res_info_bar_button_layout);
      sKeys.put("layout/restaurant_item_0", com.application.zomato.R.layout.restaurant_item);
      sKeys.put("layout/review_display_fragment_0", com.application.zomato.R.layout.review_display_fragment);
      sKeys.put("layout/review_search_fragment_0", com.application.zomato.R.layout.review_search_fragment);
      sKeys.put("layout/review_social_action_snippet_0", com.application.zomato.R.layout.review_social_action_snippet);
      sKeys.put("layout/review_tag_search_layout_0", com.application.zomato.R.layout.review_tag_search_layout);
      sKeys.put("layout/review_text_snippet_layout_0", com.application.zomato.R.layout.review_text_snippet_layout);
      sKeys.put("layout/search_page_layout_0", com.application.zomato.R.layout.search_page_layout);
      sKeys.put("layout/search_page_review_tag_0", com.application.zomato.R.layout.search_page_review_tag);
      sKeys.put("layout/shimmer_layout_0", com.application.zomato.R.layout.shimmer_layout);
      sKeys.put("layout/shimmer_restaurant_footer_0", com.application.zomato.R.layout.shimmer_restaurant_footer);
      sKeys.put("layout/shimmer_restaurant_footer_new_0", com.application.zomato.R.layout.shimmer_restaurant_footer_new);
      sKeys.put("layout/shimmer_restaurant_header_0", com.application.zomato.R.layout.shimmer_restaurant_header);
      sKeys.put("layout/sneakpeek_header_0", com.application.zomato.R.layout.sneakpeek_header);
      sKeys.put("layout/tile_profile_header_businessaction_0", com.application.zomato.R.layout.tile_profile_header_businessaction);
      sKeys.put("layout/tile_profile_header_expertise_pill_0", com.application.zomato.R.layout.tile_profile_header_expertise_pill);
      sKeys.put("layout/user_been_here_item_0", com.application.zomato.R.layout.user_been_here_item);
      sKeys.put("layout/user_profile_header_0", com.application.zomato.R.layout.user_profile_header);
      sKeys.put("layout/user_review_snippet_0", com.application.zomato.R.layout.user_review_snippet);
      // Last of the 201 entries, for internal id 201. A layout added without an entry here can
      // still be bound by getDataBinder, but getLayoutId returns 0 for its tag.
      sKeys.put("layout/who_to_follow_view_0", com.application.zomato.R.layout.who_to_follow_view);
    }
  }
}
