/*
 * Binds a view model to a layout with a floating circular button, a title and a subtitle, and
 * refreshes only the views whose source data changed. setViewModel and onViewModelFieldChanged set
 * bits in dirtyFlags and request a rebind. executeBindings later copies and clears those bits
 * under the lock, calls only the getters the bits ask for, and pushes the results to the views.
 * Each watched property id has its own bit, bit 0x1 stands for the whole view model and bit 0x40
 * for a full refresh, so every mask tested in executeBindings includes 0x41.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.viewmodel.MerchantPostBookmarkViewModel;
import com.zomato.ui.android.buttons.FloatingCircularButton;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class FloatingButtonBinding extends MerchantPostBookmarkBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no id map, mapBindings locates all four views by their binding tags alone; slot 0 is
     * the root.
     */
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Every access is inside synchronized(this), so bits set by setters or change callbacks are
     * not lost while executeBindings copies and clears the word; -1 sets all bits until the
     * constructor's invalidateAll narrows it to 0x40.
     */
    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;

    private final FloatingCircularButton actionButton;

    private final NitroTextView titleText;

    private final NitroTextView subtitleText;

    public FloatingButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private FloatingButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which setViewModel uses for the view model.
        super(bindingComponent, root, 1
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (FloatingCircularButton) bindings[1];
        this.actionButton.setTag(null);
        this.titleText = (NitroTextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (NitroTextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone already matches every mask in executeBindings, so a full refresh
                // rewrites all views.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 857 is the only variable id accepted; any other id leaves the binding untouched and
        // returns false.
        if (857 == variableId) {
            setViewModel((MerchantPostBookmarkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MerchantPostBookmarkViewModel ViewModel) {
        // Registers the new view model in observable slot 0 so its property changes reach
        // onFieldChange; registering another object replaces the earlier listener, and null
        // removes it.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the variable itself changed, then schedules
        // executeBindings.
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((MerchantPostBookmarkViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelFieldChanged(MerchantPostBookmarkViewModel object, int fieldId) {
        // Field id 0 is handled like a new view model and sets bit 0x1, which every mask in
        // executeBindings contains, so every view is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each remaining known id sets its own bit (439 gives 0x2, 281 gives 0x4, 29 gives 0x8,
        // 799 gives 0x10, 755 gives 0x20); returning true makes the base class request a rebind.
        if (fieldId == 439) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 281) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 29) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 799) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 755) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unknown ids return false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing in one locked step means a change that arrives while the views are
        // being updated sets fresh bits and causes another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        int viewModelTextColor = 0;
        java.lang.String viewModelBookmarkLabel = null;
        java.lang.String viewModelSubtitle = null;
        android.view.View.OnClickListener viewModelClickListener = null;
        java.lang.String viewModelDefaultLabel = null;
        android.graphics.drawable.Drawable viewModelButtonBackground = null;

        // Read once into a local so the whole pass uses one view model; when it is null every
        // getter is skipped, and the views receive null or 0.
        com.application.zomato.newRestaurant.viewmodel.MerchantPostBookmarkViewModel viewModel = this.viewModel;

        // 0x7f covers all seven bits, so the reads are skipped only when nothing relevant is
        // pending.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each mask is 0x41 plus one property bit, so a property change re-reads only that
            // getter; for example, a change to id 799 sets 0x10, which matches only 0x51 here.
            if (((dirtyFlags & 0x51L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if (((dirtyFlags & 0x41L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.defaultLabel
                    viewModelDefaultLabel = viewModel.getDefaultLabel();
                    // read viewModel.bookmarkLabel
                    viewModelBookmarkLabel = viewModel.getBookmarkLabel();
                }
            }
            if (((dirtyFlags & 0x61L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
            }
            // Example: a change to property 29 sets 0x8; of all the masks only 0x49 matches, so
            // just the button background is read and later applied.
            if (((dirtyFlags & 0x49L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.buttonBackground
                    viewModelButtonBackground = viewModel.getButtonBackground();
                }
            }
            if (((dirtyFlags & 0x45L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.getTextColor();
                }
            }
            if (((dirtyFlags & 0x43L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.getClickListener();
                }
            }
        }
        // The apply steps reuse the read masks, so a view is written only in a pass where its
        // value was read.
        if ((dirtyFlags & 0x43L) != 0) {

            com.zomato.ui.android.buttons.FloatingCircularButton.bindClickListener(this.actionButton, viewModelClickListener);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            com.zomato.ui.android.buttons.FloatingCircularButton.bindButtonIcon(this.actionButton, viewModelBookmarkLabel);
            com.zomato.ui.android.buttons.FloatingCircularButton.bindButtonText(this.actionButton, viewModelDefaultLabel);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.actionButton.setButtonIconColor(viewModelTextColor);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // View.setBackground exists only from API level 16, so on older builds the background
            // is left unchanged.
            if (getBuildSdkInt() >= 16) {
                this.actionButton.setBackground(viewModelButtonBackground);
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
    }
}
