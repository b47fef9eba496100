/*
 * Picks and builds the generated binding for the four layouts of this module, and exposes its tag
 * and variable-id lookups to the data binding runtime. getDataBinder turns a layout resource id
 * into a case number through layoutIdsByResId. It checks that the root's tag names the expected
 * layout, and only then constructs the matching binding implementation. getLayoutId goes the other
 * way, from tag string to resource id, through LayoutTagIds. collectDependencies returns the
 * mappers of other modules so that their layouts can be resolved too.
 */
package com.application.zomato.zomaland;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.zomaland.databinding.ItemIconfontTextviewBindingImpl;
import com.application.zomato.zomaland.databinding.ItemOtherFoodZoneBindingImpl;
import com.application.zomato.zomaland.databinding.LayoutPaymentFailureBindingImpl;
import com.application.zomato.zomaland.databinding.LayoutTimelineHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a resource id to case number 1 to 4 for the switch below. SparseIntArray.get yields 0
     * for an absent key, so 0 means the layout does not belong to this mapper.
     */
    private static final SparseIntArray layoutIdsByResId;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(4);
        layoutIdsByResId = sparseIntArray;
        sparseIntArray.put(R.layout.item_iconfont_textview, 1);
        layoutIdsByResId.put(R.layout.item_other_food_zone, 2);
        layoutIdsByResId.put(R.layout.layout_payment_failure, 3);
        layoutIdsByResId.put(R.layout.layout_timeline_header, 4);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int internalId = layoutIdsByResId.get(layoutId);
        // Returning null instead of throwing lets an unknown layout fall through: any resource id
        // not among the four above reads as 0 here.
        if (internalId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A known layout whose root carries no tag cannot be matched to a variant, so it fails
        // loudly instead of returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (internalId) {
            case 1:
                // The tag must equal this exact string. For example, item_iconfont_textview gives
                // case 1, and a root with any other tag throws instead of being bound to this
                // class.
                if ("layout/item_iconfont_textview_0".equals(tag)) {
                    return new ItemIconfontTextviewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_iconfont_textview is invalid. Received: " + tag);
            case 2:
                if ("layout/item_other_food_zone_0".equals(tag)) {
                    return new ItemOtherFoodZoneBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_other_food_zone is invalid. Received: " + tag);
            case 3:
                if ("layout/layout_payment_failure_0".equals(tag)) {
                    return new LayoutPaymentFailureBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_payment_failure is invalid. Received: " + tag);
            case 4:
                if ("layout/layout_timeline_header_0".equals(tag)) {
                    return new LayoutTimelineHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_timeline_header is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This overload never builds a binding. It returns null when the array is empty, when the
        // layout is unknown or when the first view is tagged, and it throws only when a known
        // layout's first view lacks a tag.
        if (views == null || views.length == 0 || layoutIdsByResId.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // Null and unknown tags both map to 0, the same "not mine" value that getDataBinder relies
        // on.
        if (tag == null || (tmpVal = LayoutTagIds.layoutIdsByTag.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    /**
     * Scans the public fields of com.application.zomato.BR and returns the name of the first one
     * whose int value equals localId. An IllegalAccessException stops the scan with null, and no
     * match also gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Each BR field holds the id of the variable of the same name.
        for (java.lang.reflect.Field field : com.application.zomato.BR.class.getFields()) {
            try {
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.library.zomato.ordering.LayoutDataBinderMapper());
        result.add(new com.zomato.library.payments.PaymentsDataBinderMapper());
        result.add(new com.zomato.library.paymentskit.PaymentsDataBinderMapper());
        result.add(new com.zomato.ui.android.UiDataBinderMapper());
        result.add(new com.zomato.ui.lib.UiLibDataBinderMapper());
        result.add(new payments.zomato.paymentkit.PaymentKitDataBinderMapper());
        result.add(new payments.zomato.ui.android.ItemHeaderDataBinderMapper());
        return result;
    }

    /**
     * The tag map sits in a nested class, so it is built only when getLayoutId first touches it.
     * Its keys are the tag strings that getDataBinder compares, each mapped back to its layout
     * resource id.
     */
    private static class LayoutTagIds {
        static final HashMap<String, Integer> layoutIdsByTag;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(4);
            layoutIdsByTag = hashMap;
            hashMap.put("layout/item_iconfont_textview_0", R.layout.item_iconfont_textview);
            layoutIdsByTag.put("layout/item_other_food_zone_0", R.layout.item_other_food_zone);
            layoutIdsByTag.put("layout/layout_payment_failure_0", R.layout.layout_payment_failure);
            layoutIdsByTag.put("layout/layout_timeline_header_0", R.layout.layout_timeline_header);
        }
    }
}
