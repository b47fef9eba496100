/*
 * Binds an ImageSelectionItemViewModel to a clickable container holding a rounded image, a colored
 * content layout and an icon. The model is observed through local slot 0, so its field-0 change
 * sets the same dirty bit as a new model. executeBindings then reloads the image URL, click
 * listener, background color and icon visibility. Rounded corner clipping is applied only on a
 * full rebind.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.user.cover.viewmodel.ImageSelectionItemViewModel;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.internal.click.DelayedClickListener;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import payments.zomato.ui.android.viewutils.ViewUtils2;

public class LayoutImageSelectionBinding extends ImageSelectionBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private final RelativeLayout container;

    private final ConstraintLayout contentLayout;

    private final IconFont iconView;

    /**
     * 0x1 marks a new or changed model and 0x2 a full rebind; guarded by synchronized(this).
     */
    private long dirtyFlags;

    static {
        viewIds = null;
        includes = null;
    }

    public LayoutImageSelectionBinding(DataBindingComponent component, View view) {
        // Four bound views, all found by binding tag, since there are no includes or id-only
        // views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includes, viewIds));
    }

    private LayoutImageSelectionBinding(DataBindingComponent component, View view, Object[] bindings) {
        // One local field slot, used for the cover model; bindings[2] becomes the inherited
        // imageView.
        super(component, view, 1, (AppCompatImageView) bindings[2]);
        this.dirtyFlags = -1;
        this.imageView.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.container = relativeLayout;
        relativeLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.contentLayout = constraintLayout;
        constraintLayout.setTag(null);
        IconFont iconFont = (IconFont) bindings[3];
        this.iconView = iconFont;
        iconFont.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {

        synchronized (this) {
            // 0x2 matches both masks, so the rounded clips are set along with the model values.
            dirtyFlags = 0x2;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int n, Object o) {
        boolean b = true;
        // Only variable id 860 is handled; any other id returns false.
        if (860 == n) {

            setCoverViewModel((ImageSelectionItemViewModel) o);
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public void setCoverViewModel(ImageSelectionItemViewModel viewModel) {
        // Slot 0 observation routes the model's field-0 changes to onCoverChange; replacing the
        // model moves observation to the new one.
        updateRegistration(0, viewModel);
        this.coverViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCoverChange((ImageSelectionItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onCoverChange(ImageSelectionItemViewModel cover, int fieldId) {
        // Only field 0 marks the binding dirty; other field changes are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    protected void executeBindings() {
        // Snapshot and clear under the lock, so bits set during binding wait for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String viewModelImageUrl = null;
        int viewModelIconVisibility = 0;
        int viewModelIconBackgroundColor = 0;
        DelayedClickListener viewModelAddClick = null;
        ImageSelectionItemViewModel viewModel = this.coverViewModel;
        if ((dirtyFlags & 0x3L) != 0) {


                // A null model leaves the defaults: a null URL and listener, color 0, and
                // visibility 0, which is View.VISIBLE.
                if (viewModel != null) {
                    // read coverVM.imageUrl
                    viewModelImageUrl = viewModel.getUrl();
                    // read coverVM.addClick
                    viewModelAddClick = viewModel.createClickListener();
                    // read coverVM.iconBackgroundColor
                    viewModelIconBackgroundColor = viewModel.getBackgroundColor();
                    // read coverVM.iconVisibility
                    viewModelIconVisibility = viewModel.getVisibility();
                }
        }
        // Example: setCoverViewModel alone leaves flags at 0x1, and 0x1 & 0x2 is zero, so the clip
        // radii are not reapplied; they are set on the initial full bind.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindings.setRoundedClip(this.imageView, this.imageView.getResources().getDimension(R.dimen.corner_radius_large));
            ViewBindings.setRoundedClip(this.contentLayout, this.contentLayout.getResources().getDimension(R.dimen.nitro_vertical_padding_12));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewUtils2.loadSizedImage(this.imageView, viewModelImageUrl, (String) null, 0.0F);
            this.container.setOnClickListener(viewModelAddClick);
            // The color int is wrapped in a drawable before being set as the background.
            ViewBindingAdapter.setBackground(this.contentLayout, Converters.convertColorToDrawable(viewModelIconBackgroundColor));
            this.iconView.setVisibility(viewModelIconVisibility);
        }
    }
}
