/*
 * Binds a LocationMapViewModel to the map layout. The LiveData returned by the model's getText
 * supplies the text of poiTitlePin, and the two triangle views get their colours from resources.
 * setViewmodel and the LiveData observer only set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and applies only the updates they
 * select. The triangle colours are applied only on a full invalidation, which the constructor
 * triggers.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import com.library.zomato.ordering.order.address.v2.mapping.LocationMapViewModel;

public class LayoutLocationMapBindingImpl extends LayoutLocationMapBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 21 hold views that have ids but no expressions. Slots 0 to 3 are the root,
        // poiTitlePin, triangleView and gpsTriangleView, the views the layout tags.
        sViewsWithIds.put(R.id.poi_title_container, 4);
        sViewsWithIds.put(R.id.left_icon_container, 5);
        sViewsWithIds.put(R.id.left_icon, 6);
        sViewsWithIds.put(R.id.my_location, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.pin_map_pin, 9);
        sViewsWithIds.put(R.id.poi_layout, 10);
        sViewsWithIds.put(R.id.pin_message_layout, 11);
        sViewsWithIds.put(R.id.pin_message_text_layout, 12);
        sViewsWithIds.put(R.id.pin_title, 13);
        sViewsWithIds.put(R.id.pin_subtitle, 14);
        sViewsWithIds.put(R.id.gps_message_layout, 15);
        sViewsWithIds.put(R.id.gps_message_text_layout, 16);
        sViewsWithIds.put(R.id.gps_message_title, 17);
        sViewsWithIds.put(R.id.gps_message_subtitle, 18);
        sViewsWithIds.put(R.id.prompt_layout, 19);
        sViewsWithIds.put(R.id.prompt_title, 20);
        sViewsWithIds.put(R.id.prompt_subtitle, 21);
    }

    public LayoutLocationMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fills a 22-slot array from the layout's views for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LayoutLocationMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of LiveData observer slots, matching the single local
        // field id 0 handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.zomato.ui.android.customViews.ripplePulse.RippleBackground) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[17]
            , (com.zomato.ui.android.tags.ZTriangle) bindings[3]
            , (com.zomato.ui.android.iconFonts.IconFont) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zomato.ui.android.iconFonts.IconFont) bindings[7]
            , (com.zomato.ui.android.imageViews.ZImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[14]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[4]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[21]
            , (com.zomato.ui.lib.atom.ZTextView) bindings[20]
            , (com.zomato.ui.android.tags.ZTriangle) bindings[2]
            );
        // Clears the layout tags on the four tagged views and attaches this binding to the root
        // before the first pass is scheduled.
        this.gpsTriangleView.setTag(null);
        this.mapContainer.setTag(null);
        this.poiTitlePin.setTag(null);
        this.triangleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with bit 0x4, which lies in both masks tested in
                // executeBindings. The next pass therefore re-reads the text and reapplies the
                // triangle colours.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with every bit set, so a new binding reports pending work until its
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewmodel id is accepted; other ids return false. A value that is not a
        // LocationMapViewModel fails the cast.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.library.zomato.ordering.order.address.v2.mapping.LocationMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(LocationMapViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x2 is in mask 0x7 but not in 0x4, so a new model refreshes the text but not the
            // colours.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPoiTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelPoiTitle(androidx.lifecycle.LiveData<java.lang.String> ViewmodelPoiTitle, int fieldId) {
        // Only a BR._all notification marks the text dirty with bit 0x1 and returns true. Other
        // field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing the flags under the lock keeps a change that arrives
            // during this pass for the next one.
            mDirtyFlags = 0;
        }
        com.library.zomato.ordering.order.address.v2.mapping.LocationMapViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelPoiTitle = null;
        java.lang.String viewmodelPoiTitleGetValue = null;

        // 0x7 covers a text change, a new model and a full invalidation. Example: a LiveData
        // update alone gives flags 0x1. That passes this test but not the 0x4 test, so only the
        // text is reapplied.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.poiTitle()
                    viewmodelPoiTitle = viewmodel.getText();
                }
                // Observes slot 0 on the current model's LiveData, passing null when there is no
                // model.
                updateLiveDataRegistration(0, viewmodelPoiTitle);


                if (viewmodelPoiTitle != null) {
                    // read viewmodel.poiTitle().getValue()
                    viewmodelPoiTitleGetValue = viewmodelPoiTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The colours come from resources, not from the model, so they are set only under bit
            // 0x4.
            this.gpsTriangleView.setColor(getColorFromResource(this.gpsTriangleView, R.color.map_gps_color));
            this.triangleView.setColor(getColorFromResource(this.triangleView, R.color.map_pin_color));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null when the model, its LiveData or its value is missing.
            this.poiTitlePin.setText(viewmodelPoiTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.poiTitle()
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
