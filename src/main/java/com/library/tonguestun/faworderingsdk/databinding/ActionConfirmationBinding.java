/*
 * Fills the confirmation alert's image, three text views and two buttons from a
 * ProfileHeaderContract, and sends button taps back to it. setViewData stores the object, sets bit
 * 1 of mDirtyFlags and asks for a rebind, while invalidateAll sets bit 2. executeBindings later
 * reads and clears those bits under the instance lock and pushes values into the views. The
 * contract object is not observed, since no local fields are registered, so changes inside it only
 * show after another setViewData or invalidateAll call. Taps reach onClick through two
 * ClickListener wrappers keyed 1 and 2.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters;
import com.library.tonguestun.faworderingsdk.listeners.ClickListener;
import com.library.tonguestun.faworderingsdk.user.view.ProfileHeaderContract;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.data.button.ButtonData;
import com.zomato.ui.lib.data.text.ZTextData;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;

public class ActionConfirmationBinding extends ActionConfirmationAlertBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;

    private final ZRoundedImageView image;

    private final ZTextView titleView;

    private final ZTextView subtitleView;

    private final ZTextView captionView;

    private final ZButton primaryButton;

    private final View divider;

    private final ZButton secondaryButton;
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;
    /**
     * Bit 1 means the view data changed and bit 2 means a full rebind was requested; zero means
     * nothing is pending.
     */
    private long mDirtyFlags;

    public ActionConfirmationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the root's eight tagged views into an array whose indices the
        // private constructor reads in order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActionConfirmationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Starts with every bit set, but invalidateAll below narrows it to the full-rebind bit,
        // which already covers every binding in executeBindings.
        this.mDirtyFlags = -1;
        this.container = (LinearLayout) bindings[0];
        // Clearing each tag removes the binding framework's marker from the view once it has been
        // captured.
        this.container.setTag(null);
        this.image = (ZRoundedImageView) bindings[1];
        this.image.setTag(null);
        this.titleView = (ZTextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (ZTextView) bindings[3];
        this.subtitleView.setTag(null);
        this.captionView = (ZTextView) bindings[4];
        this.captionView.setTag(null);
        this.primaryButton = (ZButton) bindings[5];
        this.primaryButton.setTag(null);
        this.divider = (View) bindings[6];
        this.divider.setTag(null);
        this.secondaryButton = (ZButton) bindings[7];
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 tell onClick which button fired; the listeners are attached during the
        // first binding pass.
        this.secondaryClickListener = new ClickListener(this, 2);
        this.primaryClickListener = new ClickListener(this, 1);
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
        // Only the viewModel variable id is accepted; returning false tells the framework this
        // binding has no such variable.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewData((ProfileHeaderContract) variable);
        return true;
    }

    @Override
    public void setViewData(ProfileHeaderContract viewData) {
        this.viewData = viewData;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfileHeaderContract viewData = this.viewData;
        int secondaryButtonVisibility = 0;
        String imageUrl = null;
        // Masks both bits, so either new view data or a full rebind refreshes every view.
        long viewDataFlags = 3L & dirtyFlags;
        ZTextData descriptionText;
        ZTextData subtitleText;
        ZTextData titleText;
        ButtonData secondaryButtonData;
        ButtonData primaryButtonData;
        // With null view data every text and button value stays null and the visibility stays 0,
        // which is View.VISIBLE, so a cleared binding still shows both secondary views.
        if (viewDataFlags != 0 && viewData != null) {
            imageUrl = viewData.getFooterText();
            titleText = viewData.getTitleText();
            primaryButtonData = viewData.getPrimaryButton();
            secondaryButtonData = viewData.getSecondaryButton();
            descriptionText = viewData.getDescriptionText();
            secondaryButtonVisibility = viewData.getSpacingResId();
            subtitleText = viewData.getSubtitleText();
        } else {
            titleText = null;
            subtitleText = null;
            primaryButtonData = null;
            descriptionText = null;
            secondaryButtonData = null;
        }
        if (viewDataFlags != 0) {
            ViewUtils2.loadImageOrPlaceholder(this.image, imageUrl);
            BindingAdapters.setTextData(this.titleView, titleText);
            BindingAdapters.setTextData(this.subtitleView, subtitleText);
            BindingAdapters.setTextData(this.captionView, descriptionText);
            ViewBindings.setButtonData(this.primaryButton, primaryButtonData);
            // Divider and secondary button share one visibility value, so hiding the secondary
            // button also hides its divider.
            this.divider.setVisibility(secondaryButtonVisibility);
            this.secondaryButton.setVisibility(secondaryButtonVisibility);
            ViewBindings.setButtonData(this.secondaryButton, secondaryButtonData);
        }
        // Listeners are attached only on a full rebind, which runs from the constructor, so later
        // setViewData calls do not reattach them.
        if ((2 & dirtyFlags) != 0) {
            this.primaryButton.setOnClickListener(this.primaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        }
    }

    @Override
    public final void onClick(int i, View view) {
        boolean viewDataNotNull = false;
        if (i == 1) {
            ProfileHeaderContract viewData = this.viewData;
            if (viewData != null) {
                viewDataNotNull = true;
            }
            if (viewDataNotNull) {
                viewData.onRetry();
            }
        } else if (i == 2) {
            ProfileHeaderContract viewData = this.viewData;
            if (viewData != null) {
                viewDataNotNull = true;
            }
            if (viewDataNotNull) {
                viewData.onRefresh();
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
