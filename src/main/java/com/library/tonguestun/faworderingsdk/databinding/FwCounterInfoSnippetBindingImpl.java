/*
 * Writes a SnippetCounterInfoViewModel onto the counter-info layout: the root ConstraintLayout's
 * background and four paddings, a remotely loaded image, and two text views. setCounterInfo, or a
 * change notification from the registered model, ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and reruns only the view
 * groups whose mask overlaps them. The constructor maps the views from the inflated tree, clears
 * their binding tags and calls invalidateAll, so the first pass writes every view.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.cart.rv.items.snippetcounterinfo.SnippetCounterInfoViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public class FwCounterInfoSnippetBindingImpl extends FwCounterInfoSnippetBinding {

    /**
     * Both lookup tables are null: the layout has no included layouts and no views that are
     * fetched by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds = null;

    /**
     * Root of the layout, mapped slot 0; it receives the model's background and padding.
     */
    private final ConstraintLayout rootLayout;

    // 0x1-0x8 track the view model and its properties, 0x10 forces a full rebind
    private long dirtyFlags = -1L;

    public FwCounterInfoSnippetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for four slots, matching indices 0 to 3 read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private FwCounterInfoSnippetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the view model registered as field 0 by setCounterInfo. Slot 1 becomes
        // image, slot 3 becomes title and slot 2 becomes subtitle.
        super(
                bindingComponent,
                root,
                1,
                (ZRoundedImageView) bindings[1],
                (ZTextView) bindings[3],
                (ZTextView) bindings[2]
                 );
        // Each mapped view has its binding tag cleared; setRootTag then tags the root with this
        // binding so the binding can be looked up from the view.
        this.image.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the views are written once even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // dirtyFlags is touched by setters, change callbacks, hasPendingBindings and
        // executeBindings, so every access holds this lock.
        synchronized (this) {
            // Assigning instead of ORing drops the initial -1 and any pending bits, leaving only
            // the full-rebind bit, which every group mask includes.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only BR.counterInfo is accepted; other ids return false so callers know this layout has
        // no such variable.
        if (BR.counterInfo == variableId) {
            setCounterInfo((SnippetCounterInfoViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCounterInfo(SnippetCounterInfoViewModel counterInfo) {
        // Moves observation from any previous model to this one as local field 0, so its
        // notifications arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, counterInfo);
        this.counterInfo = counterInfo;
        synchronized (this) {
            // Bit 0x1 is in every group mask, so a new model refreshes every view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.counterInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed object; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onCounterInfoChanged((SnippetCounterInfoViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onCounterInfoChanged(SnippetCounterInfoViewModel counterInfo, int fieldId) {
        // A change of the whole model (notifyChange, as setItem sends for each row bound) is
        // treated like a model swap and refreshes every group.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.photo) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.subTitle) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        // Property ids not listed above trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step lets a change arriving during binding
        // set fresh bits for the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SnippetCounterInfoViewModel counterInfo = this.counterInfo;
        String counterTitle = null;
        int counterPaddingTop = 0;
        int counterPaddingLeft = 0;
        int counterPaddingRight = 0;
        Drawable counterBackground = null;
        int counterPaddingBottom = 0;
        String counterSubTitle = null;
        String counterImageUrl = null;

        // 0x1f spans all five bits; each inner mask joins 0x11 (model swap or full rebind) with at
        // most one property bit. Example: after invalidateAll the flags are 0x10, and 0x10
        // overlaps 0x11, 0x13, 0x15 and 0x19, so every group reads its values.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x11L) != 0) {

                // With a null model the defaults stand: zero padding, null background, null
                // strings and a null image URL, and those are what get written.
                if (counterInfo != null) {
                    counterPaddingTop = counterInfo.getPaddingTop();
                    counterPaddingLeft = counterInfo.getPaddingLeft();
                    counterPaddingRight = counterInfo.getPaddingRight();
                    counterBackground = counterInfo.getBackground();
                    counterPaddingBottom = counterInfo.getPaddingBottom();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                if (counterInfo != null) {
                    counterImageUrl = counterInfo.getCounterImageUrl();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (counterInfo != null) {
                    counterTitle = counterInfo.getCounterTitle();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (counterInfo != null) {
                    counterSubTitle = counterInfo.getCounterSubTitle();
                }
            }
        }
        // Writes use the same masks as the reads above, so a view is touched only when its value
        // was just read in this pass.
        if ((dirtyFlags & 0x13L) != 0) {
            ViewUtils2.loadImageOrPlaceholder(this.image, counterImageUrl);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Background and each padding side go through the standard binding adapters one at a
            // time, using the values read in the 0x11 group.
            ViewBindingAdapter.setBackground(this.rootLayout, counterBackground);
            ViewBindingAdapter.setPaddingLeft(this.rootLayout, counterPaddingLeft);
            ViewBindingAdapter.setPaddingRight(this.rootLayout, counterPaddingRight);
            ViewBindingAdapter.setPaddingTop(this.rootLayout, counterPaddingTop);
            ViewBindingAdapter.setPaddingBottom(this.rootLayout, counterPaddingBottom);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, counterSubTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, counterTitle);
        }
    }

}
