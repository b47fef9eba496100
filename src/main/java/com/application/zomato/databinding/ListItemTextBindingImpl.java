/*
 * Applies an InfinityTextVM to a text row made of a ConstraintLayout root, four guidelines and one
 * text view. Setting the model, or a whole-object change from it, sets bit 1 of mDirtyFlags, and
 * invalidateAll sets bit 2. executeBindings reads the resolved margins, gravity, caps flag,
 * background color, text data and a click listener, and writes them to the root, the guidelines
 * and the text view. A null model writes zero offsets, gravity 0, and null background, text data
 * and listener.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.infinity.misc.viewmodels.InfinityTextVM;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.ColorData;
import com.zomato.ui.lib.data.text.ZTextData;

public class ListItemTextBindingImpl extends ListItemTextBinding {
    /**
     * Bit 1 means the model was set or changed, bit 2 a full invalidation. The field is guarded by
     * the instance lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * The text view at slot 5. Unlike the guidelines, it is private to this class.
     */
    @NonNull
    private final ZTextView titleText;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    public ListItemTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the guidelines at 1 to 4 and the text view at 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 857 is handled; other ids return false.
        if (857 != variableId) {
            return false;
        }
        setViewModel((InfinityTextVM) variable);
        return true;
    }
    
    @Override
    public void setViewModel(@Nullable InfinityTextVM infinityTextVM) {
        // Watches the model in slot 0, so its whole-object changes come back as localFieldId 0.
        updateRegistration(0, infinityTextVM);
        this.mViewModel = infinityTextVM;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((InfinityTextVM) object, fieldId);
    }
    
    private boolean onChangeViewModel(InfinityTextVM infinityTextVM, int fieldId) {
        // Only fieldId 0 marks work. Any other property id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ZTextData textData;
        int bottomOffset;
        boolean allCaps;
        ColorData backgroundColor;
        int startOffset;
        int gravity;
        int endOffset;
        int topOffset;
        View.OnClickListener clickListener;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        InfinityTextVM infinityTextVM = this.mViewModel;
        // Both conditions are tested together. Example: bit 2 alone with a null model takes the
        // else branch, so the views are written with the defaults.
        if ((dirtyFlags & 3) != 0 && infinityTextVM != null) {
            textData = infinityTextVM.getTextData2();
            bottomOffset = infinityTextVM.getResolvedBottomMargin();
            allCaps = infinityTextVM.isAllCaps();
            backgroundColor = infinityTextVM.getBackgroundColor();
            startOffset = infinityTextVM.getResolvedStartMargin();
            gravity = infinityTextVM.getResolvedGravity();
            endOffset = infinityTextVM.getResolvedEndMargin();
            topOffset = infinityTextVM.getResolvedTopMargin();
            // createClickListener is called on each pass that has bits set. Its result goes on the
            // whole root, not on the text view.
            clickListener = infinityTextVM.createClickListener();
        } else {
            textData = null;
            bottomOffset = 0;
            allCaps = false;
            backgroundColor = null;
            startOffset = 0;
            gravity = 0;
            endOffset = 0;
            topOffset = 0;
            clickListener = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // The bottom and end offsets are measured from the far edges, and the start and top
            // offsets from the near ones, so each resolved margin insets the text from its own
            // side.
            ViewBindings.setGuidelineEndOffset(this.guidelineBottom, bottomOffset);
            ViewBindings.setGuidelineEndOffset(this.guidelineEnd, endOffset);
            ViewBindings.setGuidelineBeginOffset(this.guidelineStart, startOffset);
            ViewBindings.setGuidelineBeginOffset(this.guidelineTop, topOffset);
            ViewBindings.setBackgroundColorData(this.rootLayout, backgroundColor);
            this.rootLayout.setOnClickListener(clickListener);
            // A gravity of 0 from a null model is Gravity.NO_GRAVITY.
            this.titleText.setGravity(gravity);
            ViewBindings.setTextData(this.titleText, textData);
            // setAllCaps needs API level 14, so older builds skip it and the view keeps its
            // current caps setting.
            if (getBuildSdkInt() >= 14) {
                this.titleText.setAllCaps(allCaps);
            }
        }
    }
    
    private ListItemTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed up: 4 is the bottom, 2 the end, 1 the start and 3 the top guideline. The 1
        // is the number of watched slots.
        super(bindingComponent, root, 1, (Guideline) bindings[4], (Guideline) bindings[2], (Guideline) bindings[1], (Guideline) bindings[3]);
        // Every bit is pending until invalidateAll sets only bit 2.
        this.mDirtyFlags = -1;
        this.guidelineBottom.setTag(null);
        this.guidelineEnd.setTag(null);
        this.guidelineStart.setTag(null);
        this.guidelineTop.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (ZTextView) bindings[5];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
