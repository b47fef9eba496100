/*
 * Shows a PostTextViewModel's primary and secondary text in the item's title and subtitle, and
 * styles the icon from fixed resources. setViewModel and callbacks with field id 0 mark the flags
 * dirty and request a rebind. executeBindings then reads both texts once and writes them. Icon
 * styling runs only on the full rebind, which the constructor starts through invalidateAll.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.user.feed.ui.rv.viewmodel.PostTextViewModel;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class ExpertiseSubzoneItemBindingImpl extends ExpertiseSubzoneItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The divider has an id but no bound value, so it is placed in slot 4 by id and is never
        // tag-cleared or updated.
        sViewsWithIds.put(R.id.top_separator, 4);
    }

    // bit 0: view model changed, bit 1: full rebind
    private long mDirtyFlags = -1;

    public ExpertiseSubzoneItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Builds five slots: container 0, icon 1, title 2, subtitle 3, divider 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ExpertiseSubzoneItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (IconFont) bindings[1]
            , (RelativeLayout) bindings[0]
            , (NitroTextView) bindings[2]
            , (NitroTextView) bindings[3]
            , (View) bindings[4]
            );
        this.icon.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, which the icon styling needs in order to run at all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // This layout's view model variable uses id 857, not the 860 used by the editorial
        // bindings.
        if (857 == variableId) {
            setViewModel((PostTextViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(PostTextViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PostTextViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PostTextViewModel ViewModel, int fieldId) {
        // Ignores any property id other than 0, so changing one text alone shows up only after a
        // field-id-0 notification or a new view model.
        if (fieldId == 0) {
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
            mDirtyFlags = 0;
        }
        String viewModelSubtitleText = null;
        String viewModelTitleText = null;
        PostTextViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // The subtitle comes from getSecondaryText and the title from getPrimaryText; with
                // no view model, null is passed for both.
                if (viewModel != null) {
                    // read viewModel.getSubtitleText()
                    viewModelSubtitleText = viewModel.getSecondaryText();
                    // read viewModel.getTitleText()
                    viewModelTitleText = viewModel.getPrimaryText();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Every argument comes from resources or the constant true, so the result cannot
            // differ between passes and is applied only under the full-rebind bit 0x2.
            ViewBindings.applyConditionalStyle(this.icon, this.icon.getResources().getDimension(R.dimen.nitro_vertical_padding_12), getColorFromResource(this.icon, R.color.color_white), getColorFromResource(this.icon, R.color.color_zomato_verified_blue), this.icon.getResources().getDimension(R.dimen.height1),true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleText);
        }
    }
}
