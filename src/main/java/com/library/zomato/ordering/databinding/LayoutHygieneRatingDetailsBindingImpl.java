/*
 * Binds a HygieneRatingDetailsViewModel to a row of two ZImageViews around two ZTextViews: the
 * left image, title, description and right image go to mboundView1 through mboundView4. setData
 * and whole-model change notifications set bit 0x1 in mDirtyFlags, invalidateAll sets 0x2, and
 * both request a rebind. executeBindings clears the bits and, if either was set, pushes all four
 * values at once. The model is watched in field slot 0.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.hygiene.viewmodel.HygieneRatingDetailsViewModel;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.lib.atom.ZTextView;

public class LayoutHygieneRatingDetailsBindingImpl extends LayoutHygieneRatingDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Overwritten with 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ZImageView mboundView1;
    @NonNull
    private final ZTextView mboundView2;
    @NonNull
    private final ZTextView mboundView3;
    @NonNull
    private final ZImageView mboundView4;

    static {
        sIncludes = null;
        // Views known only by id are listed here; rating_details_ll is placed at array index 5 so
        // the constructor can pass it to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rating_details_ll, 5);
    }

    public LayoutHygieneRatingDetailsBindingImpl(@NonNull final androidx.databinding.DataBindingComponent component, @NonNull final View root) {
        // Six views are gathered: index 0 is the root, 1 to 4 are the bound images and texts, and
        // 5 is the container known only by id.
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutHygieneRatingDetailsBindingImpl(final androidx.databinding.DataBindingComponent component, final View root, final Object[] array) {
        // 1 is the single observable slot, used for data.
        super(component, root, 1, (LinearLayout)array[5]);
        (this.mboundView0 = (LinearLayout)array[0]).setTag(null);
        (this.mboundView1 = (ZImageView)array[1]).setTag(null);
        (this.mboundView2 = (ZTextView)array[2]).setTag(null);
        (this.mboundView3 = (ZTextView)array[3]).setTag(null);
        (this.mboundView4 = (ZImageView)array[4]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = false;
        Label_0029:
        {
            // Only BR.data is accepted; any other id returns false and changes nothing.
            if (BR.data != n) {
                break Label_0029;
            }
            this.setData((HygieneRatingDetailsViewModel)o);
            b = true;
            return b;
        }
        b = false;
        return b;
    }

    @Override
    public void setData(@Nullable final HygieneRatingDetailsViewModel mData) {
        // Moves slot 0's listener to the new model, or removes it for null, before storing the
        // model and marking bit 0x1.
        this.updateRegistration(0, mData);
        this.mData = mData;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n != 0) {
            return false;
        }
        return this.onChangeData((HygieneRatingDetailsViewModel)o, n2);
    }

    private boolean onChangeData(final HygieneRatingDetailsViewModel hygieneRatingDetailsViewModel, final int n) {
        // Only BR._all marks the binding dirty; changes to individual properties are not acted on
        // here.
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        // Reading and clearing under one lock keeps bits set during binding for the next pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final HygieneRatingDetailsViewModel mData = this.mData;
        String title12 = null;
        String description3 = null;
        String rightImage2 = null;
        String leftImage2 = null;
        // Example: setData gives flags of 0x1, so 0x1 & 0x3 = 0x1 and all four views are
        // refreshed; with flags 0, nothing is touched.
        final long n = mDirtyFlags & 0x3L;
        // A null model leaves all four values null, and those nulls are still passed to the views.
        if (n != 0L && mData != null) {
            title12 = mData.getTitle();
            description3 = mData.getDescription();
            rightImage2 = mData.getRightImage();
            leftImage2 = mData.getLeftImage();
        }
        if (n != 0L) {
            // Images go through ViewUtils2.loadImage and texts through
            // TextViewBindingAdapter.setText, in left-image, title, description, right-image
            // order.
            ViewUtils2.loadImage(this.mboundView1, leftImage2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, description3);
            ViewUtils2.loadImage(this.mboundView4, rightImage2);
        }
    }
}
