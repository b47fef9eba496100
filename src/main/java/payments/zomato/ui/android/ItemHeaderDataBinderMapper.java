/*
 * Maps the item header layout to its binding class for the data binding framework. A layout
 * resource id is first turned into a small local code through viewIdMap. The view's tag must then
 * match the expected tag string before ItemHeaderLayoutBindingImpl is built. getLayoutId goes the
 * other way, from tag string to resource id, through the LayoutIdLookup table, which the JVM
 * builds on its first use. convertBrIdToString scans BR by reflection, and collectDependencies
 * adds the base adapters mapper alongside this one.
 */
package payments.zomato.ui.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import payments.zomato.ui.android.header.ItemHeaderLayoutBindingImpl;

public class ItemHeaderDataBinderMapper extends DataBinderMapper {

    /**
     * Local code for the header layout; it must stay above zero because a missing key in viewIdMap
     * reads back as 0.
     */
    private static final int LAYOUT_RENAMEDITEMHEADERLAYOUT = 1;

    private static final SparseIntArray viewIdMap = new SparseIntArray(
            1);

    static {
        viewIdMap.put(
                R.layout.renameditem_header_layout_renamed, LAYOUT_RENAMEDITEMHEADERLAYOUT);
    }


    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an unknown layout id, which skips the tag checks and
        // falls through to return null.
        int localizedLayoutId = viewIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException(
                        "view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_RENAMEDITEMHEADERLAYOUT:
                    // Only this exact tag is accepted; a tagged view carrying any other tag throws
                    // instead of returning null.
                    if ("layout/renameditem_header_layout_renamed_0".equals(tag)) {
                        return new ItemHeaderLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for renameditem_header_layout_renamed is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = viewIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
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
        Integer tmpVal = LayoutIdLookup.layoutTagIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Each BR field holds the id of the variable of the same name.
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            try {
                // BR fields are static, so getInt takes a null instance; the first field whose
                // value equals localId gives the name.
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
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class LayoutIdLookup {

        static final HashMap<String, Integer> layoutTagIds = new HashMap<>(
                1);

        static {

            layoutTagIds.put("layout/renameditem_header_layout_renamed_0", R.layout.renameditem_header_layout_renamed);
        }
    }

}
