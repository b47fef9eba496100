/*
 * Binds a GoldMembershipViewModel to a card made of a banner image, a title, a subtitle and an
 * action text, with the root LinearLayout as the click target. setViewModel and whole-object
 * changes (field id 0) set dirty bit 1, and invalidateAll sets bit 2. executeBindings re-reads
 * every model value on either bit. The corner styling and rounded clip are applied only on bit 2,
 * so that fixed styling runs once per full invalidation and not on every model update.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.user.feed.ui.rv.viewmodel.GoldMembershipViewModel;
import com.zomato.ui.android.internal.click.DelayedClickListener;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class FeedCardBinding extends GoldMembershipBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public FeedCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private FeedCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1 to 4 go to the superclass in its own parameter order, which is not slot order;
        // slot 0 is the root, kept here as mboundView0.
        super(bindingComponent, view, 1, (NitroTextView) bindings[2], (ImageView) bindings[1], (NitroTextView) bindings[3], (NitroTextView) bindings[4]);
        this.mDirtyFlags = -1;
        this.actionText.setTag(null);
        this.iconView.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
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
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only id 857 selects the view model; any other id returns false.
        if (857 == variableId) {
            setViewModel((GoldMembershipViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(GoldMembershipViewModel goldMembershipViewModel) {
        // Registers the model in observer slot 0 so its notifications reach onFieldChange; a null
        // model clears that slot.
        updateRegistration(0, goldMembershipViewModel);
        this.mViewModel = goldMembershipViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((GoldMembershipViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(GoldMembershipViewModel goldMembershipViewModel, int fieldId) {
        // Only a whole-object change is tracked: notifications for individual fields return false
        // and cause no rebind, since no getter here has a bit of its own.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        int buyNowVisibility;
        DelayedClickListener clickListener;
        long dirtyFlags;
        boolean clickable;
        String subtitle;
        String buyNowText;
        String title;
        String imageUrl;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GoldMembershipViewModel goldMembershipViewModel = this.mViewModel;
        // With a null model every value falls back to null, false or 0; a visibility of 0 is
        // View.VISIBLE, so the action text stays shown.
        if ((dirtyFlags & 3) != 0) {
            if (goldMembershipViewModel != null) {
                title = goldMembershipViewModel.getTitle();
                clickListener = goldMembershipViewModel.getDeeplinkClickAction();
                buyNowText = goldMembershipViewModel.getBuyNowText();
                clickable = goldMembershipViewModel.hasDeeplink();
                subtitle = goldMembershipViewModel.getSubtitle();
                buyNowVisibility = goldMembershipViewModel.getBuyNowVisibility();
                imageUrl = goldMembershipViewModel.getBanner();
            } else {
                title = null;
                clickListener = null;
                buyNowText = null;
                clickable = false;
                subtitle = null;
                buyNowVisibility = 0;
                imageUrl = null;
            }
        } else {
            title = null;
            clickListener = null;
            buyNowText = null;
            clickable = false;
            subtitle = null;
            buyNowVisibility = 0;
            imageUrl = null;
        }
        if ((dirtyFlags & 3) != 0) {
            this.actionText.setVisibility(buyNowVisibility);
            TextViewBindingAdapter.setText(this.actionText, buyNowText);
            ViewUtils2.loadImage(this.iconView, imageUrl);
            // setOnClick installs the listener and sets clickability from hasDeeplink, so a model
            // with no deeplink leaves the card not clickable.
            ViewBindingAdapter.setOnClick(this.mboundView0, clickListener, clickable);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Bit 2 comes only from invalidateAll, so this styling is skipped when only the model
        // changes; the radius, colours and stroke size are read from resources each time it runs.
        if ((dirtyFlags & 2) != 0) {
            NitroTextView textView = this.actionText;
            ViewBindings.applyCornerStyle(textView, textView.getResources().getDimension(R.dimen.corner_radius_small), getColorFromResource(this.actionText, R.color.color_white_shade_2), getColorFromResource(this.actionText, R.color.color_black_trans_fifty), this.actionText.getResources().getDimension(R.dimen.height1));
            LinearLayout linearLayout = this.mboundView0;
            ViewBindings.setRoundedClip(linearLayout, linearLayout.getResources().getDimension(R.dimen.corner_radius_small));
        }
    }
}
