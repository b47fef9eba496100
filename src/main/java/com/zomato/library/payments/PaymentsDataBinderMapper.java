/*
 * Resolves data-binding objects for the payments module's five layouts and maps tags and variable
 * ids for the data-binding runtime. getDataBinder turns a layout resource id into a local key
 * through layoutIdsByKey. It then checks the view's tag against the expected "layout/<name>_0"
 * string before building the matching binding class. getLayoutId goes the other way, from tag to
 * layout id, through LayoutTagLookup. convertBrIdToString scans the BR constants by reflection,
 * and collectDependencies names the other mappers consulted for layouts outside this module.
 */
package com.zomato.library.payments;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.payments.bindings.ActivitySelectPaymentBinding;
import com.zomato.library.payments.bindings.BottomSheetSavedPaymentBinding;
import com.zomato.library.payments.bindings.PaymentMethodItemBinding;
import com.zomato.library.payments.bindings.PaymentMethodItemBinding2;
import com.zomato.library.payments.bindings.PaymentTextItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaymentsDataBinderMapper extends DataBinderMapper {

    /**
     * Keyed by layout resource id with values 1 to 5; SparseIntArray.get yields 0 for an absent
     * key, so 0 is kept free to mean "not a layout of this module".
     */
    private static final SparseIntArray layoutIdsByKey = new SparseIntArray(5);

    static {
        layoutIdsByKey.put(R.layout.activity_select_payment, 1);
        layoutIdsByKey.put(R.layout.activity_select_saved_payment_methods, 2);
        layoutIdsByKey.put(R.layout.bottom_sheet_saved_payment, 3);
        layoutIdsByKey.put(R.layout.payment_method_layout, 4);
        layoutIdsByKey.put(R.layout.payment_page_header_layout, 5);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: a layout id from another module is absent, so this gives 0, the switch is
        // skipped and null is returned.
        int localizedLayoutId = layoutIdsByKey.get(layoutId);
        if (localizedLayoutId > 0) {
            // A view without a tag was not inflated through data binding, so this fails fast
            // instead of binding the wrong tree.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each key accepts only its own "_0" tag; any other tag throws
            // IllegalArgumentException naming the layout and the tag received.
            switch (localizedLayoutId) {
                case 1 : {
                    if ("layout/activity_select_payment_0".equals(tag)) {
                        return new ActivitySelectPaymentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_payment is invalid. Received: " + tag);
                }
                case 2 : {
                    if ("layout/activity_select_saved_payment_methods_0".equals(tag)) {
                        return new BottomSheetSavedPaymentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_saved_payment_methods is invalid. Received: " + tag);
                }
                case 3 : {
                    if ("layout/bottom_sheet_saved_payment_0".equals(tag)) {
                        return new PaymentMethodItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_saved_payment is invalid. Received: " + tag);
                }
                case 4 : {
                    if ("layout/payment_method_layout_0".equals(tag)) {
                        return new PaymentMethodItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for payment_method_layout is invalid. Received: " + tag);
                }
                case 5 : {
                    if ("layout/payment_page_header_layout_0".equals(tag)) {
                        return new PaymentTextItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for payment_page_header_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null at once; for a known layout only the first view's tag
        // is checked, and null is returned whenever nothing throws.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdsByKey.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // get returns null for an unknown tag, and unboxing that straight to int would throw
        // NullPointerException, so unknown tags yield 0.
        final Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Each BR field holds the id of the variable of the same name.
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            try {
                // getInt(null) reads a static field; the first field whose value equals localId
                // wins, and getFields order is unspecified.
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // An inaccessible field ends the whole search with null rather than moving on to
                // the next field.
                return null;
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zomato.ui.android.UiDataBinderMapper());
        return result;
    }

    private static class LayoutTagLookup {
        static final HashMap<String, Integer> tagToLayoutId;

        static {
            // Each tag is the layout name between "layout/" and "_0", the same strings
            // getDataBinder compares, so a new layout needs entries in both tables and in the
            // switch.
            tagToLayoutId = new HashMap<String, Integer>(5);
            tagToLayoutId.put("layout/activity_select_payment_0", com.zomato.library.payments.R.layout.activity_select_payment);
            tagToLayoutId.put("layout/activity_select_saved_payment_methods_0", com.zomato.library.payments.R.layout.activity_select_saved_payment_methods);
            tagToLayoutId.put("layout/bottom_sheet_saved_payment_0", com.zomato.library.payments.R.layout.bottom_sheet_saved_payment);
            tagToLayoutId.put("layout/payment_method_layout_0", com.zomato.library.payments.R.layout.payment_method_layout);
            tagToLayoutId.put("layout/payment_page_header_layout_0", com.zomato.library.payments.R.layout.payment_page_header_layout);
        }
    }
}
