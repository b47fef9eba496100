/*
 * Maps Android layout resources to the data-binding classes that wrap their inflated views, for
 * the 57 layouts listed here. Three parallel tables drive it: a tag-string map that answers
 * getLayoutId, a sparse array that turns each layout resource id into a local number from 1 to 57,
 * and switch statements that turn that number plus the root view's tag into a new binding object.
 * getDataBinder for a single view looks up the local number, requires a tag on the view, and hands
 * off to one of two switch methods split at 50. The View[] overload handles the six layouts whose
 * bindings take an array of root views. collectDependencies names two further mappers, and
 * convertBrIdToString resolves variable ids by reflection over BR.
 */
package com.zomato.ui.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.zomato.ui.android.binding.ActionItemBinding;
import com.zomato.ui.android.binding.ButtonGroupBinding;
import com.zomato.ui.android.binding.CaptionImageViewBinding;
import com.zomato.ui.android.binding.ConstraintCardLayoutBindingImpl;
import com.zomato.ui.android.binding.CustomAlertDialogBinding2;
import com.zomato.ui.android.binding.DualButtonBindingImpl;
import com.zomato.ui.android.binding.FeedTypeViewBindingImpl;
import com.zomato.ui.android.binding.FeedbackFormBindingImpl;
import com.zomato.ui.android.binding.FollowButtonBindingImpl;
import com.zomato.ui.android.binding.HeaderLayoutBindingImpl;
import com.zomato.ui.android.binding.HomeFooterBindingImpl;
import com.zomato.ui.android.binding.HorizontalRvListBindingImpl;
import com.zomato.ui.android.binding.ImageCollageBindingImpl;
import com.zomato.ui.android.binding.ItemActionButtonSnippetBinding;
import com.zomato.ui.android.binding.ItemConfirmationBinding;
import com.zomato.ui.android.binding.ItemCurrentLocationBinding;
import com.zomato.ui.android.binding.ItemDropdownHeaderBinding;
import com.zomato.ui.android.binding.ItemDualTextBinding;
import com.zomato.ui.android.binding.ItemNitroTextViewBindingImpl;
import com.zomato.ui.android.binding.LazyViewStubBindingImpl;
import com.zomato.ui.android.binding.NitroGuideSnippetBinding2;
import com.zomato.ui.android.binding.NitroSeparatorBinding;
import com.zomato.ui.android.binding.NitroZSeparatorBinding;
import com.zomato.ui.android.binding.OverlayRvBindingImpl;
import com.zomato.ui.android.binding.PageHeaderBindingImpl;
import com.zomato.ui.android.binding.PageHeaderUikitBindingImpl;
import com.zomato.ui.android.binding.QuitDialogBindingImpl;
import com.zomato.ui.android.binding.RatingFormBinding;
import com.zomato.ui.android.binding.RecyclerViewFragmentBindingImpl;
import com.zomato.ui.android.binding.ReviewLoaderItemBindingImpl;
import com.zomato.ui.android.binding.ReviewSummarySnippetBindingImpl;
import com.zomato.ui.android.binding.ReviewsCarouselBindingImpl;
import com.zomato.ui.android.binding.RestaurantSnippetBindingImpl;
import com.zomato.ui.android.binding.RestaurantUserSnippetBinding;
import com.zomato.ui.android.binding.RoundedIconTextBindingImpl;
import com.zomato.ui.android.binding.SnippetViewBinding;
import com.zomato.ui.android.binding.SocialWideButtonBindingImpl;
import com.zomato.ui.android.binding.SocialWideButtonBindingImpl2;
import com.zomato.ui.android.binding.TextButtonBinding2;
import com.zomato.ui.android.binding.TextImageItemBinding;
import com.zomato.ui.android.binding.TimelineItemBindingImpl;
import com.zomato.ui.android.binding.UserSnippetBindingImpl;
import com.zomato.ui.android.binding.VideoBaseBindingImpl;
import com.zomato.ui.android.binding.VideoControlsType1Binding;
import com.zomato.ui.android.binding.VideoSelectiveControlsBindingImpl;
import com.zomato.ui.android.binding.VideoSelectiveControlsType2Binding;
import com.zomato.ui.android.binding.WideButtonBindingImpl;
import com.zomato.ui.android.binding.WideButtonBindingImpl2;
import com.zomato.ui.android.binding.ZActionViewBindingImpl;
import com.zomato.ui.android.binding.ZButtonBinding;
import com.zomato.ui.android.binding.ZListItemBinding;
import com.zomato.ui.android.binding.ZListItemBindingImpl;
import com.zomato.ui.android.binding.ZListItemBinding3;
import com.zomato.ui.android.binding.ZactionviewBinding;
import com.zomato.ui.android.binding.ZLabelCellBindingImpl;
import com.zomato.ui.android.binding.ZLabelCellVerticalBindingImpl;
import com.zomato.ui.android.binding.ZukButtonBinding;
import com.zomato.ui.lib.UiLibDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup state is static and filled when classes are initialized, and the class declares no
 * instance fields, so every instance behaves identically.
 */
public class UiDataBinderMapper extends DataBinderMapper {
    /**
     * Keyed by R.layout id, valued by a local number from 1 to 57 that serves as the switch label
     * in the factory methods. Numbering starts at 1 because SparseIntArray.get returns 0 for an
     * absent key, so 0 means the layout is not one of these.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(57);

    /**
     * Java initializes a nested class on its first active use, so the tag map below is built only
     * when getLayoutId first reads it, not when the outer class loads.
     */
    private static class LayoutIdLookup {
        /**
         * Keys are root-view tag strings in the form "layout/<name>_0", and values are the
         * matching R.layout ids. The map is filled once in the static block and is read afterwards
         * only through getLayoutId.
         */
        static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(57);

        static {
            // Each key must equal, character for character, the string that the matching switch
            // case compares the view tag against. A key added here without that case lets
            // getLayoutId resolve the tag while getDataBinder still cannot build a binding for it.
            tagToLayoutId.put("layout/activity_nitro_recycler_view_0", Integer.valueOf(R.layout.activity_nitro_recycler_view));
            tagToLayoutId.put("layout/custom_alert_dialog_layout_0", Integer.valueOf(R.layout.custom_alert_dialog_layout));
            tagToLayoutId.put("layout/feed_header_snippet_0", Integer.valueOf(R.layout.feed_header_snippet));
            tagToLayoutId.put("layout/feed_type_0", Integer.valueOf(R.layout.feed_type));
            tagToLayoutId.put("layout/feedback_page_ui_kit_0", Integer.valueOf(R.layout.feedback_page_ui_kit));
            tagToLayoutId.put("layout/fragment_lazy_view_stub_0", Integer.valueOf(R.layout.fragment_lazy_view_stub));
            tagToLayoutId.put("layout/iconfont_rounded_text_0", Integer.valueOf(R.layout.iconfont_rounded_text));
            tagToLayoutId.put("layout/image_collage_view_0", Integer.valueOf(R.layout.image_collage_view));
            tagToLayoutId.put("layout/item_action_button_snippet_0", Integer.valueOf(R.layout.item_action_button_snippet));
            tagToLayoutId.put("layout/item_confirmation_0", Integer.valueOf(R.layout.item_confirmation));
            tagToLayoutId.put("layout/item_current_location_0", Integer.valueOf(R.layout.item_current_location));
            tagToLayoutId.put("layout/item_dropdown_header_0", Integer.valueOf(R.layout.item_dropdown_header));
            tagToLayoutId.put("layout/item_dual_text_0", Integer.valueOf(R.layout.item_dual_text));
            tagToLayoutId.put("layout/item_header_layout_0", Integer.valueOf(R.layout.item_header_layout));
            tagToLayoutId.put("layout/item_home_footer_0", Integer.valueOf(R.layout.item_home_footer));
            tagToLayoutId.put("layout/item_horizontal_rv_list_0", Integer.valueOf(R.layout.item_horizontal_rv_list));
            tagToLayoutId.put("layout/item_new_res_address_0", Integer.valueOf(R.layout.item_new_res_address));
            tagToLayoutId.put("layout/item_nitrotextview_0", Integer.valueOf(R.layout.item_nitrotextview));
            tagToLayoutId.put("layout/item_qa_binary_0", Integer.valueOf(R.layout.item_qa_binary));
            tagToLayoutId.put("layout/item_rating_0", Integer.valueOf(R.layout.item_rating));
            tagToLayoutId.put("layout/item_reason_0", Integer.valueOf(R.layout.item_reason));
            tagToLayoutId.put("layout/item_response_0", Integer.valueOf(R.layout.item_response));
            tagToLayoutId.put("layout/item_social_wide_button_0", Integer.valueOf(R.layout.item_social_wide_button));
            tagToLayoutId.put("layout/item_timeline_layout_0", Integer.valueOf(R.layout.item_timeline_layout));
            tagToLayoutId.put("layout/item_uv_separator_0", Integer.valueOf(R.layout.item_uv_separator));
            tagToLayoutId.put("layout/item_wide_button_0", Integer.valueOf(R.layout.item_wide_button));
            tagToLayoutId.put("layout/item_zactionview_0", Integer.valueOf(R.layout.item_zactionview));
            tagToLayoutId.put("layout/item_zlistitem_0", Integer.valueOf(R.layout.item_zlistitem));
            tagToLayoutId.put("layout/item_ztextbutton_0", Integer.valueOf(R.layout.item_ztextbutton));
            tagToLayoutId.put("layout/item_zuk_button_0", Integer.valueOf(R.layout.item_zuk_button));
            tagToLayoutId.put("layout/layout_caption_imageview_0", Integer.valueOf(R.layout.layout_caption_imageview));
            tagToLayoutId.put("layout/layout_fake_reviews_banner_0", Integer.valueOf(R.layout.layout_fake_reviews_banner));
            tagToLayoutId.put("layout/layout_feed_bottom_0", Integer.valueOf(R.layout.layout_feed_bottom));
            tagToLayoutId.put("layout/layout_review_summary_0", Integer.valueOf(R.layout.layout_review_summary));
            tagToLayoutId.put("layout/layout_user_snippet_0", Integer.valueOf(R.layout.layout_user_snippet));
            tagToLayoutId.put("layout/layout_video_all_controls_type1_0", Integer.valueOf(R.layout.layout_video_all_controls_type1));
            tagToLayoutId.put("layout/layout_video_base_0", Integer.valueOf(R.layout.layout_video_base));
            tagToLayoutId.put("layout/layout_video_selective_controls_type1_0", Integer.valueOf(R.layout.layout_video_selective_controls_type1));
            tagToLayoutId.put("layout/layout_video_selective_controls_type2_0", Integer.valueOf(R.layout.layout_video_selective_controls_type2));
            tagToLayoutId.put("layout/layout_zbutton_view_0", Integer.valueOf(R.layout.layout_zbutton_view));
            tagToLayoutId.put("layout/nitro_guide_snippet_0", Integer.valueOf(R.layout.nitro_guide_snippet));
            tagToLayoutId.put("layout/nitro_restaurant_snippet_0", Integer.valueOf(R.layout.nitro_restaurant_snippet));
            tagToLayoutId.put("layout/nitro_user_snippet_0", Integer.valueOf(R.layout.nitro_user_snippet));
            tagToLayoutId.put("layout/page_header_layout_0", Integer.valueOf(R.layout.page_header_layout));
            tagToLayoutId.put("layout/page_header_layout_uikit_0", Integer.valueOf(R.layout.page_header_layout_uikit));
            tagToLayoutId.put("layout/photo_text_view_0", Integer.valueOf(R.layout.photo_text_view));
            tagToLayoutId.put("layout/quit_dialog_layout_0", Integer.valueOf(R.layout.quit_dialog_layout));
            tagToLayoutId.put("layout/recycler_view_fragment_0", Integer.valueOf(R.layout.recycler_view_fragment));
            tagToLayoutId.put("layout/restaurant_photos_container_0", Integer.valueOf(R.layout.restaurant_photos_container));
            tagToLayoutId.put("layout/review_loader_item_0", Integer.valueOf(R.layout.review_loader_item));
            tagToLayoutId.put("layout/review_translation_view_0", Integer.valueOf(R.layout.review_translation_view));
            tagToLayoutId.put("layout/social_wide_button_0", Integer.valueOf(R.layout.social_wide_button));
            tagToLayoutId.put("layout/wide_button_0", Integer.valueOf(R.layout.wide_button));
            tagToLayoutId.put("layout/zactionview_0", Integer.valueOf(R.layout.zactionview));
            tagToLayoutId.put("layout/zlabelcell_0", Integer.valueOf(R.layout.zlabelcell));
            tagToLayoutId.put("layout/zlabelcellvertical_0", Integer.valueOf(R.layout.zlabelcellvertical));
            // Entries follow the same layout-name order as the numbering in the outer static
            // block, so the n-th entry here corresponds to local id n.
            tagToLayoutId.put("layout/zlistitem_0", Integer.valueOf(R.layout.zlistitem));
        }
    }

    static {
        // A layout's number here decides which case runs. For example, R.layout.feed_type maps to
        // 4, so getDataBinder calls createBinding, and its case 4 builds FeedTypeViewBindingImpl.
        layoutIds.put(R.layout.activity_nitro_recycler_view, 1);
        layoutIds.put(R.layout.custom_alert_dialog_layout, 2);
        layoutIds.put(R.layout.feed_header_snippet, 3);
        layoutIds.put(R.layout.feed_type, 4);
        layoutIds.put(R.layout.feedback_page_ui_kit, 5);
        layoutIds.put(R.layout.fragment_lazy_view_stub, 6);
        layoutIds.put(R.layout.iconfont_rounded_text, 7);
        layoutIds.put(R.layout.image_collage_view, 8);
        layoutIds.put(R.layout.item_action_button_snippet, 9);
        layoutIds.put(R.layout.item_confirmation, 10);
        layoutIds.put(R.layout.item_current_location, 11);
        layoutIds.put(R.layout.item_dropdown_header, 12);
        layoutIds.put(R.layout.item_dual_text, 13);
        layoutIds.put(R.layout.item_header_layout, 14);
        layoutIds.put(R.layout.item_home_footer, 15);
        layoutIds.put(R.layout.item_horizontal_rv_list, 16);
        layoutIds.put(R.layout.item_new_res_address, 17);
        layoutIds.put(R.layout.item_nitrotextview, 18);
        layoutIds.put(R.layout.item_qa_binary, 19);
        layoutIds.put(R.layout.item_rating, 20);
        layoutIds.put(R.layout.item_reason, 21);
        layoutIds.put(R.layout.item_response, 22);
        layoutIds.put(R.layout.item_social_wide_button, 23);
        layoutIds.put(R.layout.item_timeline_layout, 24);
        layoutIds.put(R.layout.item_uv_separator, 25);
        layoutIds.put(R.layout.item_wide_button, 26);
        layoutIds.put(R.layout.item_zactionview, 27);
        layoutIds.put(R.layout.item_zlistitem, 28);
        layoutIds.put(R.layout.item_ztextbutton, 29);
        layoutIds.put(R.layout.item_zuk_button, 30);
        layoutIds.put(R.layout.layout_caption_imageview, 31);
        layoutIds.put(R.layout.layout_fake_reviews_banner, 32);
        layoutIds.put(R.layout.layout_feed_bottom, 33);
        layoutIds.put(R.layout.layout_review_summary, 34);
        layoutIds.put(R.layout.layout_user_snippet, 35);
        layoutIds.put(R.layout.layout_video_all_controls_type1, 36);
        layoutIds.put(R.layout.layout_video_base, 37);
        layoutIds.put(R.layout.layout_video_selective_controls_type1, 38);
        layoutIds.put(R.layout.layout_video_selective_controls_type2, 39);
        layoutIds.put(R.layout.layout_zbutton_view, 40);
        layoutIds.put(R.layout.nitro_guide_snippet, 41);
        layoutIds.put(R.layout.nitro_restaurant_snippet, 42);
        layoutIds.put(R.layout.nitro_user_snippet, 43);
        layoutIds.put(R.layout.page_header_layout, 44);
        layoutIds.put(R.layout.page_header_layout_uikit, 45);
        layoutIds.put(R.layout.photo_text_view, 46);
        layoutIds.put(R.layout.quit_dialog_layout, 47);
        layoutIds.put(R.layout.recycler_view_fragment, 48);
        layoutIds.put(R.layout.restaurant_photos_container, 49);
        layoutIds.put(R.layout.review_loader_item, 50);
        // Ids from 51 upward fall in the second group, because (id - 1) / 50 == 1. Their cases
        // therefore live in createBindingFromSecondGroup rather than createBinding, and
        // renumbering a layout across the 50/51 boundary means moving its case between the two
        // methods.
        layoutIds.put(R.layout.review_translation_view, 51);
        layoutIds.put(R.layout.social_wide_button, 52);
        layoutIds.put(R.layout.wide_button, 53);
        layoutIds.put(R.layout.zactionview, 54);
        layoutIds.put(R.layout.zlabelcell, 55);
        layoutIds.put(R.layout.zlabelcellvertical, 56);
        // The highest local id is 57. getDataBinder dispatches only groups 0 and 1, so any id
        // above 100 would fall through to its final null.
        layoutIds.put(R.layout.zlistitem, 57);
    }

    /**
     * Performs a reverse lookup from a binding-variable id to its name. It scans the public fields
     * of BR in the order reflection returns them, returns the name of the first field whose int
     * value equals localId, and returns null when none matches.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Each BR field holds the id of the variable of the same name.
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            try {
                // Passing null as the receiver reads the field as a static field, so no BR
                // instance is created.
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // An inaccessible field ends the whole scan with null instead of moving on, so a
                // matching field later in the array is not reached.
                return null;
            }
        }
        // Reached when localId matches no BR field, which includes the case where BR exposes no
        // public fields.
        return null;
    }

    /**
     * Lists the other mappers the data binding runtime is asked to consult alongside this one. A
     * new list is built on each call, so a caller that changes the returned list does not affect
     * later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new DataBinderMapperImpl());
        // UiLibDataBinderMapper is second, after the androidx base-adapters mapper, which is the
        // order in which they are added to the list.
        result.add(new UiLibDataBinderMapper());
        return result;
    }

    /**
     * Factory for local ids 1 to 50. Each case checks that the root view's tag is exactly that
     * layout's tag string and then constructs its binding from the component and view. A listed id
     * with a different tag throws IllegalArgumentException; an id outside 1 to 50 returns null.
     * The caller passes a non-null tag, and equals is always called on the literal.
     */
    private final ViewDataBinding createBinding(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // The pairing of layout and binding class is fixed case by case and does not follow from
        // the names. For example, case 3 (feed_header_snippet) builds
        // RestaurantUserSnippetBinding, and case 19 (item_qa_binary) builds DualButtonBindingImpl.
        switch (localizedLayoutId) {
            case 1:
                if ("layout/activity_nitro_recycler_view_0".equals(tag)) {
                    return new OverlayRvBindingImpl(component, view);
                }
                // The message carries the received tag to identify the mismatch. For example, a
                // view tagged "layout/feed_type_0" passed with the activity_nitro_recycler_view
                // layout id reaches case 1 and fails here.
                throw new IllegalArgumentException("The tag for activity_nitro_recycler_view is invalid. Received: " + tag);
            case 2:
                if ("layout/custom_alert_dialog_layout_0".equals(tag)) {
                    return new CustomAlertDialogBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for custom_alert_dialog_layout is invalid. Received: " + tag);
            case 3:
                if ("layout/feed_header_snippet_0".equals(tag)) {
                    return new RestaurantUserSnippetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for feed_header_snippet is invalid. Received: " + tag);
            case 4:
                if ("layout/feed_type_0".equals(tag)) {
                    return new FeedTypeViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for feed_type is invalid. Received: " + tag);
            case 5:
                if ("layout/feedback_page_ui_kit_0".equals(tag)) {
                    return new FeedbackFormBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for feedback_page_ui_kit is invalid. Received: " + tag);
            case 6:
                if ("layout/fragment_lazy_view_stub_0".equals(tag)) {
                    return new LazyViewStubBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lazy_view_stub is invalid. Received: " + tag);
            case 7:
                if ("layout/iconfont_rounded_text_0".equals(tag)) {
                    return new RoundedIconTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for iconfont_rounded_text is invalid. Received: " + tag);
            case 8:
                if ("layout/image_collage_view_0".equals(tag)) {
                    // ImageCollageBindingImpl's constructor takes a View array, so the single root
                    // view is wrapped in a one-element array. The View[] overload of getDataBinder
                    // passes the caller's whole array to the same constructor.
                    return new ImageCollageBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for image_collage_view is invalid. Received: " + tag);
            case 9:
                if ("layout/item_action_button_snippet_0".equals(tag)) {
                    return new ItemActionButtonSnippetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_action_button_snippet is invalid. Received: " + tag);
            case 10:
                if ("layout/item_confirmation_0".equals(tag)) {
                    return new ItemConfirmationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_confirmation is invalid. Received: " + tag);
            case 11:
                if ("layout/item_current_location_0".equals(tag)) {
                    return new ItemCurrentLocationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_current_location is invalid. Received: " + tag);
            case 12:
                if ("layout/item_dropdown_header_0".equals(tag)) {
                    return new ItemDropdownHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_dropdown_header is invalid. Received: " + tag);
            case 13:
                if ("layout/item_dual_text_0".equals(tag)) {
                    return new ItemDualTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_dual_text is invalid. Received: " + tag);
            case 14:
                if ("layout/item_header_layout_0".equals(tag)) {
                    return new HeaderLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_header_layout is invalid. Received: " + tag);
            case 15:
                if ("layout/item_home_footer_0".equals(tag)) {
                    return new HomeFooterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_home_footer is invalid. Received: " + tag);
            case 16:
                if ("layout/item_horizontal_rv_list_0".equals(tag)) {
                    return new HorizontalRvListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_horizontal_rv_list is invalid. Received: " + tag);
            case 17:
                if ("layout/item_new_res_address_0".equals(tag)) {
                    return new ActionItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_new_res_address is invalid. Received: " + tag);
            case 18:
                if ("layout/item_nitrotextview_0".equals(tag)) {
                    return new ItemNitroTextViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_nitrotextview is invalid. Received: " + tag);
            case 19:
                if ("layout/item_qa_binary_0".equals(tag)) {
                    return new DualButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_qa_binary is invalid. Received: " + tag);
            case 20:
                if ("layout/item_rating_0".equals(tag)) {
                    return new RatingFormBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_rating is invalid. Received: " + tag);
            case 21:
                // item_reason gets ZListItemBinding, a different class from the
                // ZListItemBindingImpl of case 28 and the ZListItemBinding3 of case 57.
                if ("layout/item_reason_0".equals(tag)) {
                    return new ZListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_reason is invalid. Received: " + tag);
            case 22:
                if ("layout/item_response_0".equals(tag)) {
                    return new ButtonGroupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_response is invalid. Received: " + tag);
            case 23:
                if ("layout/item_social_wide_button_0".equals(tag)) {
                    return new SocialWideButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_wide_button is invalid. Received: " + tag);
            case 24:
                if ("layout/item_timeline_layout_0".equals(tag)) {
                    return new TimelineItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_timeline_layout is invalid. Received: " + tag);
            case 25:
                if ("layout/item_uv_separator_0".equals(tag)) {
                    return new NitroSeparatorBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_uv_separator is invalid. Received: " + tag);
            case 26:
                if ("layout/item_wide_button_0".equals(tag)) {
                    return new WideButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_wide_button is invalid. Received: " + tag);
            case 27:
                if ("layout/item_zactionview_0".equals(tag)) {
                    return new ZActionViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_zactionview is invalid. Received: " + tag);
            case 28:
                if ("layout/item_zlistitem_0".equals(tag)) {
                    return new ZListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_zlistitem is invalid. Received: " + tag);
            case 29:
                if ("layout/item_ztextbutton_0".equals(tag)) {
                    return new TextButtonBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for item_ztextbutton is invalid. Received: " + tag);
            case 30:
                if ("layout/item_zuk_button_0".equals(tag)) {
                    return new ZukButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_zuk_button is invalid. Received: " + tag);
            case 31:
                if ("layout/layout_caption_imageview_0".equals(tag)) {
                    return new CaptionImageViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_caption_imageview is invalid. Received: " + tag);
            case 32:
                if ("layout/layout_fake_reviews_banner_0".equals(tag)) {
                    return new ConstraintCardLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_fake_reviews_banner is invalid. Received: " + tag);
            case 33:
                if ("layout/layout_feed_bottom_0".equals(tag)) {
                    // Uses the same wrapping as case 8: NitroZSeparatorBinding is built from a
                    // root-view array that here holds only this view.
                    return new NitroZSeparatorBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for layout_feed_bottom is invalid. Received: " + tag);
            case 34:
                if ("layout/layout_review_summary_0".equals(tag)) {
                    return new ReviewSummarySnippetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_review_summary is invalid. Received: " + tag);
            case 35:
                if ("layout/layout_user_snippet_0".equals(tag)) {
                    return new UserSnippetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_user_snippet is invalid. Received: " + tag);
            case 36:
                if ("layout/layout_video_all_controls_type1_0".equals(tag)) {
                    // layout_video_all_controls_type1 builds VideoSelectiveControlsBindingImpl,
                    // while layout_video_selective_controls_type1 in case 38 builds
                    // VideoControlsType1Binding, so check both cases together when changing
                    // either.
                    return new VideoSelectiveControlsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_video_all_controls_type1 is invalid. Received: " + tag);
            case 37:
                if ("layout/layout_video_base_0".equals(tag)) {
                    return new VideoBaseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_video_base is invalid. Received: " + tag);
            case 38:
                if ("layout/layout_video_selective_controls_type1_0".equals(tag)) {
                    return new VideoControlsType1Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_video_selective_controls_type1 is invalid. Received: " + tag);
            case 39:
                if ("layout/layout_video_selective_controls_type2_0".equals(tag)) {
                    return new VideoSelectiveControlsType2Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_video_selective_controls_type2 is invalid. Received: " + tag);
            case 40:
                if ("layout/layout_zbutton_view_0".equals(tag)) {
                    return new ZButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_zbutton_view is invalid. Received: " + tag);
            case 41:
                if ("layout/nitro_guide_snippet_0".equals(tag)) {
                    return new NitroGuideSnippetBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for nitro_guide_snippet is invalid. Received: " + tag);
            case 42:
                if ("layout/nitro_restaurant_snippet_0".equals(tag)) {
                    return new RestaurantSnippetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for nitro_restaurant_snippet is invalid. Received: " + tag);
            case 43:
                if ("layout/nitro_user_snippet_0".equals(tag)) {
                    return new FollowButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for nitro_user_snippet is invalid. Received: " + tag);
            case 44:
                if ("layout/page_header_layout_0".equals(tag)) {
                    return new PageHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for page_header_layout is invalid. Received: " + tag);
            case 45:
                if ("layout/page_header_layout_uikit_0".equals(tag)) {
                    return new PageHeaderUikitBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for page_header_layout_uikit is invalid. Received: " + tag);
            case 46:
                if ("layout/photo_text_view_0".equals(tag)) {
                    return new TextImageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for photo_text_view is invalid. Received: " + tag);
            case 47:
                if ("layout/quit_dialog_layout_0".equals(tag)) {
                    return new QuitDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for quit_dialog_layout is invalid. Received: " + tag);
            case 48:
                if ("layout/recycler_view_fragment_0".equals(tag)) {
                    return new RecyclerViewFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recycler_view_fragment is invalid. Received: " + tag);
            case 49:
                if ("layout/restaurant_photos_container_0".equals(tag)) {
                    return new ReviewsCarouselBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for restaurant_photos_container is invalid. Received: " + tag);
            case 50:
                if ("layout/review_loader_item_0".equals(tag)) {
                    return new ReviewLoaderItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for review_loader_item is invalid. Received: " + tag);
            // Ids 51 to 57 would also land in this default, but getDataBinder never routes them
            // here. Only an id that no case lists returns null.
            default:
                return null;
        }
    }

    /**
     * Factory for local ids from 51, reached when (localizedLayoutId - 1) / 50 equals 1. Tag
     * checks and exceptions follow the same pattern as createBinding. Every binding here except
     * the first three takes a View array, so the single view is wrapped before construction.
     */
    private final ViewDataBinding createBindingFromSecondGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {
            case 51:
                if ("layout/review_translation_view_0".equals(tag)) {
                    return new SnippetViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for review_translation_view is invalid. Received: " + tag);
            case 52:
                if ("layout/social_wide_button_0".equals(tag)) {
                    return new SocialWideButtonBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for social_wide_button is invalid. Received: " + tag);
            case 53:
                if ("layout/wide_button_0".equals(tag)) {
                    return new WideButtonBindingImpl2(component, view);
                }
                throw new IllegalArgumentException("The tag for wide_button is invalid. Received: " + tag);
            case 54:
                if ("layout/zactionview_0".equals(tag)) {
                    // The array-based cases 54 to 57 mirror the cases of the View[] overload,
                    // which passes the full array instead of a one-element one.
                    return new ZactionviewBinding(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for zactionview is invalid. Received: " + tag);
            case 55:
                if ("layout/zlabelcell_0".equals(tag)) {
                    return new ZLabelCellBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for zlabelcell is invalid. Received: " + tag);
            case 56:
                if ("layout/zlabelcellvertical_0".equals(tag)) {
                    return new ZLabelCellVerticalBindingImpl(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for zlabelcellvertical is invalid. Received: " + tag);
            case 57:
                if ("layout/zlistitem_0".equals(tag)) {
                    return new ZListItemBinding3(component, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for zlistitem is invalid. Received: " + tag);
            // Ids 58 to 100 have no case and return null here, and getDataBinder passes that null
            // straight back to its caller.
            default:
                return null;
        }
    }

    /**
     * Builds the binding for a single inflated root view. The layout id is first turned into a
     * local number, the root's tag is then required, and the number picks one of the two factory
     * methods. Returns null for a layout id not listed in layoutIds, and throws when a listed
     * layout's view has no tag or a mismatched one.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for ids never put in the static block, and the check below
        // treats 0 as not handled here.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the id is known to be handled, so a view for an unlisted
            // layout gets null even when it has no tag.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // layouts are split into groups of 50 per factory method
            int group = (localizedLayoutId - 1) / 50;
            // Worked values: local 1 gives 0/50 = 0 and local 50 gives 49/50 = 0, so both go to
            // createBinding. Local 51 gives 50/50 = 1 and local 57 gives 56/50 = 1, so both go to
            // createBindingFromSecondGroup.
            if (group == 0) {
                return createBinding(component, view, localizedLayoutId, tag);
            }
            if (group == 1) {
                return createBindingFromSecondGroup(component, view, localizedLayoutId, tag);
            }
        }
        // Reached for layout ids missing from layoutIds, and also for any local id above 100,
        // which neither group covers.
        return null;
    }

    /**
     * Reverse of the tag map: returns the R.layout id for a root-view tag such as
     * "layout/zlistitem_0", or 0 when the tag is null or not listed. The first call triggers
     * initialization of LayoutIdLookup.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer layoutId;
        // A null tag is rejected before the lookup. The assignment inside the condition stores the
        // looked-up Integer, so the map is read once, and an unlisted tag leaves it null and also
        // yields 0.
        if (tag == null || (layoutId = LayoutIdLookup.tagToLayoutId.get(tag)) == null) {
            return 0;
        }
        // Unboxes the stored R.layout id for the caller.
        return layoutId.intValue();
    }

    /**
     * Builds a binding from several root views. Only six local ids are handled: 8, 33 and 54 to
     * 57, the same layouts whose single-view cases wrap the view in an array. Any other listed
     * layout returns null here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        Object tag;
        int localizedLayoutId;
        // Null or empty arrays and unlisted layout ids return null before any tag is read. The
        // assignment inside the condition keeps the local id for the switch.
        if (views == null || views.length == 0 || (localizedLayoutId = layoutIds.get(layoutId)) <= 0) {
            return null;
        }
        // Only the first view's tag is checked. The remaining views' tags are not examined, and
        // the whole array goes to the binding constructor.
        tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Unlike getDataBinder for a single view, this switch covers ids from both ranges in one
        // statement, without splitting them by groups of 50.
        switch (localizedLayoutId) {
            // For example, with R.layout.image_collage_view and a first view tagged
            // "layout/image_collage_view_0", the local id is 8 and ImageCollageBindingImpl
            // receives every view in the array. A first view tagged with any other string throws
            // instead.
            case 8:
                if ("layout/image_collage_view_0".equals(tag)) {
                    return new ImageCollageBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for image_collage_view is invalid. Received: " + tag);
            case 33:
                if ("layout/layout_feed_bottom_0".equals(tag)) {
                    return new NitroZSeparatorBinding(component, views);
                }
                throw new IllegalArgumentException("The tag for layout_feed_bottom is invalid. Received: " + tag);
            case 54:
                if ("layout/zactionview_0".equals(tag)) {
                    return new ZactionviewBinding(component, views);
                }
                throw new IllegalArgumentException("The tag for zactionview is invalid. Received: " + tag);
            case 55:
                if ("layout/zlabelcell_0".equals(tag)) {
                    return new ZLabelCellBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for zlabelcell is invalid. Received: " + tag);
            case 56:
                if ("layout/zlabelcellvertical_0".equals(tag)) {
                    return new ZLabelCellVerticalBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for zlabelcellvertical is invalid. Received: " + tag);
            case 57:
                if ("layout/zlistitem_0".equals(tag)) {
                    return new ZListItemBinding3(component, views);
                }
                throw new IllegalArgumentException("The tag for zlistitem is invalid. Received: " + tag);
            // This default also catches every listed layout outside these six, so requesting a
            // single-root layout through this overload returns null rather than throwing.
            default:
                return null;
        }
    }
}
