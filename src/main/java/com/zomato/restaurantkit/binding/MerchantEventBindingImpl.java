/*
 * Binds a FeedMerchantEventViewModel onto the merchant event layout and routes two click targets
 * back to it. setViewModel registers the model for change notifications and marks it dirty.
 * executeBindings then reads every model property in one pass and writes the image, texts, header
 * snippet and separator, while the two click listeners are attached only on a full invalidate.
 * Clicks go through ClickListener objects that call onItemClick with a source id, and that id
 * picks which view model method runs.
 */
package com.zomato.restaurantkit.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.restaurantkit.BR;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public class MerchantEventBindingImpl extends MerchantEventBinding implements com.zomato.restaurantkit.listeners.ClickListener.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no bound expression get fixed slots 7 and 8. mapBindings fills
        // the rest, giving the nine slots requested in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zomato.restaurantkit.R.id.iconCalendar, 7);
        sViewsWithIds.put(com.zomato.restaurantkit.R.id.barrier, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final NitroZSeparator mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public MerchantEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MerchantEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 root, 1 header snippet, 2 name, 3 image, 4 description, 5 action, 6
        // separator, 7 calendar icon, 8 barrier.
        super(bindingComponent, root, 1
            , (Barrier) bindings[8]
            , (RoundedImageView) bindings[3]
            , (NitroTextView) bindings[2]
            , (NitroTextView) bindings[4]
            , (NitroTextView) bindings[5]
            , (FeedHeaderSnippet) bindings[1]
            , (IconFont) bindings[7]
            );
        // Clears the tags that mapBindings used to find the bound views; the icon and barrier,
        // found by id, are not touched here.
        this.imageView.setTag(null);
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        this.actionText.setTag(null);
        this.headerSnippet.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (NitroZSeparator) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.zomato.restaurantkit.listeners.ClickListener(this, 2);
        mCallback1 = new com.zomato.restaurantkit.listeners.ClickListener(this, 1);
        // Sets only bit 0x2, which executeBindings reads as a signal both to rebind model values
        // (mask 0x3) and to attach the click listeners (mask 0x2).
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than viewModel returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel ViewModel) {
        // Slot 0 watches the new model and drops the previous registration; bit 0x1 then refreshes
        // every model-driven view.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel ViewModel, int fieldId) {
        // Only a whole-object notification (BR._all) marks the model dirty. A change to a single
        // property returns false and triggers no rebind, so such updates reach the views only when
        // sent as a full change.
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
        // Snapshot and reset happen under the lock, so bits set during binding are kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel viewModel = mViewModel;
        java.lang.String ViewModelGetSubtitle3 = null;
        java.lang.String ViewModelGetDescription5 = null;
        com.zomato.ui.android.snippets.feed.FeedHeaderSnippet.SnippetClickListener ViewModelGetSubtitleData6 = null;
        java.lang.String ViewModelGetImageUrl7 = null;
        boolean ViewModelIsVisible8 = false;
        boolean ViewModelIsExpanded9 = false;
        com.zomato.ui.android.snippets.feed.FeedHeaderSnippet.SnippetData ViewModelGetTitleData10 = null;
        java.lang.String ViewModelGetReadMoreText11 = null;
        java.lang.String ViewModelGetName12 = null;
        int ViewModelGetMinSize13 = 0;
        android.view.View.OnClickListener ViewModelGetReadMoreClickListener14 = null;
        int ViewModelGetMaxSize15 = 0;
        android.view.View.OnClickListener ViewModelGetImageClickListener16 = null;
        int ViewModelIsVisibleViewVISIBLEViewGONE = 0;
        int ViewModelTitleDataNullViewGONEViewVISIBLE = 0;

        // Mask 0x3 matches a new or changed model (0x1) or a full invalidate (0x2). With a null
        // model every value keeps its default: null strings and listeners, false flags and zero
        // sizes.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isVisible()
                    ViewModelIsVisible8 = viewModel.isVisible();
                    // read viewModel.subtitle
                    ViewModelGetSubtitle3 = viewModel.getSubtitle();
                    // read viewModel.description
                    ViewModelGetDescription5 = viewModel.getDescription();
                    // read viewModel.imageUrl
                    ViewModelGetImageUrl7 = viewModel.getImageUrl();
                    // read viewModel.name
                    ViewModelGetName12 = viewModel.getName();
                    // read viewModel.maxSize
                    ViewModelGetMaxSize15 = viewModel.getMaxSize();
                    // read viewModel.titleData
                    ViewModelGetTitleData10 = viewModel.getTitleData();
                    // read viewModel.readMoreClickListener
                    ViewModelGetReadMoreClickListener14 = viewModel.getReadMoreClickListener();
                    // read viewModel.subtitleData
                    ViewModelGetSubtitleData6 = viewModel.getSubtitleData();
                    // read viewModel.minSize
                    ViewModelGetMinSize13 = viewModel.getMinSize();
                    // read viewModel.imageClickListener
                    ViewModelGetImageClickListener16 = viewModel.getImageClickListener();
                    // read viewModel.readMoreText
                    ViewModelGetReadMoreText11 = viewModel.getReadMoreText();
                    // read viewModel.isExpanded()
                    ViewModelIsExpanded9 = viewModel.isExpanded();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    // isVisible drives only the description text: true gives View.VISIBLE, and
                    // false gives View.GONE, as it does when there is no model.
                    if(ViewModelIsVisible8) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read viewModel.isVisible() ? View.VISIBLE : View.GONE
                ViewModelIsVisibleViewVISIBLEViewGONE = ((ViewModelIsVisible8) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.titleData == null
                boolean ViewModelTitleDataJavaLangObjectNull = (ViewModelGetTitleData10) == (null);
                if ((dirtyFlags & 0x3L) != 0) {
                    // The header snippet is hidden whenever titleData is null, whether the model
                    // returned null or there is no model.
                    if(ViewModelTitleDataJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read viewModel.titleData == null ? View.GONE : View.VISIBLE
                ViewModelTitleDataNullViewGONEViewVISIBLE = ((ViewModelTitleDataJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every model-driven view is written in this one block, so any model change refreshes
            // all of them, not only those whose values differ.
            this.imageView.setOnClickListener(ViewModelGetImageClickListener16);
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.imageView, ViewModelGetImageUrl7);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, ViewModelGetName12);
            // descriptionText shows the subtitle, while actionText below receives the description
            // together with the read-more text and its listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, ViewModelGetSubtitle3);
            this.descriptionText.setVisibility(ViewModelIsVisibleViewVISIBLEViewGONE);
            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setLinkText(this.actionText, ViewModelGetDescription5, ViewModelGetReadMoreText11, 225, (String) null, ViewModelGetReadMoreClickListener14, false);
            this.headerSnippet.setVisibility(ViewModelTitleDataNullViewGONEViewVISIBLE);
            this.headerSnippet.setSnippetData(ViewModelGetTitleData10);
            this.headerSnippet.setSnippetOnClick(ViewModelGetSubtitleData6);
            this.mboundView6.setVisibility(ViewModelGetMinSize13);
            this.mboundView6.setBothSideIntented(ViewModelIsExpanded9);
            this.mboundView6.setZSeparatorType(ViewModelGetMaxSize15);
        }
        // Listeners are set only on invalidate because they read mViewModel at click time, so
        // swapping the model needs no new listener.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionText.setOnClickListener(mCallback2);
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Id 2 (action text) calls onTapped and id 1 (root) calls onEventClicked; any other id
        // does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // With no model the click is ignored; the local copy keeps a model cleared on
                // another thread from being dereferenced after the check.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onTapped();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onEventClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.isVisible() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): viewModel.isVisible() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.titleData == null ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.titleData == null ? View.GONE : View.VISIBLE
    */
}
