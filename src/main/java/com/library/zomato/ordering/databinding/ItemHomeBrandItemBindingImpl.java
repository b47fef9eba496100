/*
 * Binds a HomeBrandListener to the brand item row. The row has a root container that takes the
 * click listener, an inner container styled with padding, background and corner colour, a brand
 * image and two text views. The view model is observed in local slot 0, but only a whole-object
 * change (BR._all) or a new view model sets bit 1, and invalidateAll sets bit 2. When either bit
 * is set, executeBindings reads every getter once and writes every view. It derives the subtext
 * visibility and the title bottom padding from whether the subtext is empty.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.BR;
import com.library.zomato.ordering.R;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.library.zomato.ordering.nitro.home.recyclerview.restaurant.HomeBrandListener;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

import payments.zomato.ui.android.viewutils.ViewUtils2;

@SuppressWarnings("unused")
public class ItemHomeBrandItemBindingImpl extends ItemHomeBrandItemBinding {

    /**
     * Containers and image with no matching public field; their indexes follow the bindings array
     * built by mapBindings.
     */
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final ImageView mboundView2;
    /**
     * Replaced with 0x2 by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ItemHomeBrandItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemHomeBrandItemBindingImpl(DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // Slot 4 is the subtext and slot 3 the title; one local field is observed.
        super(bindingComponent, root, 1
                , (NitroTextView) bindings[4]
                , (NitroTextView) bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.subtext.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside the 0x3 mask, so a full invalidation rebinds every view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((HomeBrandListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeBrandListener ViewModel) {
        // Re-points the slot-0 observer to the new view model before storing it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((HomeBrandListener) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(HomeBrandListener object, int fieldId) {
        // Single-property notifications are ignored; the views refresh only when the whole object
        // reports a change or a new view model is set.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset together under the lock, so changes arriving during a bind mark the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeBrandListener viewModel = mViewModel;
        boolean viewModelSubtextTextEmpty = false;
        int viewModelPaddingEnd = 0;
        float viewModelBottomPadding = 0;
        int viewModelTextType = 0;
        String viewModelSubtext = null;
        boolean viewModelAllCaps = false;
        View.OnClickListener viewModelOnItemClickListener = null;
        String viewModelText = null;
        int viewModelColor = 0;
        int viewModelTextColor = 0;
        int viewModelSubtextColor = 0;
        int viewModelWidth = 0;
        int viewModelImageRadius = 0;
        int viewModelImagePlaceholderResId = 0;
        int viewModelBackground = 0;
        int viewModelPaddingStart = 0;
        String viewModelImageUrl = null;
        int subtextVisibility = 0;
        float text = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null view model every value keeps its default: null strings, zero sizes and
            // colours, no click listener and allCaps false.
            if (viewModel != null) {
                viewModelTextColor = viewModel.getTextColor();
                viewModelBottomPadding = viewModel.getBottomPadding();
                viewModelColor = viewModel.getBrandColorValue();
                viewModelOnItemClickListener = viewModel.getClickListener();
                viewModelImageRadius = (int) viewModel.getCornerRadius();
                viewModelWidth = viewModel.getInnerWidth();
                viewModelSubtext = viewModel.getSubText();
                viewModelImageUrl = viewModel.getBrandImageUrl();
                viewModelImagePlaceholderResId = viewModel.getImagePlaceholderResId();
                viewModelText = viewModel.getOutletText();
                viewModelSubtextColor = viewModel.getSubtextColor();
                viewModelPaddingEnd = viewModel.getEndPadding();
                viewModelBackground = viewModel.getBackground();
                viewModelTextType = viewModel.getTitleSize();
                viewModelAllCaps = viewModel.isAllCaps();
                viewModelPaddingStart = viewModel.getStartPadding();
            }


            // isEmpty is also true for null, so a null view model counts as an empty subtext.
            viewModelSubtextTextEmpty = TextUtils.isEmpty(viewModelSubtext);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelSubtextTextEmpty) {
                        dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }


                // the title only takes the bottom padding when there is no subtext
                text =(viewModelSubtextTextEmpty ? viewModelBottomPadding : (float) 0);
                // Worked case: a null subtext gives GONE here and hands the bottom padding to the
                // title; a subtext of "x" gives VISIBLE and a title padding of 0.
                subtextVisibility = ((viewModelSubtextTextEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null when there is no view model clears any earlier listener.
            this.mboundView0.setOnClickListener(viewModelOnItemClickListener);
            ViewBindings.setPaddingEnd(this.mboundView1, viewModelPaddingEnd);
            ViewBindings.setPaddingStart(this.mboundView1, viewModelPaddingStart);
            ViewBindings.applyStyleRes(this.mboundView1, viewModelBackground);
            // The background radius matches the small corner style; the inner width sets the text width below.
            ViewBindings.setViewRadius(this.mboundView1, (int) this.mboundView1.getResources().getDimension(R.dimen.corner_radius_small));
            ViewBindings.applyCornerStyle(this.mboundView1, this.mboundView1.getResources().getDimension(R.dimen.corner_radius_small), viewModelColor, 0, 0.0f);
            ViewBindings.setViewRadius(this.mboundView2, viewModelImageRadius);
            ViewUtils2.loadImageWithPlaceholder(this.mboundView2, viewModelImageUrl, viewModelImagePlaceholderResId);
            ViewBindings.setBottomPadding(this.subtext, viewModelBottomPadding);
            TextViewBindingAdapter.setText(this.subtext, viewModelSubtext);
            this.subtext.setVisibility(subtextVisibility);
            // Both texts take the same inner width and the same title size type from the view
            // model.
            this.subtext.setWidth(viewModelWidth);
            ViewBindings.setTextColor(this.subtext, viewModelSubtextColor);
            this.subtext.setNitroTextViewType(viewModelTextType);
            ViewBindings.setBottomPadding(this.text, text);
            TextViewBindingAdapter.setText(this.text, viewModelText);
            this.text.setWidth(viewModelWidth);
            ViewBindings.setTextColor(this.text, viewModelTextColor);
            this.text.setNitroTextViewType(viewModelTextType);
            // TextView.setAllCaps exists only from API 14, hence the build-level check.
            if(getBuildSdkInt() >= 14) {
                this.subtext.setAllCaps(viewModelAllCaps);
                this.text.setAllCaps(viewModelAllCaps);
            }
        }
    }

}
