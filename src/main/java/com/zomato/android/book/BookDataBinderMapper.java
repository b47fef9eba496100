package com.zomato.android.book;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.book.binding.ActivitySeatedFlowBinding;
import com.zomato.android.book.binding.DiningPrefLayoutBinding;
import com.zomato.android.book.binding.RateBookingBindingImpl;
import com.zomato.android.book.binding.SummaryLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the booking screens' four data-bound layouts to their binding classes: a layout id to a
 * small number, and the root view's tag ("layout/<name>_0") to the binding.
 */
public class BookDataBinderMapper extends DataBinderMapper {

    private static final SparseIntArray resIdToViewType = new SparseIntArray(4);

    static {
        resIdToViewType.put(R.layout.activity_rate_booking, 1);
        resIdToViewType.put(R.layout.activity_seated_flow, 2);
        resIdToViewType.put(R.layout.dining_pref_layout, 3);
        resIdToViewType.put(R.layout.nitro_booking_summary, 4);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int resId) {
        int internalId = resIdToViewType.get(resId);
        if (internalId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (internalId) {
            case 1:
                if ("layout/activity_rate_booking_0".equals(tag)) {
                    return new RateBookingBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_rate_booking is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_seated_flow_0".equals(tag)) {
                    return new ActivitySeatedFlowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_seated_flow is invalid. Received: " + tag);
            case 3:
                if ("layout/dining_pref_layout_0".equals(tag)) {
                    return new DiningPrefLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dining_pref_layout is invalid. Received: " + tag);
            case 4:
                if ("layout/nitro_booking_summary_0".equals(tag)) {
                    return new SummaryLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for nitro_booking_summary is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    /**
     * No layout here is bound from several roots.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int resId) {
        if (view == null || view.length == 0 || resIdToViewType.get(resId) <= 0) {
            return null;
        }
        if (view[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LayoutTagLookup.layoutIdsByTag.get(tag);
        return layoutId != null ? layoutId : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Each BR field holds the id of the variable of the same name.
        for (java.lang.reflect.Field field : BR.class.getFields()) {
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
        List<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zomato.ui.android.UiDataBinderMapper());
        return result;
    }

    private static class LayoutTagLookup {
        static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(4);

        static {
            layoutIdsByTag.put("layout/activity_rate_booking_0", R.layout.activity_rate_booking);
            layoutIdsByTag.put("layout/activity_seated_flow_0", R.layout.activity_seated_flow);
            layoutIdsByTag.put("layout/dining_pref_layout_0", R.layout.dining_pref_layout);
            layoutIdsByTag.put("layout/nitro_booking_summary_0", R.layout.nitro_booking_summary);
        }
    }
}
