/*
 * Binds one home cuisine item by copying a CuisineViewModel's values onto the root layout,
 * subtitle, title and image. It copies the image URL, place-count text, name visibility, click
 * listener, item width and localised name. setItem and whole-item change notices set dirty bit 1,
 * and invalidateAll sets bit 2. executeBindings refreshes all views together whenever either bit
 * is set. The item uses the single observable slot.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.nitro.home.listfragment.rv.viewmodel.CuisineViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import payments.zomato.ui.android.viewutils.ViewUtils2;

public class ItemHomeCuisineItemBinding extends CuisineItemBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private long dirtyFlags;

    private final LinearLayout rootLayout;
    private static final SparseIntArray viewsWithIds = null;

    private final NitroTextView subtitleView;

    public ItemHomeCuisineItemBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings collects 4 views in index order: root 0, image 1, subtitle 2, title 3. No
        // layouts are included.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, includes, viewsWithIds));
    }

    private ItemHomeCuisineItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super((Object) dataBindingComponent, view, 1, (NitroTextView) objects[3], (RoundedImageView) objects[1]);
        // -1 marks every bit dirty until invalidateAll narrows it to the full-refresh bit.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.subtitleView = (NitroTextView) objects[2];
        this.subtitleView.setTag(null);
        this.titleText.setTag(null);
        this.image.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit, and mask 3 in executeBindings includes it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 857 is handled; any other id returns false.
        if (857 != variableId) {
            return false;
        }
        setItem((CuisineViewModel) variable);
        return true;
    }

    @Override // com.application.zomato.databinding.CuisineItemBinding
    public void setItem(CuisineViewModel Item) {
        // Slot 0 now observes the new item, so its change notices reach onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onItemChanged((CuisineViewModel) object, fieldId);
    }

    private boolean onItemChanged(CuisineViewModel Item, int fieldId) {
        // Only field 0, a whole-object change, triggers a rebind. Changes to single properties of
        // the item are ignored by this binding.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String titleTextPOJO1;
        String subTitleText = null;
        int textViewVisibility = 0;
        String imageUrl = null;
        View.OnClickListener clickListener = null;
        int type = 0;
        long j = 0;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CuisineViewModel cuisineViewModel = this.item;
        // 3 = 2|1. With a null item every value keeps its default: null texts, listener and URL,
        // and 0 for visibility (VISIBLE) and width. The views are therefore reset rather than left
        // showing the previous item.
        if ((j & 3) == 0 || cuisineViewModel == null) {
            titleTextPOJO1 = null;
        } else {
            imageUrl = cuisineViewModel.getImageUrl();
            subTitleText = cuisineViewModel.getPlacesCountText();
            textViewVisibility = cuisineViewModel.getNameVisibility();
            clickListener = cuisineViewModel.getClickListener();
            type = cuisineViewModel.getItemWidth();
            titleTextPOJO1 = cuisineViewModel.getLocalisedName();
        }
        if ((j & 3) != 0) {
            // One dirty check covers every view because this binding has no finer-grained bits.
            this.rootLayout.setOnClickListener(clickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subTitleText);
            this.subtitleView.setVisibility(textViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextPOJO1);
            ViewBindings.applyStyleRes(this.image, type);
            ViewUtils2.loadSizedImage(this.image, imageUrl, (String) null, 0.0f);
        }
    }
}
