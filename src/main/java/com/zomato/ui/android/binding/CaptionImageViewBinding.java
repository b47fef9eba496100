/*
 * Binds a CaptionViewModel to an image with a caption. The model is observed under local field 0,
 * and each property change or setter call sets a bit in mDirtyFlags. executeBindings later reads
 * those bits and updates only the affected views. Bits 2, 4, 8 and 16 stand for the image URL,
 * caption text, caption text color and caption background color; bit 1 marks a new model and bit
 * 32 a full invalidation. Clicks on the image go through a PositionClickListener back into
 * onItemClick, which forwards them to the model.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.clicklistener.PositionClickListener;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.nitro.CaptionImageView.CaptionViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

/**
 * Acts as its own click callback, so the listener built in the constructor can reach the bound
 * model.
 */
public class CaptionImageViewBinding extends CaptionImageViewLayoutBinding implements
        PositionClickListener.PositionClickCallback {

    // Binding variables and other includes
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the container needs an id entry, and it is placed at binding index 3; the other three
     * views occupy indices 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Views
    private final NitroTextView caption;
    // Listeners
    private final View.OnClickListener clickListener;
    // Bits of the bindings that still have to be executed
    private long mDirtyFlags = -1;

    // Maps the container view id to its binding index
    static {
        sViewsWithIds.put(R.id.container, 3);
    }

    /**
     * Maps the inflated tree into four view slots, which the private constructor then unpacks.
     */
    public CaptionImageViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent,
                        root, 4, sIncludes, sViewsWithIds));
    }

    private CaptionImageViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only the model is observed; slot 0 is the
        // image frame, 1 the image and 3 the container.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[3], (FrameLayout) bindings[0], (ImageView) bindings[1]);
        this.imageFrame.setTag(null);
        this.image.setTag(null);
        this.caption = (NitroTextView) bindings[2];
        this.caption.setTag(null);
        setRootTag(root);
        // Created once and attached to the image on the pass that follows invalidateAll.
        this.clickListener = new PositionClickListener(this, 1);
        // Schedules the first full bind, which reads clickListener, so it must come after the
        // listener is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit 32. Every view mask in executeBindings includes 32,
            // so this single bit refreshes every view and attaches the click listener.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still set, that is, between a change and the next
            // executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, so the caller knows this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setItem((CaptionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    // Setter implementation
    public void setItem(CaptionViewModel CaptionViewModel) {
        // Hook up the fields with model
        updateRegistration(0, CaptionViewModel);
        this.item = CaptionViewModel;
        synchronized (this) {
            // Bit 1 marks the whole model as replaced and is part of every property mask, so all
            // caption and image values are refreshed.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        // Rebind
        super.requestRebind();
    }

    // Called when a field changes
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setItem; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onItemChange((CaptionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemChange(CaptionViewModel CaptionViewModel, int fieldId) {
        // BR._all means every property changed, so it is treated like a new model with bit 1.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == BR.imageUrl) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == BR.captionText) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == BR.captionTextColor) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != BR.captionBackgroundColor) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    // Actual binding execution
    @Override
    protected void executeBindings() {
        long dirtyFlag;
        // Takes and clears the flags in one locked step, so changes made while binding set new
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlag = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Defaults used when the model is null: null strings, zero colors and placeholder
        // resource, and a visible caption.
        String imageLink = null;
        String captionText = null;
        int imagePlaceholderResource = 0;
        int captionTextColor = 0;
        int captionVisibility = View.VISIBLE;
        int captionBackgroundColor = 0;
        CaptionViewModel viewModel = this.item;
        // 63 covers all six bits. Each inner mask combines 32 and 1 with one property bit; for
        // example, 35 = 32 + 2 + 1, so the image reloads on a full invalidation, a new model or an
        // imageUrl change.
        if ((63 & dirtyFlag) != 0) {
            if ((35 & dirtyFlag) != 0 && viewModel != null) {
                imageLink = viewModel.getImageUrl();
                imagePlaceholderResource = viewModel.getPlaceholderRes();
            }
            // The background color comes from getGradientColor and follows the
            // captionBackgroundColor bit 16 (49 = 32 + 16 + 1).
            if ((49 & dirtyFlag) != 0 && viewModel != null) {
                captionBackgroundColor = viewModel.getGradientColor();
            }
            // Visibility has no property bit of its own, so it is refreshed only on bit 1 or bit
            // 32.
            if ((33 & dirtyFlag) != 0 && viewModel != null) {
                captionVisibility = viewModel.getCaptionVisibility();
            }
            if ((41 & dirtyFlag) != 0 && viewModel != null) {
                captionTextColor = viewModel.getCaptionTextColor();
            }
            if ((37 & dirtyFlag) != 0 && viewModel != null) {
                captionText = viewModel.getCaption();
            }
        }
        // The listener is attached only on a full invalidation, which happens once in the
        // constructor unless invalidateAll is called again.
        if ((dirtyFlag & 32) != 0) {
            this.image.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlag & 35) != 0) {
            ViewUtils2.loadImage(this.image, imageLink, imagePlaceholderResource);
        }
        if ((37 & dirtyFlag) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, captionText);
        }
        if ((dirtyFlag & 41) != 0) {
            this.caption.setTextColor(captionTextColor);
        }
        if ((33 & dirtyFlag) != 0) {
            this.caption.setVisibility(captionVisibility);
        }
        if ((dirtyFlag & 49) != 0) {
            this.caption.setBackgroundColor(captionBackgroundColor);
        }
    }

    // Click implementation
    @Override
    public final void onItemClick(int position, View view) {
        // Position and view are ignored; the click is forwarded only when a model is bound and is
        // dropped otherwise.
        CaptionViewModel viewModel = this.item;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            viewModel.onImageClick();
        }
    }
}
