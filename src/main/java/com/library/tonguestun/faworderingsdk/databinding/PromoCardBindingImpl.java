/*
 * Binds a PromoCardViewModel to a promo card. The heading goes to the title, the subheading to a
 * badge, the image URL to an icon, the description to its text view, and the promo items are laid
 * out inside tagsContainer with R.layout.promo_item. Only two dirty bits exist: 0x1 for a new view
 * model or a whole-object change, and 0x2 for full invalidation. Either bit refreshes all five
 * views together. The icon and badge are private here because the abstract base exposes only
 * title, tagsContainer and description.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.zbenefits.rv.promocard.PromoCardViewModel;
import com.library.tonguestun.faworderingsdk.zbenefits.rv.promoitem.PromoItemViewModel;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

import java.util.List;

public class PromoCardBindingImpl extends PromoCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits start set; the constructor's invalidateAll then narrows this to 0x2.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final ImageView icon;
    private final NitroTextView badge;


    public PromoCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns six views: 0 root, 1 icon, 2 title, 3 description, 4 tags container,
        // 5 badge.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, PromoCardBindingImpl.sViewsWithIds));
    }

    private PromoCardBindingImpl(DataBindingComponent
            bindingComponent, View root, Object[] bindings) {
        // Indices are reordered to match the base constructor's title, tagsContainer, description
        // parameters.
        super(bindingComponent, root, 1
                , (NitroTextView) bindings[2]
                , (FlexboxLayout) bindings[4]
                , (NitroTextView) bindings[3]
        );
        this.title.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.badge = (NitroTextView) bindings[5];
        this.badge.setTag(null);
        this.tagsContainer.setTag(null);
        this.description.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel sets the card; other ids return false.
        if (BR.viewModel == variableId) {
            setPromoCard((PromoCardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPromoCard(PromoCardViewModel PromoCard) {
        // Observes the new view model in slot 0 so its whole-object notifications trigger a
        // rebind.
        updateRegistration(0, PromoCard);
        this.promoCard = PromoCard;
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
                return onPromoCardChange((PromoCardViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onPromoCardChange(PromoCardViewModel PromoCard, int fieldId) {
        // Only a whole-object notification marks the card dirty; any single-property notification
        // returns false, so the views keep their old values until the next whole-object change or
        // setter call.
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
        long dirtyFlags;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so changes made while binding
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        PromoCardViewModel promoCard = this.promoCard;
        String viewModelBadge = null;
        String viewModelImageUrl = null;
        List<PromoItemViewModel> viewModelPromoItems = null;
        String viewModelDescription = null;
        String viewModelTitle = null;

        // Both conditions are needed: with dirty bits but a null promoCard, every value stays
        // null.
        if ((dirtyFlags & 0x3L) != 0 && promoCard != null) {
            // read viewModel.title
            viewModelTitle = promoCard.getHeading();
            // read viewModel.badge
            viewModelBadge = promoCard.getSubHeading();
            // read viewModel.imageUrl
            viewModelImageUrl = promoCard.getImageUrl();
            // read viewModel.description
            viewModelDescription = promoCard.getDescription();
            // read viewModel.promoItems
            viewModelPromoItems = promoCard.getPromoItemViewModels();
        }

        // For example, setPromoCard(null) sets 0x1, and 0x1 & 0x3 != 0, so every view is rebound
        // with null values and an empty item list.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
            ViewUtils2.loadImage(this.icon, viewModelImageUrl);
            TextViewBindingAdapter.setText(this.badge, viewModelBadge);
            // The list and the promo_item layout are handed to ViewBindings.bindItemViews with
            // tagsContainer as the parent.
            ViewBindings.bindItemViews(tagsContainer, viewModelPromoItems, R.layout.promo_item);
            TextViewBindingAdapter.setText(this.description, viewModelDescription);
        }
    }

}
