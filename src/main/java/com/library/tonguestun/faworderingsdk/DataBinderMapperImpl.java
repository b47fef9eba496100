/*
 * Turns an inflated view of one of this module's 81 data-bound layouts into its binding object,
 * and maps a layout's root tag text back to its resource id. A layout resource id is first turned
 * into a dense index from 1 to 81 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then requires a
 * tag on the root view and picks one of two factory methods by index range, and that method checks
 * the exact tag text before constructing the binding. getLayoutId reads the separate
 * InnerLayoutIdLookup table in the other direction. The constants, both tables and both switches
 * must list the same layouts.
 */
package com.library.tonguestun.faworderingsdk;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.databinding.AppRatingRvItemBinding;
import com.library.tonguestun.faworderingsdk.databinding.CartTotalBinding;
import com.library.tonguestun.faworderingsdk.databinding.SupportAnswerBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.FavouritesOverlayBinding;
import com.library.tonguestun.faworderingsdk.databinding.FeedbackBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.CapturePersonalInfoBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.OrderDetailBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.FragmentReferCompanyFormBinding;
import com.library.tonguestun.faworderingsdk.databinding.FragmentReferCompanyIntroBinding;
import com.library.tonguestun.faworderingsdk.databinding.FragmentSuccessDialogBinding;
import com.library.tonguestun.faworderingsdk.databinding.FwCartFragmentBinding;
import com.library.tonguestun.faworderingsdk.databinding.FwHomeBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.FwItemOrderResTileBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.FwItemSpecialInstructionBinding;
import com.library.tonguestun.faworderingsdk.databinding.FwOtpVerificationFragmentBinding;
import com.library.tonguestun.faworderingsdk.databinding.FwVerificationInfoFragmentBinding;
import com.library.tonguestun.faworderingsdk.databinding.OverlayViewBinding;
import com.library.tonguestun.faworderingsdk.databinding.QrCodeActivityBinding;
import com.library.tonguestun.faworderingsdk.databinding.SeparatorBinding;
import com.library.tonguestun.faworderingsdk.databinding.ActionConfirmationBinding;
import com.library.tonguestun.faworderingsdk.databinding.ClickableTextBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.OverlayRecyclerBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.SearchBarBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.LinkTextBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.MenuFragmentBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.MenuHeaderBinding2;
import com.library.tonguestun.faworderingsdk.databinding.MenuItemBinding2;
import com.library.tonguestun.faworderingsdk.databinding.MenuSearchFragmentBinding2;
import com.library.tonguestun.faworderingsdk.databinding.MyOrderFragmentBinding;
import com.library.tonguestun.faworderingsdk.databinding.MyOrderTabsFragmentBinding;
import com.library.tonguestun.faworderingsdk.databinding.OrderDeliveryRatingItemBinding;
import com.library.tonguestun.faworderingsdk.databinding.OrderItemDetailBinding2;
import com.library.tonguestun.faworderingsdk.databinding.OrderRatingDialogFragmentBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.OrderRatingPopupBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.RecyclerOverlayBinding;
import com.library.tonguestun.faworderingsdk.databinding.OrderStatusItemBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.OrderStatusRepeatBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.TokenItemBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.PageHeaderBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.PromoCardBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.PromoItemBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.SeparatorItemBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.QrCodeBinding2;
import com.library.tonguestun.faworderingsdk.databinding.SearchItemBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.SelectCafeFragmentBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.SelectCityFragmentBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.PinInputBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.SimpleTextBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.SingleTileItemBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.SnippetActionButtonBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.CounterFeatureBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.FormFieldBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.FwAdItemBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.FwCounterInfoSnippetBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.SnippetImageTextBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.SnippetImageWithTwoTextBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.SnippetItemDetailShortBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.NitroOverlayBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.SnippetOrderActionBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.SnippetOrderStatusBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.SnippetOrderTokenStatusBinding2;
import com.library.tonguestun.faworderingsdk.databinding.SnippetReferHeaderBinding2;
import com.library.tonguestun.faworderingsdk.databinding.SnippetSelectedCafeBinding;
import com.library.tonguestun.faworderingsdk.databinding.SnippetSimpleTextWithIconBinding2;
import com.library.tonguestun.faworderingsdk.databinding.SnippetSingleLeftRightTextBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.SnippetTextWithButtonBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.SnippetTwoTextBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.OverlayRecyclerBindingImpl2;
import com.library.tonguestun.faworderingsdk.databinding.RecyclerViewBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.TextWithArrowBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.TextWithImageItemBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.ThankYouRvItemBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.TileItemBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.ToggleTagItemBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.TotalPaymentItemBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.TwoTextItemBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.TwoTextWithImageViewBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.ZActionViewBinding;
import com.library.tonguestun.faworderingsdk.databinding.BenefitsOverlayBinding;
import com.library.tonguestun.faworderingsdk.databinding.ZSwitchItemBindingImpl;
import com.library.tonguestun.faworderingsdk.databinding.ItemTotalBindingImpl;
import com.zomato.fawanalytics.AnalyticsDataBinderMapper;
import com.zomato.library.paymentskit.PaymentsDataBinderMapper;
import com.zomato.ui.android.UiDataBinderMapper;
import com.zomato.ui.lib.UiLibDataBinderMapper;
import payments.zomato.paymentkit.PaymentKitDataBinderMapper;
import payments.zomato.ui.android.ItemHeaderDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the androidx data binding runtime. All of its state is static, filled once in static
 * initializers and only read afterwards, so instances carry nothing of their own. Lookups for
 * layouts it does not list return null or 0 instead of throwing, so a caller that also holds other
 * mappers, such as those from collectDependencies, can try them next.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indexes start at 1, not 0, because SparseIntArray.get returns 0 for a key that was never put.
   * getDataBinder treats any index above 0 as a known layout, so a layout given index 0 could not
   * be told apart from an unknown resource id and would never be bound.
   */
  private static final int LAYOUT_APPRATINGRVITEM = 1;

  /**
   * Index 2 is built as ItemTotalBindingImpl, not CartTotalBinding. The binding class for each
   * index is fixed by the switch cases below and often differs from the layout name, so check the
   * case before assuming which class a layout produces.
   */
  private static final int LAYOUT_CARTTOTALITEM = 2;

  /**
   * Indexes 3 to 50 fall in group 0 of getDataBinder, since (3 - 1) / 50 and (50 - 1) / 50 both
   * give 0, so their cases belong in createGroupOneBinding.
   */
  private static final int LAYOUT_FAQANSWERFRAGMENT = 3;

  private static final int LAYOUT_FAVOURITESFRAGMENT = 4;

  private static final int LAYOUT_FEEDBACKFRAGMENT = 5;

  private static final int LAYOUT_FRAGMENTCAPTUREPERSONALINFO = 6;

  private static final int LAYOUT_FRAGMENTORDERDETAIL = 7;

  private static final int LAYOUT_FRAGMENTREFERCOMPANYFORM = 8;

  private static final int LAYOUT_FRAGMENTREFERCOMPANYINTRO = 9;

  private static final int LAYOUT_FRAGMENTSUCCESSDIALOG = 10;

  private static final int LAYOUT_FWCARTFRAGMENT = 11;

  private static final int LAYOUT_FWHOMEFRAGMENT = 12;

  private static final int LAYOUT_FWITEMORDERRESTILEHOME = 13;

  private static final int LAYOUT_FWITEMSPECIALINSTRUCTION = 14;

  private static final int LAYOUT_FWOTPVERIFICATIONFRAGMENT = 15;

  private static final int LAYOUT_FWVERIFICATIONINFOFRAGMENT = 16;

  /**
   * Index 17 is built as OverlayViewBinding even though the layout name refers to a web view
   * activity.
   */
  private static final int LAYOUT_FWWEBVIEWACTIVITY = 17;

  /**
   * Index 18 is built as QrCodeActivityBinding, while the scan layout at index 43 uses
   * QrCodeBinding2; the two QR layouts do not share a binding class.
   */
  private static final int LAYOUT_GENERATEQRFRAGMENT = 18;

  private static final int LAYOUT_ITEMVIEWSEPERATOR = 19;

  private static final int LAYOUT_LAYOUTACTIONCONFIRMATIONALERT = 20;

  private static final int LAYOUT_LAYOUTFAWTAG = 21;

  /**
   * Index 22 uses OverlayRecyclerBindingImpl, and index 69 uses the separate class
   * OverlayRecyclerBindingImpl2; a change to one of these classes does not carry over to the other
   * layout.
   */
  private static final int LAYOUT_LAYOUTLISTFRAGMENT = 22;

  private static final int LAYOUT_LAYOUTSEARCHEDITTEXT = 23;

  private static final int LAYOUT_LINKTEXT = 24;

  private static final int LAYOUT_MENUFRAGMENT = 25;

  private static final int LAYOUT_MENUHEADER = 26;

  private static final int LAYOUT_MENUITEM = 27;

  private static final int LAYOUT_MENUSEARCHFRAGMENT = 28;

  private static final int LAYOUT_MYORDERFRAGMENT = 29;

  private static final int LAYOUT_MYORDERTABSFRAGMENT = 30;

  private static final int LAYOUT_ORDERDELIVERYRATINGITEM = 31;

  private static final int LAYOUT_ORDERITEMDETAIL = 32;

  private static final int LAYOUT_ORDERRATINGDIALOGFRAGMENT = 33;

  private static final int LAYOUT_ORDERRATINGPOPUP = 34;

  /**
   * Index 35 maps the order status fragment to RecyclerOverlayBinding, while indexes 36 and 37 use
   * OrderStatusItemBindingImpl and OrderStatusRepeatBindingImpl.
   */
  private static final int LAYOUT_ORDERSTATUSFRAGMENT = 35;

  private static final int LAYOUT_ORDERSTATUSITEM = 36;

  private static final int LAYOUT_ORDERSTATUSWITHREPEATORDER = 37;

  private static final int LAYOUT_ORDERTOKENITEM = 38;

  private static final int LAYOUT_PAGEHEADERLAYOUT = 39;

  private static final int LAYOUT_PROMOCARD = 40;

  private static final int LAYOUT_PROMOITEM = 41;

  private static final int LAYOUT_RVSEPARATORITEM = 42;

  private static final int LAYOUT_SCANQRFRAGMENT = 43;

  private static final int LAYOUT_SEARCHRVITEM = 44;

  private static final int LAYOUT_SELECTCAFEFRAGMENT = 45;

  private static final int LAYOUT_SELECTCITYFRAGMENT = 46;

  /**
   * Index 47 is built as PinInputBindingImpl.
   */
  private static final int LAYOUT_SETPINFRAGMENT = 47;

  private static final int LAYOUT_SIMPLETEXT = 48;

  private static final int LAYOUT_SINGLETILEITEM = 49;

  /**
   * Index 50 is the last one in group 0: (50 - 1) / 50 = 0, so createGroupOneBinding handles it.
   * Inserting a layout anywhere before it renumbers the following constants and can move this one
   * into group 1, which would then need its case moved as well.
   */
  private static final int LAYOUT_SNIPPETACTIONBUTTON = 50;

  /**
   * Index 51 is the first of group 1: (51 - 1) / 50 = 1, so it and every index up to 81 need their
   * case in createGroupTwoBinding. It is built as CartTotalBinding, a different class from the
   * ItemTotalBindingImpl used for index 2.
   */
  private static final int LAYOUT_SNIPPETCARTTOTAL = 51;

  private static final int LAYOUT_SNIPPETCOUNTERFEATURE = 52;

  private static final int LAYOUT_SNIPPETFORMFIELD = 53;

  private static final int LAYOUT_SNIPPETFWADITEM = 54;

  private static final int LAYOUT_SNIPPETFWCOUNTERINFO = 55;

  private static final int LAYOUT_SNIPPETIMAGETEXT = 56;

  private static final int LAYOUT_SNIPPETIMAGEWITHTWOTEXT = 57;

  private static final int LAYOUT_SNIPPETITEMDETAILSHORT = 58;

  private static final int LAYOUT_SNIPPETNITROOVERLAY = 59;

  private static final int LAYOUT_SNIPPETORDERACTION = 60;

  private static final int LAYOUT_SNIPPETORDERSTATUS = 61;

  private static final int LAYOUT_SNIPPETORDERTOKENSTATUS = 62;

  private static final int LAYOUT_SNIPPETREFERHEADER = 63;

  private static final int LAYOUT_SNIPPETSELECTEDCAFE = 64;

  private static final int LAYOUT_SNIPPETSIMPLETEXTWITHICON = 65;

  private static final int LAYOUT_SNIPPETSINGLELEFTRIGHTTEXT = 66;

  private static final int LAYOUT_SNIPPETTEXTWITHBUTTON = 67;

  private static final int LAYOUT_SNIPPETTWOTEXT = 68;

  /**
   * Indexes 69 and 70 are built as OverlayRecyclerBindingImpl2 and RecyclerViewBindingImpl.
   */
  private static final int LAYOUT_SUPPORTFRAGMENT = 69;

  private static final int LAYOUT_SUPPORTINTERMEDIATEFRAGMENT = 70;

  private static final int LAYOUT_TEXTWITHARROW = 71;

  private static final int LAYOUT_TEXTWITHIMAGEITEM = 72;

  private static final int LAYOUT_THANKYOURVITEM = 73;

  private static final int LAYOUT_TILEITEM = 74;

  private static final int LAYOUT_TOGGLETAGITEM = 75;

  private static final int LAYOUT_TOTALPAYMENTITEM = 76;

  private static final int LAYOUT_TWOTEXTITEM = 77;

  private static final int LAYOUT_TWOTEXTWITHIMAGEVIEW = 78;

  /**
   * Index 79 is built as ZActionViewBinding.
   */
  private static final int LAYOUT_ZLISTRVITEM = 79;

  private static final int LAYOUT_ZOMATOBENEFITSFRAGMENT = 80;

  /**
   * Index 81 is the highest. The capacity of 81 given to both lookup tables equals this count. An
   * index from 101 upward would give group (101 - 1) / 50 = 2, which getDataBinder has no case for
   * and answers with null.
   */
  private static final int LAYOUT_ZSWITCHITEM = 81;

  /**
   * Keys are R.layout resource ids, values the dense indexes above. Only this module's layouts are
   * put here, so a resource id from any other module reads back as 0 and getDataBinder returns
   * null for it. The initial capacity of 81 equals the number of entries, so the array does not
   * need to grow while the static block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(81);

  static {
    // Runs once when the class is initialized, before any method can read the table. Each put
    // pairs a layout with the constant of the same name; putting the same resource id twice would
    // keep only the later index, since SparseIntArray holds one value per key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_rating_rv_item, LAYOUT_APPRATINGRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_total_item, LAYOUT_CARTTOTALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.faq_answer_fragment, LAYOUT_FAQANSWERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favourites_fragment, LAYOUT_FAVOURITESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_fragment, LAYOUT_FEEDBACKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_capture_personal_info, LAYOUT_FRAGMENTCAPTUREPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_detail, LAYOUT_FRAGMENTORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refer_company_form, LAYOUT_FRAGMENTREFERCOMPANYFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refer_company_intro, LAYOUT_FRAGMENTREFERCOMPANYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_success_dialog, LAYOUT_FRAGMENTSUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_cart_fragment, LAYOUT_FWCARTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_home_fragment, LAYOUT_FWHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_item_order_res_tile_home, LAYOUT_FWITEMORDERRESTILEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_item_special_instruction, LAYOUT_FWITEMSPECIALINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_otp_verification_fragment, LAYOUT_FWOTPVERIFICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_verification_info_fragment, LAYOUT_FWVERIFICATIONINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fw_web_view_activity, LAYOUT_FWWEBVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generate_qr_fragment, LAYOUT_GENERATEQRFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_seperator, LAYOUT_ITEMVIEWSEPERATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_action_confirmation_alert, LAYOUT_LAYOUTACTIONCONFIRMATIONALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_faw_tag, LAYOUT_LAYOUTFAWTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_fragment, LAYOUT_LAYOUTLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_edit_text, LAYOUT_LAYOUTSEARCHEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.link_text, LAYOUT_LINKTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_fragment, LAYOUT_MENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_header, LAYOUT_MENUHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_item, LAYOUT_MENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_search_fragment, LAYOUT_MENUSEARCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_order_fragment, LAYOUT_MYORDERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_order_tabs_fragment, LAYOUT_MYORDERTABSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_delivery_rating_item, LAYOUT_ORDERDELIVERYRATINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_item_detail, LAYOUT_ORDERITEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_rating_dialog_fragment, LAYOUT_ORDERRATINGDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_rating_popup, LAYOUT_ORDERRATINGPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_fragment, LAYOUT_ORDERSTATUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_item, LAYOUT_ORDERSTATUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_status_with_repeat_order, LAYOUT_ORDERSTATUSWITHREPEATORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_token_item, LAYOUT_ORDERTOKENITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pageheaderlayout, LAYOUT_PAGEHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promo_card, LAYOUT_PROMOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promo_item, LAYOUT_PROMOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_separator_item, LAYOUT_RVSEPARATORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_qr_fragment, LAYOUT_SCANQRFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_rv_item, LAYOUT_SEARCHRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_cafe_fragment, LAYOUT_SELECTCAFEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_city_fragment, LAYOUT_SELECTCITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.set_pin_fragment, LAYOUT_SETPINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_text, LAYOUT_SIMPLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_tile_item, LAYOUT_SINGLETILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_action_button, LAYOUT_SNIPPETACTIONBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_cart_total, LAYOUT_SNIPPETCARTTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_counter_feature, LAYOUT_SNIPPETCOUNTERFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_form_field, LAYOUT_SNIPPETFORMFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_fw_ad_item, LAYOUT_SNIPPETFWADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_fw_counter_info, LAYOUT_SNIPPETFWCOUNTERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_image_text, LAYOUT_SNIPPETIMAGETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_image_with_two_text, LAYOUT_SNIPPETIMAGEWITHTWOTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_item_detail_short, LAYOUT_SNIPPETITEMDETAILSHORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_nitro_overlay, LAYOUT_SNIPPETNITROOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_order_action, LAYOUT_SNIPPETORDERACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_order_status, LAYOUT_SNIPPETORDERSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_order_token_status, LAYOUT_SNIPPETORDERTOKENSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_refer_header, LAYOUT_SNIPPETREFERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_selected_cafe, LAYOUT_SNIPPETSELECTEDCAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_simple_text_with_icon, LAYOUT_SNIPPETSIMPLETEXTWITHICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_single_left_right_text, LAYOUT_SNIPPETSINGLELEFTRIGHTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_text_with_button, LAYOUT_SNIPPETTEXTWITHBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snippet_two_text, LAYOUT_SNIPPETTWOTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.support_fragment, LAYOUT_SUPPORTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.support_intermediate_fragment, LAYOUT_SUPPORTINTERMEDIATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_with_arrow, LAYOUT_TEXTWITHARROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_with_image_item, LAYOUT_TEXTWITHIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thank_you_rv_item, LAYOUT_THANKYOURVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tile_item, LAYOUT_TILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toggle_tag_item, LAYOUT_TOGGLETAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.total_payment_item, LAYOUT_TOTALPAYMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_text_item, LAYOUT_TWOTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_text_with_image_view, LAYOUT_TWOTEXTWITHIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zlist_rv_item, LAYOUT_ZLISTRVITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zomato_benefits_fragment, LAYOUT_ZOMATOBENEFITSFRAGMENT);
    // This brings the table to 81 entries, one per constant. A case added to a switch without a
    // matching put here is never reached, because getDataBinder enters the switches only for
    // indexes found in this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zswitch_item, LAYOUT_ZSWITCHITEM);
  }

  /**
   * Builds the binding for indexes 1 to 50. internalIndex selects the layout, and tag must be the
   * root tag text for that layout; getDataBinder has already rejected a null tag. The view is
   * passed to the binding constructor as received.
   */
  private final ViewDataBinding createGroupOneBinding(DataBindingComponent bindingComponent,
      View view, int internalIndex, Object tag) {
    // Each case either returns or throws, so no case falls through into the next one.
    switch(internalIndex) {
      case  LAYOUT_APPRATINGRVITEM: {
        // The literal is the receiver of equals, so a tag that is not a String, or a String for
        // another layout, compares false and leads to the exception. For example, a view tagged
        // layout/menu_item_0 passed with the index for app_rating_rv_item fails here instead of
        // being bound with the wrong class.
        if ("layout/app_rating_rv_item_0".equals(tag)) {
          return new AppRatingRvItemBinding(bindingComponent, view);
        }
        // String concatenation calls String.valueOf on the tag, so whatever object was set as the
        // tag appears in the message.
        throw new IllegalArgumentException("The tag for app_rating_rv_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTTOTALITEM: {
        if ("layout/cart_total_item_0".equals(tag)) {
          // cart_total_item gets ItemTotalBindingImpl; the other cart total layout, at index 51,
          // gets CartTotalBinding.
          return new ItemTotalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cart_total_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FAQANSWERFRAGMENT: {
        if ("layout/faq_answer_fragment_0".equals(tag)) {
          // The FAQ answer layout is built as SupportAnswerBindingImpl.
          return new SupportAnswerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for faq_answer_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVOURITESFRAGMENT: {
        if ("layout/favourites_fragment_0".equals(tag)) {
          // The favourites layout is built as FavouritesOverlayBinding.
          return new FavouritesOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for favourites_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDBACKFRAGMENT: {
        if ("layout/feedback_fragment_0".equals(tag)) {
          return new FeedbackBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feedback_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAPTUREPERSONALINFO: {
        if ("layout/fragment_capture_personal_info_0".equals(tag)) {
          return new CapturePersonalInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_capture_personal_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERDETAIL: {
        if ("layout/fragment_order_detail_0".equals(tag)) {
          return new OrderDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREFERCOMPANYFORM: {
        if ("layout/fragment_refer_company_form_0".equals(tag)) {
          return new FragmentReferCompanyFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_refer_company_form is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREFERCOMPANYINTRO: {
        if ("layout/fragment_refer_company_intro_0".equals(tag)) {
          return new FragmentReferCompanyIntroBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_refer_company_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUCCESSDIALOG: {
        if ("layout/fragment_success_dialog_0".equals(tag)) {
          return new FragmentSuccessDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_success_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FWCARTFRAGMENT: {
        if ("layout/fw_cart_fragment_0".equals(tag)) {
          return new FwCartFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fw_cart_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FWHOMEFRAGMENT: {
        if ("layout/fw_home_fragment_0".equals(tag)) {
          return new FwHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fw_home_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FWITEMORDERRESTILEHOME: {
        if ("layout/fw_item_order_res_tile_home_0".equals(tag)) {
          return new FwItemOrderResTileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fw_item_order_res_tile_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FWITEMSPECIALINSTRUCTION: {
        if ("layout/fw_item_special_instruction_0".equals(tag)) {
          return new FwItemSpecialInstructionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fw_item_special_instruction is invalid. Received: " + tag);
      }
      case  LAYOUT_FWOTPVERIFICATIONFRAGMENT: {
        if ("layout/fw_otp_verification_fragment_0".equals(tag)) {
          return new FwOtpVerificationFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fw_otp_verification_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FWVERIFICATIONINFOFRAGMENT: {
        if ("layout/fw_verification_info_fragment_0".equals(tag)) {
          return new FwVerificationInfoFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fw_verification_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FWWEBVIEWACTIVITY: {
        if ("layout/fw_web_view_activity_0".equals(tag)) {
          // The web view activity layout is built as OverlayViewBinding.
          return new OverlayViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fw_web_view_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_GENERATEQRFRAGMENT: {
        if ("layout/generate_qr_fragment_0".equals(tag)) {
          return new QrCodeActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for generate_qr_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWSEPERATOR: {
        if ("layout/item_view_seperator_0".equals(tag)) {
          return new SeparatorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_view_seperator is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACTIONCONFIRMATIONALERT: {
        if ("layout/layout_action_confirmation_alert_0".equals(tag)) {
          return new ActionConfirmationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_action_confirmation_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFAWTAG: {
        if ("layout/layout_faw_tag_0".equals(tag)) {
          return new ClickableTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_faw_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLISTFRAGMENT: {
        if ("layout/layout_list_fragment_0".equals(tag)) {
          // The list fragment layout is built as OverlayRecyclerBindingImpl, not the Impl2 class
          // used for the support fragment.
          return new OverlayRecyclerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHEDITTEXT: {
        if ("layout/layout_search_edit_text_0".equals(tag)) {
          return new SearchBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_edit_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LINKTEXT: {
        if ("layout/link_text_0".equals(tag)) {
          return new LinkTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for link_text is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUFRAGMENT: {
        if ("layout/menu_fragment_0".equals(tag)) {
          return new MenuFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for menu_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUHEADER: {
        if ("layout/menu_header_0".equals(tag)) {
          return new MenuHeaderBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for menu_header is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUITEM: {
        if ("layout/menu_item_0".equals(tag)) {
          return new MenuItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUSEARCHFRAGMENT: {
        if ("layout/menu_search_fragment_0".equals(tag)) {
          return new MenuSearchFragmentBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for menu_search_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MYORDERFRAGMENT: {
        if ("layout/my_order_fragment_0".equals(tag)) {
          return new MyOrderFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_order_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MYORDERTABSFRAGMENT: {
        if ("layout/my_order_tabs_fragment_0".equals(tag)) {
          return new MyOrderTabsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_order_tabs_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERDELIVERYRATINGITEM: {
        if ("layout/order_delivery_rating_item_0".equals(tag)) {
          return new OrderDeliveryRatingItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for order_delivery_rating_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERITEMDETAIL: {
        if ("layout/order_item_detail_0".equals(tag)) {
          return new OrderItemDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for order_item_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERRATINGDIALOGFRAGMENT: {
        if ("layout/order_rating_dialog_fragment_0".equals(tag)) {
          return new OrderRatingDialogFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for order_rating_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERRATINGPOPUP: {
        if ("layout/order_rating_popup_0".equals(tag)) {
          return new OrderRatingPopupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for order_rating_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERSTATUSFRAGMENT: {
        if ("layout/order_status_fragment_0".equals(tag)) {
          // The order status fragment is built as RecyclerOverlayBinding.
          return new RecyclerOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for order_status_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERSTATUSITEM: {
        if ("layout/order_status_item_0".equals(tag)) {
          return new OrderStatusItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for order_status_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERSTATUSWITHREPEATORDER: {
        if ("layout/order_status_with_repeat_order_0".equals(tag)) {
          return new OrderStatusRepeatBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for order_status_with_repeat_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERTOKENITEM: {
        if ("layout/order_token_item_0".equals(tag)) {
          return new TokenItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for order_token_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGEHEADERLAYOUT: {
        if ("layout/pageheaderlayout_0".equals(tag)) {
          return new PageHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pageheaderlayout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMOCARD: {
        if ("layout/promo_card_0".equals(tag)) {
          return new PromoCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for promo_card is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMOITEM: {
        if ("layout/promo_item_0".equals(tag)) {
          return new PromoItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for promo_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RVSEPARATORITEM: {
        if ("layout/rv_separator_item_0".equals(tag)) {
          return new SeparatorItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rv_separator_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SCANQRFRAGMENT: {
        if ("layout/scan_qr_fragment_0".equals(tag)) {
          // The scan layout gets QrCodeBinding2, not the QrCodeActivityBinding used for the
          // generate layout.
          return new QrCodeBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scan_qr_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRVITEM: {
        if ("layout/search_rv_item_0".equals(tag)) {
          return new SearchItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_rv_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTCAFEFRAGMENT: {
        if ("layout/select_cafe_fragment_0".equals(tag)) {
          return new SelectCafeFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for select_cafe_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELECTCITYFRAGMENT: {
        if ("layout/select_city_fragment_0".equals(tag)) {
          return new SelectCityFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for select_city_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SETPINFRAGMENT: {
        if ("layout/set_pin_fragment_0".equals(tag)) {
          // The set pin layout is built as PinInputBindingImpl.
          return new PinInputBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for set_pin_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLETEXT: {
        if ("layout/simple_text_0".equals(tag)) {
          return new SimpleTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for simple_text is invalid. Received: " + tag);
      }
      case  LAYOUT_SINGLETILEITEM: {
        if ("layout/single_tile_item_0".equals(tag)) {
          return new SingleTileItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for single_tile_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETACTIONBUTTON: {
        if ("layout/snippet_action_button_0".equals(tag)) {
          return new SnippetActionButtonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snippet_action_button is invalid. Received: " + tag);
      }
    }
    // Reached only when internalIndex matches none of the 50 cases. getDataBinder sends only
    // indexes 1 to 50 here and each has a case, so through that path this null appears only if a
    // constant in that range loses its case.
    return null;
  }

  /**
   * Builds the binding for indexes 51 to 81, with the same tag check as createGroupOneBinding.
   * getDataBinder's (index - 1) / 50 decides which of the two methods is called, so a case placed
   * in the wrong method is never reached for its index.
   */
  private final ViewDataBinding createGroupTwoBinding(DataBindingComponent bindingComponent,
      View view, int internalIndex, Object tag) {
    switch(internalIndex) {
      case  LAYOUT_SNIPPETCARTTOTAL: {
        if ("layout/snippet_cart_total_0".equals(tag)) {
          // snippet_cart_total gets CartTotalBinding; ItemTotalBindingImpl belongs to
          // cart_total_item.
          return new CartTotalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snippet_cart_total is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETCOUNTERFEATURE: {
        if ("layout/snippet_counter_feature_0".equals(tag)) {
          return new CounterFeatureBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snippet_counter_feature is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETFORMFIELD: {
        if ("layout/snippet_form_field_0".equals(tag)) {
          return new FormFieldBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snippet_form_field is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETFWADITEM: {
        if ("layout/snippet_fw_ad_item_0".equals(tag)) {
          return new FwAdItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snippet_fw_ad_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETFWCOUNTERINFO: {
        if ("layout/snippet_fw_counter_info_0".equals(tag)) {
          return new FwCounterInfoSnippetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snippet_fw_counter_info is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETIMAGETEXT: {
        if ("layout/snippet_image_text_0".equals(tag)) {
          return new SnippetImageTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snippet_image_text is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETIMAGEWITHTWOTEXT: {
        if ("layout/snippet_image_with_two_text_0".equals(tag)) {
          return new SnippetImageWithTwoTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snippet_image_with_two_text is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETITEMDETAILSHORT: {
        if ("layout/snippet_item_detail_short_0".equals(tag)) {
          return new SnippetItemDetailShortBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snippet_item_detail_short is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETNITROOVERLAY: {
        if ("layout/snippet_nitro_overlay_0".equals(tag)) {
          return new NitroOverlayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snippet_nitro_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETORDERACTION: {
        if ("layout/snippet_order_action_0".equals(tag)) {
          return new SnippetOrderActionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snippet_order_action is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETORDERSTATUS: {
        if ("layout/snippet_order_status_0".equals(tag)) {
          return new SnippetOrderStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snippet_order_status is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETORDERTOKENSTATUS: {
        if ("layout/snippet_order_token_status_0".equals(tag)) {
          return new SnippetOrderTokenStatusBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snippet_order_token_status is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETREFERHEADER: {
        if ("layout/snippet_refer_header_0".equals(tag)) {
          return new SnippetReferHeaderBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snippet_refer_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETSELECTEDCAFE: {
        if ("layout/snippet_selected_cafe_0".equals(tag)) {
          return new SnippetSelectedCafeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snippet_selected_cafe is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETSIMPLETEXTWITHICON: {
        if ("layout/snippet_simple_text_with_icon_0".equals(tag)) {
          return new SnippetSimpleTextWithIconBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snippet_simple_text_with_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETSINGLELEFTRIGHTTEXT: {
        if ("layout/snippet_single_left_right_text_0".equals(tag)) {
          return new SnippetSingleLeftRightTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snippet_single_left_right_text is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETTEXTWITHBUTTON: {
        if ("layout/snippet_text_with_button_0".equals(tag)) {
          return new SnippetTextWithButtonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snippet_text_with_button is invalid. Received: " + tag);
      }
      case  LAYOUT_SNIPPETTWOTEXT: {
        if ("layout/snippet_two_text_0".equals(tag)) {
          return new SnippetTwoTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for snippet_two_text is invalid. Received: " + tag);
      }
      case  LAYOUT_SUPPORTFRAGMENT: {
        if ("layout/support_fragment_0".equals(tag)) {
          // The support fragment layout is built as OverlayRecyclerBindingImpl2.
          return new OverlayRecyclerBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for support_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SUPPORTINTERMEDIATEFRAGMENT: {
        if ("layout/support_intermediate_fragment_0".equals(tag)) {
          // The support intermediate fragment is built as RecyclerViewBindingImpl.
          return new RecyclerViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for support_intermediate_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTWITHARROW: {
        if ("layout/text_with_arrow_0".equals(tag)) {
          return new TextWithArrowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for text_with_arrow is invalid. Received: " + tag);
      }
      case  LAYOUT_TEXTWITHIMAGEITEM: {
        if ("layout/text_with_image_item_0".equals(tag)) {
          return new TextWithImageItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for text_with_image_item is invalid. Received: " + tag);
      }
      case  LAYOUT_THANKYOURVITEM: {
        if ("layout/thank_you_rv_item_0".equals(tag)) {
          return new ThankYouRvItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for thank_you_rv_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TILEITEM: {
        if ("layout/tile_item_0".equals(tag)) {
          return new TileItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tile_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TOGGLETAGITEM: {
        if ("layout/toggle_tag_item_0".equals(tag)) {
          return new ToggleTagItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toggle_tag_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TOTALPAYMENTITEM: {
        if ("layout/total_payment_item_0".equals(tag)) {
          return new TotalPaymentItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for total_payment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TWOTEXTITEM: {
        if ("layout/two_text_item_0".equals(tag)) {
          return new TwoTextItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for two_text_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TWOTEXTWITHIMAGEVIEW: {
        if ("layout/two_text_with_image_view_0".equals(tag)) {
          return new TwoTextWithImageViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for two_text_with_image_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ZLISTRVITEM: {
        if ("layout/zlist_rv_item_0".equals(tag)) {
          // zlist_rv_item is built as ZActionViewBinding.
          return new ZActionViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for zlist_rv_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ZOMATOBENEFITSFRAGMENT: {
        if ("layout/zomato_benefits_fragment_0".equals(tag)) {
          // The benefits fragment layout at index 80 is built as BenefitsOverlayBinding.
          return new BenefitsOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for zomato_benefits_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ZSWITCHITEM: {
        if ("layout/zswitch_item_0".equals(tag)) {
          return new ZSwitchItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for zswitch_item is invalid. Received: " + tag);
      }
    }
    // Reached only when internalIndex matches none of the 31 cases for 51 to 81. Through
    // getDataBinder each index in that range has a case, so this null appears only if one of them
    // loses its case.
    return null;
  }

  /**
   * Resolves the binding for a layout with a single root view. The resource id becomes a dense
   * index, the root tag is required, and the index range picks the factory method. A layout id
   * this module does not list returns null without reading the view at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so ids of other modules' layouts, or any int
    // that is not one of this module's layouts, come back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only listed layouts go on; for 0 the method drops to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the factory methods compare the same object that
      // was checked for null here.
      final Object tag = view.getTag();
      // A missing tag throws RuntimeException here, before any factory method runs, so their
      // equals checks only ever face a wrong value, which they answer with
      // IllegalArgumentException instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50, one factory method per group
      int groupIndex = (localizedLayoutId - 1) / 50;
      // Worked through: index 1 gives 0 / 50 = 0, index 50 gives 49 / 50 = 0, index 51 gives 50 /
      // 50 = 1 and index 81 gives 80 / 50 = 1, so the two cases cover every index in the table.
      // Any other group value, possible only once an index above 100 exists, leaves the switch and
      // returns null.
      switch(groupIndex) {
        case 0: {
          // Group 0 covers indexes 1 to 50.
          return createGroupOneBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          // Group 1 covers indexes 51 to 81.
          return createGroupTwoBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids this module does not list and for a group with no case.
    return null;
  }

  /**
   * Overload for layouts whose inflation yields several root views. After the same null-tag check
   * on the first view as the single-view path, it returns null for every layout, listed or not,
   * since none of this module's layouts is built from an array of views here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload, with 0 for layout ids not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, including a listed layout whose first
    // view has a tag.
    return null;
  }

  /**
   * Reverse lookup from a root tag text such as layout/menu_item_0 to R.layout.menu_item, through
   * the InnerLayoutIdLookup table. A null tag and a tag the table lacks both give 0, which Android
   * never assigns as a resource id, so callers can tell a miss from a hit.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would accept null and return null, but this early return also skips the first
    // read of InnerLayoutIdLookup, so a null tag never causes that table to be built.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initializes InnerLayoutIdLookup and fills its map; later calls reuse
    // it. The key must match exactly, including the layout/ prefix and the _0 suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so a missing key gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for every localId: this mapper supplies no names for binding variable ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Builds a new list on each call, holding mappers from seven other modules in a fixed order.
   * Each element is a fresh instance, and none of this class's static tables is passed to them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 equals the number of adds below, so the list does not grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // Written with its full package name because its simple name, DataBinderMapperImpl, is the
    // same as this class's own.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new AnalyticsDataBinderMapper());
    result.add(new PaymentsDataBinderMapper());
    result.add(new UiDataBinderMapper());
    result.add(new UiLibDataBinderMapper());
    result.add(new PaymentKitDataBinderMapper());
    result.add(new ItemHeaderDataBinderMapper());
    return result;
  }

  /**
   * Holder for the tag-to-id map. As a separate nested class, its static block runs only when
   * sKeys is first read, which happens in getLayoutId after the null check; getDataBinder never
   * reads it, so code that only binds views never fills this map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are root tag texts and values R.layout ids. An initial capacity of 81 gives a table of
     * 128 slots with a resize threshold of 96 at the default load factor 0.75, so the 81 puts
     * below never cause a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(81);

    static {
      // Each key must be the same text that the switch case for that layout compares against. A
      // key spelled here differently from its case would let getLayoutId find the layout while
      // getDataBinder rejects the same tag.
      sKeys.put("layout/app_rating_rv_item_0", R.layout.app_rating_rv_item);
      sKeys.put("layout/cart_total_item_0", R.layout.cart_total_item);
      sKeys.put("layout/faq_answer_fragment_0", R.layout.faq_answer_fragment);
      sKeys.put("layout/favourites_fragment_0", R.layout.favourites_fragment);
      sKeys.put("layout/feedback_fragment_0", R.layout.feedback_fragment);
      sKeys.put("layout/fragment_capture_personal_info_0", R.layout.fragment_capture_personal_info);
      sKeys.put("layout/fragment_order_detail_0", R.layout.fragment_order_detail);
      sKeys.put("layout/fragment_refer_company_form_0", R.layout.fragment_refer_company_form);
      sKeys.put("layout/fragment_refer_company_intro_0", R.layout.fragment_refer_company_intro);
      sKeys.put("layout/fragment_success_dialog_0", R.layout.fragment_success_dialog);
      sKeys.put("layout/fw_cart_fragment_0", R.layout.fw_cart_fragment);
      sKeys.put("layout/fw_home_fragment_0", R.layout.fw_home_fragment);
      sKeys.put("layout/fw_item_order_res_tile_home_0", R.layout.fw_item_order_res_tile_home);
      sKeys.put("layout/fw_item_special_instruction_0", R.layout.fw_item_special_instruction);
      sKeys.put("layout/fw_otp_verification_fragment_0", R.layout.fw_otp_verification_fragment);
      sKeys.put("layout/fw_verification_info_fragment_0", R.layout.fw_verification_info_fragment);
      sKeys.put("layout/fw_web_view_activity_0", R.layout.fw_web_view_activity);
      sKeys.put("layout/generate_qr_fragment_0", R.layout.generate_qr_fragment);
      sKeys.put("layout/item_view_seperator_0", R.layout.item_view_seperator);
      sKeys.put("layout/layout_action_confirmation_alert_0", R.layout.layout_action_confirmation_alert);
      sKeys.put("layout/layout_faw_tag_0", R.layout.layout_faw_tag);
      sKeys.put("layout/layout_list_fragment_0", R.layout.layout_list_fragment);
      sKeys.put("layout/layout_search_edit_text_0", R.layout.layout_search_edit_text);
      sKeys.put("layout/link_text_0", R.layout.link_text);
      sKeys.put("layout/menu_fragment_0", R.layout.menu_fragment);
      sKeys.put("layout/menu_header_0", R.layout.menu_header);
      sKeys.put("layout/menu_item_0", R.layout.menu_item);
      sKeys.put("layout/menu_search_fragment_0", R.layout.menu_search_fragment);
      sKeys.put("layout/my_order_fragment_0", R.layout.my_order_fragment);
      sKeys.put("layout/my_order_tabs_fragment_0", R.layout.my_order_tabs_fragment);
      sKeys.put("layout/order_delivery_rating_item_0", R.layout.order_delivery_rating_item);
      sKeys.put("layout/order_item_detail_0", R.layout.order_item_detail);
      sKeys.put("layout/order_rating_dialog_fragment_0", R.layout.order_rating_dialog_fragment);
      sKeys.put("layout/order_rating_popup_0", R.layout.order_rating_popup);
      sKeys.put("layout/order_status_fragment_0", R.layout.order_status_fragment);
      sKeys.put("layout/order_status_item_0", R.layout.order_status_item);
      sKeys.put("layout/order_status_with_repeat_order_0", R.layout.order_status_with_repeat_order);
      sKeys.put("layout/order_token_item_0", R.layout.order_token_item);
      sKeys.put("layout/pageheaderlayout_0", R.layout.pageheaderlayout);
      sKeys.put("layout/promo_card_0", R.layout.promo_card);
      sKeys.put("layout/promo_item_0", R.layout.promo_item);
      sKeys.put("layout/rv_separator_item_0", R.layout.rv_separator_item);
      sKeys.put("layout/scan_qr_fragment_0", R.layout.scan_qr_fragment);
      sKeys.put("layout/search_rv_item_0", R.layout.search_rv_item);
      sKeys.put("layout/select_cafe_fragment_0", R.layout.select_cafe_fragment);
      sKeys.put("layout/select_city_fragment_0", R.layout.select_city_fragment);
      sKeys.put("layout/set_pin_fragment_0", R.layout.set_pin_fragment);
      sKeys.put("layout/simple_text_0", R.layout.simple_text);
      sKeys.put("layout/single_tile_item_0", R.layout.single_tile_item);
      sKeys.put("layout/snippet_action_button_0", R.layout.snippet_action_button);
      sKeys.put("layout/snippet_cart_total_0", R.layout.snippet_cart_total);
      sKeys.put("layout/snippet_counter_feature_0", R.layout.snippet_counter_feature);
      sKeys.put("layout/snippet_form_field_0", R.layout.snippet_form_field);
      sKeys.put("layout/snippet_fw_ad_item_0", R.layout.snippet_fw_ad_item);
      sKeys.put("layout/snippet_fw_counter_info_0", R.layout.snippet_fw_counter_info);
      sKeys.put("layout/snippet_image_text_0", R.layout.snippet_image_text);
      sKeys.put("layout/snippet_image_with_two_text_0", R.layout.snippet_image_with_two_text);
      sKeys.put("layout/snippet_item_detail_short_0", R.layout.snippet_item_detail_short);
      sKeys.put("layout/snippet_nitro_overlay_0", R.layout.snippet_nitro_overlay);
      sKeys.put("layout/snippet_order_action_0", R.layout.snippet_order_action);
      sKeys.put("layout/snippet_order_status_0", R.layout.snippet_order_status);
      sKeys.put("layout/snippet_order_token_status_0", R.layout.snippet_order_token_status);
      sKeys.put("layout/snippet_refer_header_0", R.layout.snippet_refer_header);
      sKeys.put("layout/snippet_selected_cafe_0", R.layout.snippet_selected_cafe);
      sKeys.put("layout/snippet_simple_text_with_icon_0", R.layout.snippet_simple_text_with_icon);
      sKeys.put("layout/snippet_single_left_right_text_0", R.layout.snippet_single_left_right_text);
      sKeys.put("layout/snippet_text_with_button_0", R.layout.snippet_text_with_button);
      sKeys.put("layout/snippet_two_text_0", R.layout.snippet_two_text);
      sKeys.put("layout/support_fragment_0", R.layout.support_fragment);
      sKeys.put("layout/support_intermediate_fragment_0", R.layout.support_intermediate_fragment);
      sKeys.put("layout/text_with_arrow_0", R.layout.text_with_arrow);
      sKeys.put("layout/text_with_image_item_0", R.layout.text_with_image_item);
      sKeys.put("layout/thank_you_rv_item_0", R.layout.thank_you_rv_item);
      sKeys.put("layout/tile_item_0", R.layout.tile_item);
      sKeys.put("layout/toggle_tag_item_0", R.layout.toggle_tag_item);
      sKeys.put("layout/total_payment_item_0", R.layout.total_payment_item);
      sKeys.put("layout/two_text_item_0", R.layout.two_text_item);
      sKeys.put("layout/two_text_with_image_view_0", R.layout.two_text_with_image_view);
      sKeys.put("layout/zlist_rv_item_0", R.layout.zlist_rv_item);
      sKeys.put("layout/zomato_benefits_fragment_0", R.layout.zomato_benefits_fragment);
      // Last of the 81 entries, matching the 81 in INTERNAL_LAYOUT_ID_LOOKUP. A layout added to
      // one table and not the other can be looked up in one direction only.
      sKeys.put("layout/zswitch_item_0", R.layout.zswitch_item);
    }
  }
}
