/*
 * Maps this module's layout resources to their data-binding classes for the androidx data binding
 * runtime. getLayoutId turns a root view's tag string into a resource id through the nested tag
 * table. getDataBinder turns a resource id into a dense local id from 1 to 59 through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag, and hands off to one of two switch helpers,
 * split at 50, that build the matching binding. Unknown ids give 0 or null rather than exceptions,
 * while a known layout with a missing or wrong tag throws. All tables are filled in static
 * initializers and are only read by the methods shown.
 */
package com.library.zomato.ordering;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.library.zomato.ordering.databinding.ActivityLocationSearchBindingImpl;
import com.library.zomato.ordering.databinding.ActivityReferralBindingImpl;
import com.library.zomato.ordering.databinding.FragmentFilterListDialogFilterInnerCftItemBindingImpl;
import com.library.zomato.ordering.databinding.FragmentFilterListDialogFilterInnerCuisineItemBindingImpl;
import com.library.zomato.ordering.databinding.FragmentFilterListDialogFilterInnerItemBindingImpl;
import com.library.zomato.ordering.databinding.FragmentFilterListDialogFilterInnerQuickItemBindingImpl;
import com.library.zomato.ordering.databinding.FragmentFullScreenVideoBindingImpl;
import com.library.zomato.ordering.databinding.FragmentFullScreenVideoBindingLandImpl;
import com.library.zomato.ordering.databinding.FragmentLocationSearchBindingImpl;
import com.library.zomato.ordering.databinding.FragmentMenuBindingImpl;
import com.library.zomato.ordering.databinding.FragmentMenuToolbarBindingImpl;
import com.library.zomato.ordering.databinding.FragmentOrderMenuBindingImpl;
import com.library.zomato.ordering.databinding.FragmentSearchMapNewBindingImpl;
import com.library.zomato.ordering.databinding.ItemAddressFieldBindingImpl;
import com.library.zomato.ordering.databinding.ItemCartRecommendationBindingImpl;
import com.library.zomato.ordering.databinding.ItemHomeBrandItemBindingImpl;
import com.library.zomato.ordering.databinding.ItemHygieneRatingBindingImpl;
import com.library.zomato.ordering.databinding.ItemOrderResTileHomeV2BindingImpl;
import com.library.zomato.ordering.databinding.ItemResFeaturesBindingImpl;
import com.library.zomato.ordering.databinding.ItemResFeaturesMenuBindingImpl;
import com.library.zomato.ordering.databinding.ItemResSeparatorBindingImpl;
import com.library.zomato.ordering.databinding.ItemResTimingPopupBindingImpl;
import com.library.zomato.ordering.databinding.ItemSponsoredResBindingImpl;
import com.library.zomato.ordering.databinding.LayoutAddAddressBindingImpl;
import com.library.zomato.ordering.databinding.LayoutConfirmLocationBindingImpl;
import com.library.zomato.ordering.databinding.LayoutCrystalToolbarBindingImpl;
import com.library.zomato.ordering.databinding.LayoutFoodIngredientsHeaderBindingImpl;
import com.library.zomato.ordering.databinding.LayoutFullScreenVideoPlayer1BindingImpl;
import com.library.zomato.ordering.databinding.LayoutHygieneDescriptionBindingImpl;
import com.library.zomato.ordering.databinding.LayoutHygieneExperienceBindingImpl;
import com.library.zomato.ordering.databinding.LayoutHygieneRatingBindingImpl;
import com.library.zomato.ordering.databinding.LayoutHygieneRatingDetailsBindingImpl;
import com.library.zomato.ordering.databinding.LayoutHyperpureHeaderBindingImpl;
import com.library.zomato.ordering.databinding.LayoutInstructionBottomSheetBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLocationHeaderBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLocationHeaderV2BindingImpl;
import com.library.zomato.ordering.databinding.LayoutLocationMapBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLocationTagBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLocationTagItemBindingImpl;
import com.library.zomato.ordering.databinding.LayoutLocationTagItemWithTextBindingImpl;
import com.library.zomato.ordering.databinding.LayoutNoZomatoLocationBindingImpl;
import com.library.zomato.ordering.databinding.LayoutOrderTrackingMapBindingImpl;
import com.library.zomato.ordering.databinding.LayoutOrderTrackingMapV2BindingImpl;
import com.library.zomato.ordering.databinding.LayoutPostOrderHeaderBindingImpl;
import com.library.zomato.ordering.databinding.LayoutPostOrderIconTextBindingImpl;
import com.library.zomato.ordering.databinding.LayoutPostOrderImageBindingImpl;
import com.library.zomato.ordering.databinding.LayoutPostOrderImageTextBindingImpl;
import com.library.zomato.ordering.databinding.LayoutPostOrderTagsBindingImpl;
import com.library.zomato.ordering.databinding.LayoutPostOrderTextBindingImpl;
import com.library.zomato.ordering.databinding.LayoutPostOrderValetBindingImpl;
import com.library.zomato.ordering.databinding.LayoutSaveAddressBindingImpl;
import com.library.zomato.ordering.databinding.LayoutStickyCtaBindingImpl;
import com.library.zomato.ordering.databinding.LocationItemAddAddressBindingImpl;
import com.library.zomato.ordering.databinding.LocationItemCurrentLocationBindingImpl;
import com.library.zomato.ordering.databinding.LocationItemErrorBindingImpl;
import com.library.zomato.ordering.databinding.LocationItemLocationBindingImpl;
import com.library.zomato.ordering.databinding.OpeningHoursTimingLayoutBindingImpl;
import com.library.zomato.ordering.databinding.TamperDetailSectionItemBindingImpl;
import com.library.zomato.ordering.databinding.TamperProofDetailsBindingImpl;
import com.library.zomato.ordering.databinding.TamperProofFragmentLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each lookup goes resource id, then local id, then binding class. The local constants,
 * INTERNAL_LAYOUT_ID_LOOKUP, LayoutTagMap and the switch cases must all list the same layouts.
 * Adding a layout means adding a constant, a put in the static block, a tag entry and a case in
 * the helper for its group. If any of these is missing, that layout resolves to 0, null or an
 * exception.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {

  /**
   * Local ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout this module does not own. A constant of 0 would make its
   * layout unreachable. The values run from 1 to 59 with no gaps, which lets the (id - 1) / 50
   * grouping in getDataBinder pick the right helper.
   */
  final static int LAYOUT_ACTIVITYLOCATIONSEARCH = 1;

  final static int LAYOUT_ACTIVITYREFERRAL = 2;

  final static int LAYOUT_FRAGMENTFILTERLISTDIALOGFILTERINNERCFTITEM = 3;

  final static int LAYOUT_FRAGMENTFILTERLISTDIALOGFILTERINNERCUISINEITEM = 4;

  final static int LAYOUT_FRAGMENTFILTERLISTDIALOGFILTERINNERITEM = 5;

  final static int LAYOUT_FRAGMENTFILTERLISTDIALOGFILTERINNERQUICKITEM = 6;

  /**
   * One local id serves both the default and the landscape variant of this layout.
   * createBindingFirstGroup chooses the binding class from the tag, not from this id.
   */
  final static int LAYOUT_FRAGMENTFULLSCREENVIDEO = 7;

  final static int LAYOUT_FRAGMENTLOCATIONSEARCH = 8;

  final static int LAYOUT_FRAGMENTMENU = 9;

  final static int LAYOUT_FRAGMENTMENUTOOLBAR = 10;

  final static int LAYOUT_FRAGMENTORDERMENU = 11;

  final static int LAYOUT_FRAGMENTSEARCHMAPNEW = 12;

  final static int LAYOUT_ITEMADDRESSFIELD = 13;

  final static int LAYOUT_ITEMCARTRECOMMENDATION = 14;

  final static int LAYOUT_ITEMHOMEBRANDITEM = 15;

  final static int LAYOUT_ITEMHYGIENERATING = 16;

  final static int LAYOUT_ITEMORDERRESTILEHOMEV2 = 17;

  final static int LAYOUT_ITEMRESFEATURES = 18;

  final static int LAYOUT_ITEMRESFEATURESMENU = 19;

  final static int LAYOUT_ITEMRESSEPARATOR = 20;

  final static int LAYOUT_ITEMRESTIMINGPOPUP = 21;

  final static int LAYOUT_ITEMSPONSOREDRES = 22;

  final static int LAYOUT_LAYOUTADDADDRESS = 23;

  final static int LAYOUT_LAYOUTCONFIRMLOCATION = 24;

  final static int LAYOUT_LAYOUTCRYSTALTOOLBAR = 25;

  final static int LAYOUT_LAYOUTFOODINGREDIENTSHEADER = 26;

  final static int LAYOUT_LAYOUTFULLSCREENVIDEOPLAYER1 = 27;

  final static int LAYOUT_LAYOUTHYGIENEDESCRIPTION = 28;

  final static int LAYOUT_LAYOUTHYGIENEEXPERIENCE = 29;

  final static int LAYOUT_LAYOUTHYGIENERATING = 30;

  final static int LAYOUT_LAYOUTHYGIENERATINGDETAILS = 31;

  final static int LAYOUT_LAYOUTHYPERPUREHEADER = 32;

  final static int LAYOUT_LAYOUTINSTRUCTIONBOTTOMSHEET = 33;

  final static int LAYOUT_LAYOUTLOCATIONHEADER = 34;

  final static int LAYOUT_LAYOUTLOCATIONHEADERV2 = 35;

  final static int LAYOUT_LAYOUTLOCATIONMAP = 36;

  final static int LAYOUT_LAYOUTLOCATIONTAG = 37;

  final static int LAYOUT_LAYOUTLOCATIONTAGITEM = 38;

  final static int LAYOUT_LAYOUTLOCATIONTAGITEMWITHTEXT = 39;

  final static int LAYOUT_LAYOUTNOZOMATOLOCATION = 40;

  final static int LAYOUT_LAYOUTORDERTRACKINGMAP = 41;

  final static int LAYOUT_LAYOUTORDERTRACKINGMAPV2 = 42;

  final static int LAYOUT_LAYOUTPOSTORDERHEADER = 43;

  final static int LAYOUT_LAYOUTPOSTORDERICONTEXT = 44;

  final static int LAYOUT_LAYOUTPOSTORDERIMAGE = 45;

  final static int LAYOUT_LAYOUTPOSTORDERIMAGETEXT = 46;

  final static int LAYOUT_LAYOUTPOSTORDERTAGS = 47;

  final static int LAYOUT_LAYOUTPOSTORDERTEXT = 48;

  final static int LAYOUT_LAYOUTPOSTORDERVALET = 49;

  /**
   * At 50 this is the highest id handled by createBindingFirstGroup, since (50 - 1) / 50 = 0. If a
   * layout moves across this boundary, its case must move to the other helper as well, because
   * each helper returns null for ids it has no case for.
   */
  final static int LAYOUT_LAYOUTSAVEADDRESS = 50;

  /**
   * 51 is the first id of the second group, since (51 - 1) / 50 = 1, so this layout's case lives
   * in createBindingSecondGroup.
   */
  final static int LAYOUT_LAYOUTSTICKYCTA = 51;

  final static int LAYOUT_LOCATIONITEMADDADDRESS = 52;

  final static int LAYOUT_LOCATIONITEMCURRENTLOCATION = 53;

  final static int LAYOUT_LOCATIONITEMERROR = 54;

  final static int LAYOUT_LOCATIONITEMLOCATION = 55;

  final static int LAYOUT_OPENINGHOURSTIMINGLAYOUT = 56;

  final static int LAYOUT_TAMPERDETAILSECTIONITEM = 57;

  final static int LAYOUT_TAMPERPROOFDETAILS = 58;

  /**
   * This is the highest local id, and it equals the capacity passed to INTERNAL_LAYOUT_ID_LOOKUP.
   * An id of 101 or more would give groupIndex 2, which getDataBinder does not dispatch, so it
   * would fall through to null.
   */
  final static int LAYOUT_TAMPERPROOFFRAGMENTLAYOUT = 59;

  /**
   * The initial capacity of 59 equals the number of put calls below, one per local id. It keys by
   * the resource id from R.layout, not by the local id, so each resource id may appear
   * only once.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(59);

  static {
    // Each put maps an R.layout int to its local constant. If two entries shared a resource id,
    // the later put would overwrite the earlier one, and the first layout would resolve to the
    // wrong local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.activity_location_search, LAYOUT_ACTIVITYLOCATIONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.activity_referral, LAYOUT_ACTIVITYREFERRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.fragment_filter_list_dialog_filter_inner_cft_item, LAYOUT_FRAGMENTFILTERLISTDIALOGFILTERINNERCFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.fragment_filter_list_dialog_filter_inner_cuisine_item, LAYOUT_FRAGMENTFILTERLISTDIALOGFILTERINNERCUISINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.fragment_filter_list_dialog_filter_inner_item, LAYOUT_FRAGMENTFILTERLISTDIALOGFILTERINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.fragment_filter_list_dialog_filter_inner_quick_item, LAYOUT_FRAGMENTFILTERLISTDIALOGFILTERINNERQUICKITEM);
    // There is only one entry for the full-screen video layout even though it has a landscape tag.
    // Both variants share one resource id, and the orientation is told apart later by the view
    // tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.fragment_full_screen_video, LAYOUT_FRAGMENTFULLSCREENVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.fragment_location_search, LAYOUT_FRAGMENTLOCATIONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.fragment_menu_toolbar, LAYOUT_FRAGMENTMENUTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.fragment_order_menu, LAYOUT_FRAGMENTORDERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.fragment_search_map_new, LAYOUT_FRAGMENTSEARCHMAPNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.item_address_field, LAYOUT_ITEMADDRESSFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.item_cart_recommendation, LAYOUT_ITEMCARTRECOMMENDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.item_home_brand_item, LAYOUT_ITEMHOMEBRANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.item_hygiene_rating, LAYOUT_ITEMHYGIENERATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.item_order_res_tile_home_v2, LAYOUT_ITEMORDERRESTILEHOMEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.item_res_features, LAYOUT_ITEMRESFEATURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.item_res_features_menu, LAYOUT_ITEMRESFEATURESMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.item_res_separator, LAYOUT_ITEMRESSEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.item_res_timing_popup, LAYOUT_ITEMRESTIMINGPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.item_sponsored_res, LAYOUT_ITEMSPONSOREDRES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_add_address, LAYOUT_LAYOUTADDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_confirm_location, LAYOUT_LAYOUTCONFIRMLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_crystal_toolbar, LAYOUT_LAYOUTCRYSTALTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_food_ingredients_header, LAYOUT_LAYOUTFOODINGREDIENTSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_full_screen_video_player1, LAYOUT_LAYOUTFULLSCREENVIDEOPLAYER1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_hygiene_description, LAYOUT_LAYOUTHYGIENEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_hygiene_experience, LAYOUT_LAYOUTHYGIENEEXPERIENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_hygiene_rating, LAYOUT_LAYOUTHYGIENERATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_hygiene_rating_details, LAYOUT_LAYOUTHYGIENERATINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_hyperpure_header, LAYOUT_LAYOUTHYPERPUREHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_instruction_bottom_sheet, LAYOUT_LAYOUTINSTRUCTIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_location_header, LAYOUT_LAYOUTLOCATIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_location_header_v2, LAYOUT_LAYOUTLOCATIONHEADERV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_location_map, LAYOUT_LAYOUTLOCATIONMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_location_tag, LAYOUT_LAYOUTLOCATIONTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_location_tag_item, LAYOUT_LAYOUTLOCATIONTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_location_tag_item_with_text, LAYOUT_LAYOUTLOCATIONTAGITEMWITHTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_no_zomato_location, LAYOUT_LAYOUTNOZOMATOLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_order_tracking_map, LAYOUT_LAYOUTORDERTRACKINGMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_order_tracking_map_v2, LAYOUT_LAYOUTORDERTRACKINGMAPV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_post_order_header, LAYOUT_LAYOUTPOSTORDERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_post_order_icon_text, LAYOUT_LAYOUTPOSTORDERICONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_post_order_image, LAYOUT_LAYOUTPOSTORDERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_post_order_image_text, LAYOUT_LAYOUTPOSTORDERIMAGETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_post_order_tags, LAYOUT_LAYOUTPOSTORDERTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_post_order_text, LAYOUT_LAYOUTPOSTORDERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_post_order_valet, LAYOUT_LAYOUTPOSTORDERVALET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_save_address, LAYOUT_LAYOUTSAVEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.layout_sticky_cta, LAYOUT_LAYOUTSTICKYCTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.location_item_add_address, LAYOUT_LOCATIONITEMADDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.location_item_current_location, LAYOUT_LOCATIONITEMCURRENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.location_item_error, LAYOUT_LOCATIONITEMERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.location_item_location, LAYOUT_LOCATIONITEMLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.opening_hours_timing_layout, LAYOUT_OPENINGHOURSTIMINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.tamper_detail_section_item, LAYOUT_TAMPERDETAILSECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.tamper_proof_details, LAYOUT_TAMPERPROOFDETAILS);
    // This is the last entry, making 59 puts in all, matching the local ids 1 through 59 one for
    // one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.library.zomato.ordering.R.layout.tamper_proof_fragment_layout, LAYOUT_TAMPERPROOFFRAGMENTLAYOUT);
  }

  /**
   * Returns a new list on every call, so a caller can keep or change it without affecting later
   * calls. The listed mappers answer for layouts of other modules, while this class answers only
   * for its own 59 layouts.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight add calls below, so the backing array never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // This DataBinderMapperImpl is the one imported from
    // androidx.databinding.library.baseAdapters, not a class of this package.
    result.add(new DataBinderMapperImpl());
    result.add(new com.zomato.library.mediakit.MediaKitDataBinderMapper());
    // Two different classes share the simple name PaymentsDataBinderMapper, so neither is imported
    // and both are written with their full package names to keep them apart.
    result.add(new com.zomato.library.payments.PaymentsDataBinderMapper());
    result.add(new com.zomato.library.paymentskit.PaymentsDataBinderMapper());
    result.add(new com.zomato.ui.android.UiDataBinderMapper());
    result.add(new com.zomato.ui.lib.UiLibDataBinderMapper());
    result.add(new payments.zomato.paymentkit.PaymentKitDataBinderMapper());
    result.add(new payments.zomato.ui.android.ItemHeaderDataBinderMapper());
    return result;
  }

  /**
   * Turns a root tag string such as "layout/fragment_menu_0" into the matching resource id from
   * R.layout. It returns 0 when the tag is null or unknown, so callers can test for 0
   * instead of catching an exception.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // LayoutTagMap is a separate nested class, so its 60-entry table is built only the first time
    // this line runs, not when the outer class loads.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the null test comes first. A
    // tag that is not in the table gives 0. Both full-screen video tags return the same resource
    // id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds the binding for a layout with a single root view. A layout id this module does not own
   * maps to 0 and returns null without reading the view. For an owned layout, a null tag throws
   * RuntimeException, and a tag that does not match the layout throws IllegalArgumentException
   * from the group helper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent, which is why no local id uses 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The view is touched only for owned layouts. From here on it must be non-null, because
      // getTag is called on it.
      final Object tag = view.getTag();
      // This check runs before the grouping, so it applies to every owned layout, whichever helper
      // would handle it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50, one helper method per group.
      int groupIndex = (localizedLayoutId - 1) / 50;
      if(groupIndex == 0) {
        return createBindingFirstGroup(bindingComponent, view, localizedLayoutId, tag);
      }
      // Only groups 0 and 1 have helpers. With ids up to 59 no higher group arises, but any other
      // value would fall through to the null return.
      if(groupIndex == 1) {
        return createBindingSecondGroup(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // This is reached for layout ids this module does not own, and for a groupIndex that has no
    // helper.
    return null;
  }

  /**
   * Handles layouts passed as several root views. A null or empty array returns null. Otherwise
   * only the first view's tag is checked, and a null tag throws RuntimeException for an owned
   * layout. Every path that does not throw returns null, so no binding in this module is built
   * from multiple root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // This check runs before the lookup, so the array has at least one element when views[0] is
    // read below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view overload, an id this module does not own yields 0 and skips the tag
    // check.
    if(localizedLayoutId > 0) {
      // Only the first element is read. The tags of the other views are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Finds the name of a data-binding variable from its numeric id by scanning the public fields of
   * this module's BR class. It returns the name of the first field whose value equals localId, or
   * null when none matches. Class.getFields returns fields in no specified order, so if two fields
   * held the same value, which name comes back would depend on that order. Each call reflects over
   * the whole class, so its cost grows with the number of BR fields.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Each BR field holds the id of the variable of the same name.
    for (java.lang.reflect.Field field : com.library.zomato.ordering.BR.class.getFields()) {
      try {
        // getInt with a null receiver reads a static field, so this relies on every public field
        // of BR being a static int.
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        return null;
      }
    }
    // This is reached when no field matched, including when BR has no public fields at all.
    return null;
  }

  /**
   * Handles local ids 1 through 50, which are all the ids getDataBinder sends here. Each case
   * compares the tag with the exact string its layout's root carries, calling equals on the
   * literal so that a non-String tag fails the match rather than throwing. A mismatch throws
   * IllegalArgumentException with the received tag in the message.
   */
  private final ViewDataBinding createBindingFirstGroup(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Every LAYOUT_ constant is a compile-time constant, which lets it serve as a case label. Each
    // case either returns or throws, so no case falls through to the next.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYLOCATIONSEARCH: {
        // The tag must match exactly, including the "layout/" prefix and the "_0" suffix. A tag
        // from another layout, such as "layout/activity_referral_0", fails this check and throws
        // below.
        if ("layout/activity_location_search_0".equals(tag)) {
          return new ActivityLocationSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_location_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREFERRAL: {
        if ("layout/activity_referral_0".equals(tag)) {
          return new ActivityReferralBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_referral is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILTERLISTDIALOGFILTERINNERCFTITEM: {
        if ("layout/fragment_filter_list_dialog_filter_inner_cft_item_0".equals(tag)) {
          return new FragmentFilterListDialogFilterInnerCftItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_list_dialog_filter_inner_cft_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILTERLISTDIALOGFILTERINNERCUISINEITEM: {
        if ("layout/fragment_filter_list_dialog_filter_inner_cuisine_item_0".equals(tag)) {
          return new FragmentFilterListDialogFilterInnerCuisineItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_list_dialog_filter_inner_cuisine_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILTERLISTDIALOGFILTERINNERITEM: {
        if ("layout/fragment_filter_list_dialog_filter_inner_item_0".equals(tag)) {
          return new FragmentFilterListDialogFilterInnerItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_list_dialog_filter_inner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILTERLISTDIALOGFILTERINNERQUICKITEM: {
        if ("layout/fragment_filter_list_dialog_filter_inner_quick_item_0".equals(tag)) {
          return new FragmentFilterListDialogFilterInnerQuickItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter_list_dialog_filter_inner_quick_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFULLSCREENVIDEO: {
        // Two tags are accepted here, one for each resource folder. A landscape root gets
        // FragmentFullScreenVideoBindingLandImpl and a default root gets
        // FragmentFullScreenVideoBindingImpl. The two checks exclude each other, so their order
        // does not change the outcome.
        if ("layout-land/fragment_full_screen_video_0".equals(tag)) {
          return new FragmentFullScreenVideoBindingLandImpl(bindingComponent, view);
        }
        if ("layout/fragment_full_screen_video_0".equals(tag)) {
          return new FragmentFullScreenVideoBindingImpl(bindingComponent, view);
        }
        // This is reached only when the tag matches neither the "layout-land/" nor the "layout/"
        // form of this layout.
        throw new IllegalArgumentException("The tag for fragment_full_screen_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATIONSEARCH: {
        if ("layout/fragment_location_search_0".equals(tag)) {
          return new FragmentLocationSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMENU: {
        if ("layout/fragment_menu_0".equals(tag)) {
          return new FragmentMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMENUTOOLBAR: {
        if ("layout/fragment_menu_toolbar_0".equals(tag)) {
          return new FragmentMenuToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_menu_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERMENU: {
        if ("layout/fragment_order_menu_0".equals(tag)) {
          return new FragmentOrderMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHMAPNEW: {
        if ("layout/fragment_search_map_new_0".equals(tag)) {
          return new FragmentSearchMapNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_map_new is invalid. Received: " + tag);
      }
      // As with every case, the same local id always builds the same class once the tag matches.
      // There is no fallback to another layout's binding.
      case  LAYOUT_ITEMADDRESSFIELD: {
        if ("layout/item_address_field_0".equals(tag)) {
          return new ItemAddressFieldBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_address_field is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARTRECOMMENDATION: {
        if ("layout/item_cart_recommendation_0".equals(tag)) {
          return new ItemCartRecommendationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_cart_recommendation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEBRANDITEM: {
        if ("layout/item_home_brand_item_0".equals(tag)) {
          return new ItemHomeBrandItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_brand_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHYGIENERATING: {
        if ("layout/item_hygiene_rating_0".equals(tag)) {
          return new ItemHygieneRatingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hygiene_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERRESTILEHOMEV2: {
        if ("layout/item_order_res_tile_home_v2_0".equals(tag)) {
          return new ItemOrderResTileHomeV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_res_tile_home_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESFEATURES: {
        if ("layout/item_res_features_0".equals(tag)) {
          return new ItemResFeaturesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_res_features is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESFEATURESMENU: {
        if ("layout/item_res_features_menu_0".equals(tag)) {
          return new ItemResFeaturesMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_res_features_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESSEPARATOR: {
        if ("layout/item_res_separator_0".equals(tag)) {
          return new ItemResSeparatorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_res_separator is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESTIMINGPOPUP: {
        if ("layout/item_res_timing_popup_0".equals(tag)) {
          return new ItemResTimingPopupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_res_timing_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSPONSOREDRES: {
        if ("layout/item_sponsored_res_0".equals(tag)) {
          return new ItemSponsoredResBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_sponsored_res is invalid. Received: " + tag);
      }
      // Each case repeats the same pattern: one exact tag gives one Impl class constructed with
      // the component and the root view. Any other tag, including null, throws, although
      // getDataBinder has already rejected null tags.
      case  LAYOUT_LAYOUTADDADDRESS: {
        if ("layout/layout_add_address_0".equals(tag)) {
          return new LayoutAddAddressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_add_address is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCONFIRMLOCATION: {
        if ("layout/layout_confirm_location_0".equals(tag)) {
          return new LayoutConfirmLocationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_confirm_location is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCRYSTALTOOLBAR: {
        if ("layout/layout_crystal_toolbar_0".equals(tag)) {
          return new LayoutCrystalToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_crystal_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFOODINGREDIENTSHEADER: {
        if ("layout/layout_food_ingredients_header_0".equals(tag)) {
          return new LayoutFoodIngredientsHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_food_ingredients_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFULLSCREENVIDEOPLAYER1: {
        if ("layout/layout_full_screen_video_player1_0".equals(tag)) {
          return new LayoutFullScreenVideoPlayer1BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_full_screen_video_player1 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHYGIENEDESCRIPTION: {
        if ("layout/layout_hygiene_description_0".equals(tag)) {
          return new LayoutHygieneDescriptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_hygiene_description is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHYGIENEEXPERIENCE: {
        if ("layout/layout_hygiene_experience_0".equals(tag)) {
          return new LayoutHygieneExperienceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_hygiene_experience is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHYGIENERATING: {
        if ("layout/layout_hygiene_rating_0".equals(tag)) {
          return new LayoutHygieneRatingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_hygiene_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHYGIENERATINGDETAILS: {
        if ("layout/layout_hygiene_rating_details_0".equals(tag)) {
          return new LayoutHygieneRatingDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_hygiene_rating_details is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHYPERPUREHEADER: {
        if ("layout/layout_hyperpure_header_0".equals(tag)) {
          return new LayoutHyperpureHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_hyperpure_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINSTRUCTIONBOTTOMSHEET: {
        if ("layout/layout_instruction_bottom_sheet_0".equals(tag)) {
          return new LayoutInstructionBottomSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_instruction_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOCATIONHEADER: {
        if ("layout/layout_location_header_0".equals(tag)) {
          return new LayoutLocationHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_location_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOCATIONHEADERV2: {
        if ("layout/layout_location_header_v2_0".equals(tag)) {
          return new LayoutLocationHeaderV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_location_header_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOCATIONMAP: {
        if ("layout/layout_location_map_0".equals(tag)) {
          return new LayoutLocationMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_location_map is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOCATIONTAG: {
        if ("layout/layout_location_tag_0".equals(tag)) {
          return new LayoutLocationTagBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_location_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOCATIONTAGITEM: {
        if ("layout/layout_location_tag_item_0".equals(tag)) {
          return new LayoutLocationTagItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_location_tag_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOCATIONTAGITEMWITHTEXT: {
        if ("layout/layout_location_tag_item_with_text_0".equals(tag)) {
          return new LayoutLocationTagItemWithTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_location_tag_item_with_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNOZOMATOLOCATION: {
        if ("layout/layout_no_zomato_location_0".equals(tag)) {
          return new LayoutNoZomatoLocationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_zomato_location is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTORDERTRACKINGMAP: {
        if ("layout/layout_order_tracking_map_0".equals(tag)) {
          return new LayoutOrderTrackingMapBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_tracking_map is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTORDERTRACKINGMAPV2: {
        if ("layout/layout_order_tracking_map_v2_0".equals(tag)) {
          return new LayoutOrderTrackingMapV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_tracking_map_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTORDERHEADER: {
        if ("layout/layout_post_order_header_0".equals(tag)) {
          return new LayoutPostOrderHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_order_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTORDERICONTEXT: {
        if ("layout/layout_post_order_icon_text_0".equals(tag)) {
          return new LayoutPostOrderIconTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_order_icon_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTORDERIMAGE: {
        if ("layout/layout_post_order_image_0".equals(tag)) {
          return new LayoutPostOrderImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_order_image is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTORDERIMAGETEXT: {
        if ("layout/layout_post_order_image_text_0".equals(tag)) {
          return new LayoutPostOrderImageTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_order_image_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTORDERTAGS: {
        if ("layout/layout_post_order_tags_0".equals(tag)) {
          return new LayoutPostOrderTagsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_order_tags is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTORDERTEXT: {
        if ("layout/layout_post_order_text_0".equals(tag)) {
          return new LayoutPostOrderTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_order_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPOSTORDERVALET: {
        if ("layout/layout_post_order_valet_0".equals(tag)) {
          return new LayoutPostOrderValetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_order_valet is invalid. Received: " + tag);
      }
      // Local id 50 is the last one this helper covers. The next layout's case is in
      // createBindingSecondGroup.
      case  LAYOUT_LAYOUTSAVEADDRESS: {
        if ("layout/layout_save_address_0".equals(tag)) {
          return new LayoutSaveAddressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_save_address is invalid. Received: " + tag);
      }
    }
    // Every id from 1 to 50 has a case above, so this line is reached only by an id outside that
    // range.
    return null;
  }

  /**
   * Covers local ids 51 through 59 under the same rules as the first helper. An exact tag match
   * builds the binding, and a mismatch throws IllegalArgumentException naming the layout and the
   * tag received.
   */
  private final ViewDataBinding createBindingSecondGroup(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // This is the first case of this helper, local id 51.
      case  LAYOUT_LAYOUTSTICKYCTA: {
        if ("layout/layout_sticky_cta_0".equals(tag)) {
          return new LayoutStickyCtaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_sticky_cta is invalid. Received: " + tag);
      }
      case  LAYOUT_LOCATIONITEMADDADDRESS: {
        if ("layout/location_item_add_address_0".equals(tag)) {
          return new LocationItemAddAddressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for location_item_add_address is invalid. Received: " + tag);
      }
      case  LAYOUT_LOCATIONITEMCURRENTLOCATION: {
        if ("layout/location_item_current_location_0".equals(tag)) {
          return new LocationItemCurrentLocationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for location_item_current_location is invalid. Received: " + tag);
      }
      case  LAYOUT_LOCATIONITEMERROR: {
        if ("layout/location_item_error_0".equals(tag)) {
          return new LocationItemErrorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for location_item_error is invalid. Received: " + tag);
      }
      case  LAYOUT_LOCATIONITEMLOCATION: {
        if ("layout/location_item_location_0".equals(tag)) {
          return new LocationItemLocationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for location_item_location is invalid. Received: " + tag);
      }
      case  LAYOUT_OPENINGHOURSTIMINGLAYOUT: {
        if ("layout/opening_hours_timing_layout_0".equals(tag)) {
          return new OpeningHoursTimingLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for opening_hours_timing_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TAMPERDETAILSECTIONITEM: {
        if ("layout/tamper_detail_section_item_0".equals(tag)) {
          return new TamperDetailSectionItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tamper_detail_section_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TAMPERPROOFDETAILS: {
        if ("layout/tamper_proof_details_0".equals(tag)) {
          return new TamperProofDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tamper_proof_details is invalid. Received: " + tag);
      }
      // Local id 59 is the highest in use. New ids up to 100 would still land in this helper,
      // because (100 - 1) / 50 = 1.
      case  LAYOUT_TAMPERPROOFFRAGMENTLAYOUT: {
        if ("layout/tamper_proof_fragment_layout_0".equals(tag)) {
          return new TamperProofFragmentLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tamper_proof_fragment_layout is invalid. Received: " + tag);
      }
    }
    // This is reached only for ids outside 51 through 59, which getDataBinder never sends here.
    return null;
  }

  /**
   * Holds the table from tag string to resource id that only getLayoutId reads. Its static block
   * runs on the first access to tagToLayoutId.
   */
  private static class LayoutTagMap {
    /**
     * Keys are full tag strings and values are R.layout ids. Several keys can share one value, as
     * the two full-screen video tags do, so the map cannot be reversed to recover a tag.
     */
    final static HashMap<String, Integer> tagToLayoutId;
    static {
      // Sixty entries follow: one per layout plus the extra landscape tag for the full-screen
      // video layout.
      tagToLayoutId = new HashMap<>(60);

      tagToLayoutId.put("layout/activity_location_search_0", com.library.zomato.ordering.R.layout.activity_location_search);
      tagToLayoutId.put("layout/activity_referral_0", com.library.zomato.ordering.R.layout.activity_referral);
      tagToLayoutId.put("layout/fragment_filter_list_dialog_filter_inner_cft_item_0", com.library.zomato.ordering.R.layout.fragment_filter_list_dialog_filter_inner_cft_item);
      tagToLayoutId.put("layout/fragment_filter_list_dialog_filter_inner_cuisine_item_0", com.library.zomato.ordering.R.layout.fragment_filter_list_dialog_filter_inner_cuisine_item);
      tagToLayoutId.put("layout/fragment_filter_list_dialog_filter_inner_item_0", com.library.zomato.ordering.R.layout.fragment_filter_list_dialog_filter_inner_item);
      tagToLayoutId.put("layout/fragment_filter_list_dialog_filter_inner_quick_item_0", com.library.zomato.ordering.R.layout.fragment_filter_list_dialog_filter_inner_quick_item);
      // This landscape tag and the default tag below map to the same R.layout id. getLayoutId
      // therefore returns one id for either orientation, and getDataBinder then picks the class by
      // tag.
      tagToLayoutId.put("layout-land/fragment_full_screen_video_0", com.library.zomato.ordering.R.layout.fragment_full_screen_video);
      tagToLayoutId.put("layout/fragment_full_screen_video_0", com.library.zomato.ordering.R.layout.fragment_full_screen_video);
      tagToLayoutId.put("layout/fragment_location_search_0", com.library.zomato.ordering.R.layout.fragment_location_search);
      tagToLayoutId.put("layout/fragment_menu_0", com.library.zomato.ordering.R.layout.fragment_menu);
      tagToLayoutId.put("layout/fragment_menu_toolbar_0", com.library.zomato.ordering.R.layout.fragment_menu_toolbar);
      tagToLayoutId.put("layout/fragment_order_menu_0", com.library.zomato.ordering.R.layout.fragment_order_menu);
      tagToLayoutId.put("layout/fragment_search_map_new_0", com.library.zomato.ordering.R.layout.fragment_search_map_new);
      tagToLayoutId.put("layout/item_address_field_0", com.library.zomato.ordering.R.layout.item_address_field);
      tagToLayoutId.put("layout/item_cart_recommendation_0", com.library.zomato.ordering.R.layout.item_cart_recommendation);
      tagToLayoutId.put("layout/item_home_brand_item_0", com.library.zomato.ordering.R.layout.item_home_brand_item);
      tagToLayoutId.put("layout/item_hygiene_rating_0", com.library.zomato.ordering.R.layout.item_hygiene_rating);
      tagToLayoutId.put("layout/item_order_res_tile_home_v2_0", com.library.zomato.ordering.R.layout.item_order_res_tile_home_v2);
      tagToLayoutId.put("layout/item_res_features_0", com.library.zomato.ordering.R.layout.item_res_features);
      tagToLayoutId.put("layout/item_res_features_menu_0", com.library.zomato.ordering.R.layout.item_res_features_menu);
      tagToLayoutId.put("layout/item_res_separator_0", com.library.zomato.ordering.R.layout.item_res_separator);
      tagToLayoutId.put("layout/item_res_timing_popup_0", com.library.zomato.ordering.R.layout.item_res_timing_popup);
      tagToLayoutId.put("layout/item_sponsored_res_0", com.library.zomato.ordering.R.layout.item_sponsored_res);
      tagToLayoutId.put("layout/layout_add_address_0", com.library.zomato.ordering.R.layout.layout_add_address);
      tagToLayoutId.put("layout/layout_confirm_location_0", com.library.zomato.ordering.R.layout.layout_confirm_location);
      tagToLayoutId.put("layout/layout_crystal_toolbar_0", com.library.zomato.ordering.R.layout.layout_crystal_toolbar);
      tagToLayoutId.put("layout/layout_food_ingredients_header_0", com.library.zomato.ordering.R.layout.layout_food_ingredients_header);
      tagToLayoutId.put("layout/layout_full_screen_video_player1_0", com.library.zomato.ordering.R.layout.layout_full_screen_video_player1);
      tagToLayoutId.put("layout/layout_hygiene_description_0", com.library.zomato.ordering.R.layout.layout_hygiene_description);
      tagToLayoutId.put("layout/layout_hygiene_experience_0", com.library.zomato.ordering.R.layout.layout_hygiene_experience);
      tagToLayoutId.put("layout/layout_hygiene_rating_0", com.library.zomato.ordering.R.layout.layout_hygiene_rating);
      tagToLayoutId.put("layout/layout_hygiene_rating_details_0", com.library.zomato.ordering.R.layout.layout_hygiene_rating_details);
      tagToLayoutId.put("layout/layout_hyperpure_header_0", com.library.zomato.ordering.R.layout.layout_hyperpure_header);
      tagToLayoutId.put("layout/layout_instruction_bottom_sheet_0", com.library.zomato.ordering.R.layout.layout_instruction_bottom_sheet);
      tagToLayoutId.put("layout/layout_location_header_0", com.library.zomato.ordering.R.layout.layout_location_header);
      tagToLayoutId.put("layout/layout_location_header_v2_0", com.library.zomato.ordering.R.layout.layout_location_header_v2);
      tagToLayoutId.put("layout/layout_location_map_0", com.library.zomato.ordering.R.layout.layout_location_map);
      tagToLayoutId.put("layout/layout_location_tag_0", com.library.zomato.ordering.R.layout.layout_location_tag);
      tagToLayoutId.put("layout/layout_location_tag_item_0", com.library.zomato.ordering.R.layout.layout_location_tag_item);
      tagToLayoutId.put("layout/layout_location_tag_item_with_text_0", com.library.zomato.ordering.R.layout.layout_location_tag_item_with_text);
      tagToLayoutId.put("layout/layout_no_zomato_location_0", com.library.zomato.ordering.R.layout.layout_no_zomato_location);
      tagToLayoutId.put("layout/layout_order_tracking_map_0", com.library.zomato.ordering.R.layout.layout_order_tracking_map);
      tagToLayoutId.put("layout/layout_order_tracking_map_v2_0", com.library.zomato.ordering.R.layout.layout_order_tracking_map_v2);
      tagToLayoutId.put("layout/layout_post_order_header_0", com.library.zomato.ordering.R.layout.layout_post_order_header);
      tagToLayoutId.put("layout/layout_post_order_icon_text_0", com.library.zomato.ordering.R.layout.layout_post_order_icon_text);
      tagToLayoutId.put("layout/layout_post_order_image_0", com.library.zomato.ordering.R.layout.layout_post_order_image);
      tagToLayoutId.put("layout/layout_post_order_image_text_0", com.library.zomato.ordering.R.layout.layout_post_order_image_text);
      tagToLayoutId.put("layout/layout_post_order_tags_0", com.library.zomato.ordering.R.layout.layout_post_order_tags);
      tagToLayoutId.put("layout/layout_post_order_text_0", com.library.zomato.ordering.R.layout.layout_post_order_text);
      tagToLayoutId.put("layout/layout_post_order_valet_0", com.library.zomato.ordering.R.layout.layout_post_order_valet);
      tagToLayoutId.put("layout/layout_save_address_0", com.library.zomato.ordering.R.layout.layout_save_address);
      tagToLayoutId.put("layout/layout_sticky_cta_0", com.library.zomato.ordering.R.layout.layout_sticky_cta);
      tagToLayoutId.put("layout/location_item_add_address_0", com.library.zomato.ordering.R.layout.location_item_add_address);
      tagToLayoutId.put("layout/location_item_current_location_0", com.library.zomato.ordering.R.layout.location_item_current_location);
      tagToLayoutId.put("layout/location_item_error_0", com.library.zomato.ordering.R.layout.location_item_error);
      tagToLayoutId.put("layout/location_item_location_0", com.library.zomato.ordering.R.layout.location_item_location);
      tagToLayoutId.put("layout/opening_hours_timing_layout_0", com.library.zomato.ordering.R.layout.opening_hours_timing_layout);
      tagToLayoutId.put("layout/tamper_detail_section_item_0", com.library.zomato.ordering.R.layout.tamper_detail_section_item);
      tagToLayoutId.put("layout/tamper_proof_details_0", com.library.zomato.ordering.R.layout.tamper_proof_details);
      // This is the last entry. Any tag not listed here makes getLayoutId return 0.
      tagToLayoutId.put("layout/tamper_proof_fragment_layout_0", com.library.zomato.ordering.R.layout.tamper_proof_fragment_layout);
    }
  }
}
