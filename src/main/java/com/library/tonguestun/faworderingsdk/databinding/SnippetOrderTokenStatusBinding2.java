/*
 * Binds an order-token-status view model to its layout: the placed time and token number go into
 * text views, and one status image URL feeds both a static image and an animation. Visibility
 * values control the image, the animation and a placeholder container. setData or setVariable
 * registers the model as observed field 0 and marks bit 0x1 dirty, while each property
 * notification through onFieldChange marks its own bit. executeBindings takes and clears the mask
 * under lock, re-reads only the properties whose bit, the model bit or the full-rebind bit 0x80 is
 * set, and writes them to the matching views.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;

public class SnippetOrderTokenStatusBinding2 extends SnippetOrderTokenStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.order_receipt_image, 6);
        sViewsWithIds.put(R.id.separator, 7);
        sViewsWithIds.put(R.id.order_status_token_title, 8);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80. Every
     * read and write of it happens under synchronized(this).
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout5;

    public SnippetOrderTokenStatusBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // There are 9 slots: the root at 0, the bound views at 1 to 5, and the id-only views at 6
        // to 8.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }
    private SnippetOrderTokenStatusBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the number of observed objects, which matches the single registration slot 0
        // used by setData.
        super(bindingComponent, view, 1
                , (com.zomato.ui.lib.atom.ZTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (com.zomato.ui.lib.atom.ZRoundedImageView) bindings[3]
                , (com.zomato.ui.lib.animation.ZLottieAnimationView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.zomato.ui.lib.atom.ZTextView) bindings[4]
                , (com.zomato.ui.lib.atom.ZTextView) bindings[8]
                , (android.view.View) bindings[7]
                );
        this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tags that mapBindings used to locate these views.
        this.rootLayout5.setTag(null);
        this.titleText.setTag(null);
        this.tokenImage.setTag(null);
        this.animationView.setTag(null);
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        setRootTag(view);
        // Makes the first pass bind every view even if setData is never called, because 0x80
        // passes every mask in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x80 is the full-rebind bit. Every mask tested in executeBindings includes it,
            // so each view is rewritten.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted. Any other id returns false and leaves the
        // binding untouched.
        if (BR.data == variableId) {
            setData((com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetordertokenstatus.SnippetOrderTokenStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetordertokenstatus.SnippetOrderTokenStatusViewModel Data) {
        // Moves observation to the new model, so its property notifications reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its data variable changed, separately from the
        // rebind request that follows.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetordertokenstatus.SnippetOrderTokenStatusViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to one dirty bit, as the flag mapping lists. Returning true asks for a
     * rebind, and any other property id returns false, so that change is ignored.
     */
    private boolean onChangeViewModel(com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetordertokenstatus.SnippetOrderTokenStatusViewModel ViewModel, int fieldId) {
        // BR._all means every property may have changed, so it is treated like a new
        // view model.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.placeholderVisibility) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.animationVisibility) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.statusImageUrl) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.staticImageVisibility) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.tokenNo) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.placedTime) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step, so a notification that arrives during
        // binding sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataPlacedTime = null;
        com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetordertokenstatus.SnippetOrderTokenStatusViewModel data = this.data;
        int dataAnimationVisibility = 0;
        int dataStaticImageVisibility = 0;
        int dataPlaceholderVisibility = 0;
        java.lang.String dataStatusImageUrl = null;
        java.lang.String dataTokenNo = null;

        // 0xff covers all eight bits, so any pending change enters this block.
        if ((dirtyFlags & 0xffL) != 0) {


                // 0xc1 is 0x80 | 0x40 | 0x01, so the placed time is re-read on a full rebind, a
                // placedTime notification or a new model. A tokenNo-only change (0x20) skips it.
                if ((dirtyFlags & 0xc1L) != 0) {
                        // When data is null, the defaults stay: null for the strings and 0, which
                        // is View.VISIBLE, for every visibility.
                        if (data != null) {
                            // read data.placedTime
                            dataPlacedTime = data.getPlacedTime();
                        }
                }
                if ((dirtyFlags & 0x85L) != 0) {
                        if (data != null) {
                            // read data.animationVisibility
                            dataAnimationVisibility = data.getAnimationVisibility();
                        }
                }
                if ((dirtyFlags & 0x91L) != 0) {
                        if (data != null) {
                            // read data.staticImageVisibility
                            dataStaticImageVisibility = data.getStaticImageVisibility();
                        }
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                        if (data != null) {
                            // read data.tokenNo
                            dataTokenNo = data.getTokenNo();
                        }
                }
                if ((dirtyFlags & 0x89L) != 0) {
                        if (data != null) {
                            // read data.statusImageUrl
                            dataStatusImageUrl = data.getStatusImageUrl();
                        }
                }
                if ((dirtyFlags & 0x83L) != 0) {
                        if (data != null) {
                            // read data.placeholderVisibility
                            dataPlaceholderVisibility = data.getPlaceholderVisibility();
                        }
                }
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataPlacedTime);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.tokenImage.setVisibility(dataStaticImageVisibility);
        }
        // The same URL goes to both the static image and the animation; which one shows depends on
        // the two visibility values bound beside it.
        if ((dirtyFlags & 0x89L) != 0) {
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImageOrPlaceholder(this.tokenImage, dataStatusImageUrl);
            this.animationView.setAnimationFromUrl(dataStatusImageUrl);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            this.animationView.setVisibility(dataAnimationVisibility);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // This rootLayout is the parent's field filled from slot 1, not the root view
            // rootLayout5 from slot 0.
            this.rootLayout.setVisibility(dataPlaceholderVisibility);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, dataTokenNo);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.placeholderVisibility
        flag 2 (0x4L): data.animationVisibility
        flag 3 (0x8L): data.statusImageUrl
        flag 4 (0x10L): data.staticImageVisibility
        flag 5 (0x20L): data.tokenNo
        flag 6 (0x40L): data.placedTime
        flag 7 (0x80L): full rebind
    flag mapping end*/
}
