/*
 * Binds a GenericPostViewModel to an event card. The card is a root LinearLayout with an avatar
 * image and a title text, plus three included layouts, each with its own child binding: a header,
 * an event action snippet and a bottom row. executeBindings sets the title from the description,
 * loads the first photo URL into the avatar and gives the same model to all three children before
 * running their bindings. The root and avatar get click listeners that route through onItemClick
 * to onPostClicked and onPhotoClicked on whichever model is current.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.zomato.restaurantkit.binding.EventActionBinding;
import com.zomato.restaurantkit.binding.NitroTextPairBinding;
import com.zomato.ui.android.binding.ModelBinding;

public class LayoutGenericEventBinding extends GenericEventBinding implements com.application.zomato.ui.listeners.ItemClickListener.Callback   {

    private long mDirtyFlags = -1;
    /**
     * Six slots: 0 is the root, 1 the avatar, 2 the title, and 3 to 5 the roots of the three
     * included layouts, in the order of the names listed below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0,
                new String[]{"layout_merchant_post_header", "layout_feed_event_action_snippet", "layout_feed_bottom"},
                new int[]{3, 4, 5},
                new int[]{R.layout.layout_merchant_post_header, R.layout.layout_feed_event_action_snippet, R.layout.layout_feed_bottom});
        sViewsWithIds = null;
    }
    private final LinearLayout containerLayout;
    private final NitroTextPairBinding headerBinding;
    private final EventActionBinding actionSnippetBinding;
    private final ModelBinding bottomBinding;
    /**
     * Built once in the constructor and reused; each forwards to onItemClick with its own source
     * id.
     */
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;

    public LayoutGenericEventBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutGenericEventBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            );
        // Clears the mapping tags on the two views the base constructor stored.
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        this.headerBinding = (NitroTextPairBinding) bindings[3];
        setContainedBinding(this.headerBinding);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.actionSnippetBinding = (EventActionBinding) bindings[4];
        setContainedBinding(this.actionSnippetBinding);
        this.bottomBinding = (ModelBinding) bindings[5];
        setContainedBinding(this.bottomBinding);
        setRootTag(root);
        // The listeners are created before invalidateAll so the first pass, which has bit 0x2 set,
        // can attach them.
        this.primaryClickListener = new com.application.zomato.ui.listeners.ItemClickListener(this, 1);
        this.secondaryClickListener = new com.application.zomato.ui.listeners.ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; all three children are invalidated as well so they
                // redraw from this binding's next pass.
                mDirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        actionSnippetBinding.invalidateAll();
        bottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending changes makes the whole card pending.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (actionSnippetBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (857 == variableId) {
            setViewModel((com.application.zomato.user.profile.viewModel.GenericPostViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.application.zomato.user.profile.viewModel.GenericPostViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        actionSnippetBinding.setLifecycleOwner(lifecycleOwner);
        bottomBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((com.application.zomato.user.profile.viewModel.GenericPostViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(com.application.zomato.user.profile.viewModel.GenericPostViewModel ViewModel, int fieldId) {
        // Only field 0, a change to the whole model, marks it dirty; notifications for single
        // properties return false and do not refresh the card.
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
        java.lang.String viewModelFirstPhotoUrl = null;
        java.lang.CharSequence viewModelDescription = null;
        com.application.zomato.user.profile.viewModel.GenericPostViewModel viewModel = this.viewModel;

        // 0x3 is the model or full-refresh bit; with a null model the title gets null text and the
        // avatar a null URL.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.firstPhotoUrl
                    viewModelFirstPhotoUrl = viewModel.getFirstPhotoUrl();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDescription);
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.avatarImage, viewModelFirstPhotoUrl);
            // GenericPostViewModel is passed as the model of the header, action snippet and bottom
            // rows alike.
            this.headerBinding.setViewModel(viewModel);
            this.actionSnippetBinding.setViewModel(viewModel);
            this.bottomBinding.setModel(viewModel);
        }
        // Listeners are attached only on a full refresh, not on a model change; since they read
        // the model when clicked, they need no re-attaching when the model is replaced.
        if ((dirtyFlags & 0x2L) != 0) {

            this.avatarImage.setOnClickListener(this.secondaryClickListener);
            this.containerLayout.setOnClickListener(this.primaryClickListener);
        }
        // Child bindings run after their models are set above, so they show the new model in this
        // same pass.
        executeBindingsOn(headerBinding);
        executeBindingsOn(actionSnippetBinding);
        executeBindingsOn(bottomBinding);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        com.application.zomato.user.profile.viewModel.GenericPostViewModel viewModel = null;
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                // The model is read when the click happens, not when the view was bound, so a
                // click goes to the model set most recently; a null model makes the click do
                // nothing.
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {

                    // Source 1 is the root layout's listener.
                    viewModel.onPostClicked();
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {

                    // Source 2 is the avatar image's listener; ids other than 1 and 2 fall through
                    // with no action.
                    viewModel.onPhotoClicked();
                }
                break;
            }
        }
    }
}
