/*
 * Binds a single ZUKButton inside a frame to an EditorialButtonViewModel. The button's gradient
 * comes from getButtonStyle, its title comes from getText, and a tap is forwarded to notifyClick.
 * setViewModel and the property callbacks only set dirty bits and request a rebind;
 * executeBindings then reads the view model once for whichever bits are set and applies the
 * result. Only notifications with field id 0 are handled, so the button refreshes when the view
 * model is replaced or reports field id 0.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialButtonViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.android.buttons.ZUKButton;

public class EditorialReviewButtonBindingImpl extends EditorialButtonBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No view is looked up by id; both bound views are found in the two-slot array from
     * mapBindings, with the frame in slot 0 and the button in slot 1.
     */
    private static final SparseIntArray viewIds = null;
    // views
    private final FrameLayout frameLayout;
    private final ZUKButton button;
    /**
     * onItemClick treats every position the same, so the position 1 given here has no effect on
     * the outcome.
     */
    private final View.OnClickListener clickListener;

    // bit 0: view model changed, bit 1: full rebind
    private long dirtyFlags = -1;


    public EditorialReviewButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }
    private EditorialReviewButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.button = (ZUKButton) bindings[1];
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        // Starts with only the full-rebind bit, so the first pass attaches the click listener as
        // well as the text and style.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
        // Id 860 is the only variable accepted; any other id returns false.
        if (860 == variableId) {
            setViewModel((EditorialButtonViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(EditorialButtonViewModel ViewModel) {
        // Subscribes to the new view model as local field 0, so its notifications reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((EditorialButtonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(EditorialButtonViewModel ViewModel, int fieldId) {
        // Acts only on field id 0; any other property id returns false and does not mark the
        // button dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelButtonColorGradient = 0;
        String viewModelGetButtonText = null;
        EditorialButtonViewModel viewModel = this.mViewModel;

        // 0x3 is set by either bit, a new view model or a full rebind. With a null view model the
        // button gets gradient 0 and a null title.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getButtonStyle()
                    viewModelButtonColorGradient = viewModel.getButtonStyle();
                    // read viewModel.getText()
                    viewModelGetButtonText = viewModel.getText();
                }
        }
        // The listener does not depend on the view model, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.button.setGradientColor(viewModelButtonColorGradient);
            this.button.setTitle(viewModelGetButtonText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, View v) {
        EditorialButtonViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Taps made while no view model is set do nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.notifyClick();
        }
    }
}
