/*
 * Turns layout resource ids into the matching generated binding for 14 layouts. getDataBinder maps
 * the resource id to an internal number from 1 to 14 through resIdToViewType, checks that the
 * view's tag is the expected "layout/<name>_0" string, and builds that layout's binding class.
 * getLayoutId goes the other way, from tag to resource id, through RestaurantLayoutTagLookup. Both
 * tables and the switch list the same 14 layouts and must be edited together. convertBrIdToString
 * finds a variable name by reflection over BR, and collectDependencies names two further mappers.
 */
package com.zomato.restaurantkit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.binding.DailyMenuItemBinding;
import com.zomato.restaurantkit.binding.FakeAdvisoryItemBinding;
import com.zomato.restaurantkit.binding.ItemResMenuSectionHeaderBindingImpl;
import com.zomato.restaurantkit.binding.ItemResMenuThumbBindingImpl;
import com.zomato.restaurantkit.binding.ItemResTvBindingImpl;
import com.zomato.restaurantkit.binding.ItemSuspiciousReviewBindingImpl;
import com.zomato.restaurantkit.binding.EventActionBindingImpl;
import com.zomato.restaurantkit.binding.FeedHeaderBindingImpl;
import com.zomato.restaurantkit.binding.MerchantEventBindingImpl;
import com.zomato.restaurantkit.binding.MerchantPromoBindingImpl;
import com.zomato.restaurantkit.binding.FeedSpecialMenuBinding;
import com.zomato.restaurantkit.binding.MenuThumbImageItemBinding;
import com.zomato.restaurantkit.binding.ResCollectionItemBinding;
import com.zomato.restaurantkit.binding.TaggedTextBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RestaurantDataBinderMapper extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are the numbers 1 to 14 assigned below. A missing key reads
     * 0, which getDataBinder treats as a layout it does not handle.
     */
    private static final SparseIntArray resIdToViewType = new SparseIntArray(14);

    static {
        // These numbers serve only as switch labels in getDataBinder. A new layout needs the next
        // number, a matching case there and a tag entry in RestaurantLayoutTagLookup.
        resIdToViewType.put(R.layout.item_daily_menu_section, 1);
        resIdToViewType.put(R.layout.item_fake_advisory, 2);
        resIdToViewType.put(R.layout.item_res_collection, 3);
        resIdToViewType.put(R.layout.item_res_menu_section_header, 4);
        resIdToViewType.put(R.layout.item_res_menu_thumb, 5);
        resIdToViewType.put(R.layout.item_res_tv, 6);
        resIdToViewType.put(R.layout.item_suspicious_review, 7);
        resIdToViewType.put(R.layout.layout_feed_event_action_snippet, 8);
        resIdToViewType.put(R.layout.layout_feed_header, 9);
        resIdToViewType.put(R.layout.layout_feed_merchant_event, 10);
        resIdToViewType.put(R.layout.layout_feed_merchant_promo, 11);
        resIdToViewType.put(R.layout.layout_feed_special_menu, 12);
        resIdToViewType.put(R.layout.layout_menu_thumb_image, 13);
        resIdToViewType.put(R.layout.layout_merchant_post_header, 14);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int resId) {
        int internalId = resIdToViewType.get(resId);
        // Zero means resId is not one of these layouts, so the method goes straight to returning
        // null without reading the tag.
        if (internalId > 0) {
            Object tag = view.getTag();
            // A listed layout whose view carries no tag is an error rather than a miss.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the _0 tag of its own layout. Any other tag, e.g.
            // "layout/item_res_tv_1" under case 6, throws IllegalArgumentException with the
            // received tag in the message.
            switch (internalId) {
                case 1:
                    // equals is called on the literal, so a tag that is not a String just fails
                    // the match and reaches the throw.
                    if ("layout/item_daily_menu_section_0".equals(tag)) {
                        return new DailyMenuItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_daily_menu_section is invalid. Received: " + tag);
                case 2:
                    if ("layout/item_fake_advisory_0".equals(tag)) {
                        return new FakeAdvisoryItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_fake_advisory is invalid. Received: " + tag);
                case 3:
                    if ("layout/item_res_collection_0".equals(tag)) {
                        return new ResCollectionItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_res_collection is invalid. Received: " + tag);
                case 4:
                    if ("layout/item_res_menu_section_header_0".equals(tag)) {
                        return new ItemResMenuSectionHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_res_menu_section_header is invalid. Received: " + tag);
                case 5:
                    if ("layout/item_res_menu_thumb_0".equals(tag)) {
                        return new ItemResMenuThumbBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_res_menu_thumb is invalid. Received: " + tag);
                case 6:
                    if ("layout/item_res_tv_0".equals(tag)) {
                        return new ItemResTvBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_res_tv is invalid. Received: " + tag);
                case 7:
                    if ("layout/item_suspicious_review_0".equals(tag)) {
                        return new ItemSuspiciousReviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_suspicious_review is invalid. Received: " + tag);
                case 8:
                    if ("layout/layout_feed_event_action_snippet_0".equals(tag)) {
                        return new EventActionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_feed_event_action_snippet is invalid. Received: " + tag);
                case 9:
                    if ("layout/layout_feed_header_0".equals(tag)) {
                        return new FeedHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_feed_header is invalid. Received: " + tag);
                case 10:
                    if ("layout/layout_feed_merchant_event_0".equals(tag)) {
                        return new MerchantEventBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_feed_merchant_event is invalid. Received: " + tag);
                case 11:
                    if ("layout/layout_feed_merchant_promo_0".equals(tag)) {
                        return new MerchantPromoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_feed_merchant_promo is invalid. Received: " + tag);
                case 12:
                    if ("layout/layout_feed_special_menu_0".equals(tag)) {
                        return new FeedSpecialMenuBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_feed_special_menu is invalid. Received: " + tag);
                case 13:
                    if ("layout/layout_menu_thumb_image_0".equals(tag)) {
                        return new MenuThumbImageItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_menu_thumb_image is invalid. Received: " + tag);
                // Binding class names need not follow layout names: layout_merchant_post_header is
                // bound by TaggedTextBinding.
                case 14:
                    if ("layout/layout_merchant_post_header_0".equals(tag)) {
                        return new TaggedTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_merchant_post_header is invalid. Received: " + tag);
            }
        }
        // Only ids missing from resIdToViewType reach this line, since every case from 1 to 14
        // either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int resId) {
        // A null or empty array returns null before view[0] is read.
        if (view == null || view.length == 0) {
            return null;
        }
        // Layouts not in the table return null here.
        if (resIdToViewType.get(resId) <= 0) {
            return null;
        }
        // Only the first view's tag is checked. For a listed layout this method then returns null
        // or throws, and it builds no binding.
        if (view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same as an unknown tag, without touching the map.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/item_res_tv_0" yields R.layout.item_res_tv, while
        // "layout/item_res_tv_1" yields 0.
        Integer tmpVal = RestaurantLayoutTagLookup.layoutIdsByTag.get(tag);
        return tmpVal != null ? tmpVal.intValue() : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Each BR field holds the id of the variable of the same name.
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            try {
                // The field is read with a null target, as a static field is. The first field
                // whose value equals localId supplies the name, and if none matches the loop ends
                // and null is returned.
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // An inaccessible field ends the search with null instead of moving on to the
                // remaining fields.
                return null;
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list holds two mappers; the capacity of 3 is only an initial size.
        List<DataBinderMapper> result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zomato.ui.android.UiDataBinderMapper());
        return result;
    }

    private static class RestaurantLayoutTagLookup {
        /**
         * This is the tag-to-id table read by getLayoutId. As a static field of a nested class, it
         * is filled when this class is first used, not when the outer class loads.
         */
        static final HashMap<String, Integer> layoutIdsByTag = new HashMap(14);

        static {
            // Each key is "layout/", then the layout name, then "_0", the same strings
            // getDataBinder compares against. A renamed layout therefore needs both places
            // changed.
            layoutIdsByTag.put("layout/item_daily_menu_section_0", Integer.valueOf(R.layout.item_daily_menu_section));
            layoutIdsByTag.put("layout/item_fake_advisory_0", Integer.valueOf(R.layout.item_fake_advisory));
            layoutIdsByTag.put("layout/item_res_collection_0", Integer.valueOf(R.layout.item_res_collection));
            layoutIdsByTag.put("layout/item_res_menu_section_header_0", Integer.valueOf(R.layout.item_res_menu_section_header));
            layoutIdsByTag.put("layout/item_res_menu_thumb_0", Integer.valueOf(R.layout.item_res_menu_thumb));
            layoutIdsByTag.put("layout/item_res_tv_0", Integer.valueOf(R.layout.item_res_tv));
            layoutIdsByTag.put("layout/item_suspicious_review_0", Integer.valueOf(R.layout.item_suspicious_review));
            layoutIdsByTag.put("layout/layout_feed_event_action_snippet_0", Integer.valueOf(R.layout.layout_feed_event_action_snippet));
            layoutIdsByTag.put("layout/layout_feed_header_0", Integer.valueOf(R.layout.layout_feed_header));
            layoutIdsByTag.put("layout/layout_feed_merchant_event_0", Integer.valueOf(R.layout.layout_feed_merchant_event));
            layoutIdsByTag.put("layout/layout_feed_merchant_promo_0", Integer.valueOf(R.layout.layout_feed_merchant_promo));
            layoutIdsByTag.put("layout/layout_feed_special_menu_0", Integer.valueOf(R.layout.layout_feed_special_menu));
            layoutIdsByTag.put("layout/layout_menu_thumb_image_0", Integer.valueOf(R.layout.layout_menu_thumb_image));
            layoutIdsByTag.put("layout/layout_merchant_post_header_0", Integer.valueOf(R.layout.layout_merchant_post_header));
        }
    }
}
