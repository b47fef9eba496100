/*
 * Binds a GoldRatingViewModel to a screen made of a content column holding an included rating
 * form, an action button, a loading container, and the no-content and progress views held by the
 * superclass. Setting the view model registers it for change callbacks, and each property change
 * sets bits in mDirtyFlags. executeBindings later copies and clears those bits and pushes only the
 * affected values onto the views. The rating widget's model is read again during each pass, handed
 * to the included binding and registered too, so its changes also trigger a rebind here; the
 * included binding shares this binding's lifecycle owner, pending state and binding passes.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.red.nitro.goldRating.GoldRatingViewModel;
import com.zomato.ui.android.binding.FormButtonBinding;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.nitro.textinput.TextInputViewModel;
import com.zomato.ui.android.progressView.ZProgressView;

public class ActivityGoldRatingBinding extends NoContentProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final LinearLayout contentLayout;
    @Nullable
    private final FormButtonBinding itemRatingBinding;
    @NonNull
    private final ZUKButton actionButton;
    @NonNull
    private final FrameLayout loadingContainer;
    private long mDirtyFlags;

    static {
        // Seven binding slots are used. The included item_rating layout sits inside the view in
        // slot 1, and its binding is stored in slot 6, which the constructor casts to
        // FormButtonBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"item_rating"}, new int[]{6}, new int[]{R.layout.item_rating});
        // Null means no view is located by id alone; every slot comes from tagged views or the
        // include.
        sViewsWithIds = null;
    }

    public ActivityGoldRatingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, ActivityGoldRatingBinding.sIncludes, ActivityGoldRatingBinding.sViewsWithIds));
    }

    private ActivityGoldRatingBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Two observable local fields are declared: slot 0 for the rating widget's model and slot
        // 1 for the screen view model. Binding slots 4 and 5 go to the superclass as its
        // no-content and progress views.
        super(bindingComponent, root, 2, ((NoContentView) bindings[4]), ((ZProgressView) bindings[5]));
        this.mDirtyFlags = -1;
        this.rootFrame = ((FrameLayout) bindings[0]);
        // The tags only served mapBindings for locating views, so each is reset to null once the
        // view is held in a field.
        this.rootFrame.setTag(null);
        this.contentLayout = ((LinearLayout) bindings[1]);
        this.contentLayout.setTag(null);
        this.itemRatingBinding = ((FormButtonBinding) bindings[6]);
        // Registering the included binding as contained lets it be rebound as part of this
        // binding.
        this.setContainedBinding(this.itemRatingBinding);
        this.actionButton = ((ZUKButton) bindings[2]);
        this.actionButton.setTag(null);
        this.loadingContainer = ((FrameLayout) bindings[3]);
        this.loadingContainer.setTag(null);
        this.noContentView.setTag(null);
        this.progressView.setTag(null);
        this.setRootTag(root);
        // This overwrites the initial -1 with the single full-refresh bit, so the first pass binds
        // every view.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x400 (1024) is part of every per-view mask tested in executeBindings, so this
            // one bit refreshes all views. The included binding is invalidated separately because
            // it keeps its own flags.
            this.mDirtyFlags = 0x400;
        }

        this.itemRatingBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if either this binding's flags or the included binding's flags are
        // non-zero.
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
        }

        if(this.itemRatingBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 860 is accepted, which is the same id that setViewModel announces
        // through notifyPropertyChanged. Any other id returns false, telling the caller it was not
        // handled.
        if(860 == variableId) {
            this.setViewModel(((GoldRatingViewModel)variable));
            return true;
        }

        return false;
    }

    @Override
    public void setViewModel(@Nullable GoldRatingViewModel viewModel) {
        // Moves the change listener in local slot 1 onto the new model, or drops it on null, so
        // later changes reach onFieldChange case 1. Bit 2 marks the whole model as changed and is
        // included in each per-view mask.
        this.updateRegistration(1, viewModel);
        this.vm = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }

        this.notifyPropertyChanged(860);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included form binding observe lifecycle-aware data with
        // the same owner.
        this.itemRatingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Returning true marks the change as relevant, and the base class then schedules a rebind;
        // returning false ignores it.
        switch(localFieldId) {
            case 0: {
                return this.onRatingDataChanged(((TextInputViewModel)observable), fieldId);
            }
            case 1: {
                return this.onGoldRatingChanged(((GoldRatingViewModel)observable), fieldId);
            }
        }

        return false;
    }

    private boolean onRatingDataChanged(TextInputViewModel viewModel, int fieldId) {
        // Only a whole-object change (field id 0) on the rating widget counts. It sets bit 1,
        // which only mask 1027 tests, so just the included binding is given its model again; other
        // ids return false.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        }

        return false;
    }

    private boolean onGoldRatingChanged(GoldRatingViewModel viewModel, int fieldId) {
        // Each field id maps to bits that feed one or more view masks. For example, 669 sets 72
        // (64 | 8), which recomputes the no-content flag, the loading container and the button
        // visibility. Likewise, 219 sets 0x88 (128 | 8), which reaches the progress view, the
        // loading container and the button visibility. Unknown ids return false.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2;
            }

            return true;
        }

        if(fieldId == 527) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        }

        if(fieldId == 744) {
            synchronized(this) {
                this.mDirtyFlags |= 4;
            }

            return true;
        }

        if(fieldId == 669) {
            synchronized(this) {
                this.mDirtyFlags |= 72;
            }

            return true;
        }

        if(fieldId == 749) {
            synchronized(this) {
                this.mDirtyFlags |= 8;
            }

            return true;
        }

        if(fieldId == 219) {
            synchronized(this) {
                this.mDirtyFlags |= 0x88;
            }

            return true;
        }

        if(fieldId == 689) {
            synchronized(this) {
                this.mDirtyFlags |= 16;
            }

            return true;
        }

        if(fieldId == 745) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20;
            }

            return true;
        }

        if(fieldId == 425) {
            synchronized(this) {
                this.mDirtyFlags |= 0x100;
            }

            return true;
        }

        if(fieldId == 414) {
            synchronized(this) {
                this.mDirtyFlags |= 0x200;
            }

            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean buttonEnabled;
        TextInputViewModel ratingInputViewModel;
        int progressVisibility;
        View.OnClickListener refreshListener;
        View.OnClickListener buttonClickListener;
        boolean noContentVisible;
        boolean loading;
        int buttonVisibility;
        boolean buttonLoading;
        int noContentViewType;
        int containerVisibility;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        GoldRatingViewModel viewModel = this.vm;

        // 2047 covers every bit from 1 through 0x400. If none of them is set, nothing is read from
        // the model and all locals take the defaults in the else branch.
        if((dirtyFlags & 2047) != 0) {
            buttonEnabled = false;
            // Each value is read only when a bit in its own mask is set and the model is non-null;
            // otherwise it stays at its default of false, 0 or null.
            if((dirtyFlags & 1058) != 0 && viewModel != null) {
                buttonEnabled = viewModel.getReasonsVisible();
            }

            noContentVisible = false;
            // The no-content flag comes from getProgressVisible(). When that flag is false, bit
            // 0x2000 is added so the block after this branch reads getCompleted() for the loading
            // container.
            if((dirtyFlags & 1218) != 0) {
                if(viewModel != null) {
                    noContentVisible = viewModel.getProgressVisible();
                }

                if((dirtyFlags & 1218) != 0) {
                    if(noContentVisible) {
                        dirtyFlags |= 0x4000;
                    }
                    else {
                        dirtyFlags |= 0x2000;
                    }
                }
            }

            refreshListener = null;
            if((dirtyFlags & 1538) != 0 && viewModel != null) {
                refreshListener = viewModel.getSecondaryClickListener();
            }

            ratingInputViewModel = null;
            if((dirtyFlags & 1027) != 0) {
                if(viewModel != null) {
                    ratingInputViewModel = viewModel.getRatingWidget();
                }

                // Re-registering slot 0 with the widget model just read (possibly null) keeps
                // change callbacks pointed at the object the included binding is showing.
                this.updateRegistration(0, ratingInputViewModel);
            }

            loading = false;
            progressVisibility = 0;
            if((dirtyFlags & 1154) != 0) {
                if(viewModel != null) {
                    loading = viewModel.getCompleted();
                }

                if((dirtyFlags & 1154) != 0) {
                    if(loading) {
                        dirtyFlags |= 0x1000;
                    }
                    else {
                        dirtyFlags |= 0x800;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE, so the progress view shows only when
                // getCompleted() returns true.
                if(loading) {
                    progressVisibility = 0;
                }
                else {
                    progressVisibility = 8;
                }
            }

            buttonVisibility = 0;
            if((dirtyFlags & 1034) != 0 && viewModel != null) {
                buttonVisibility = viewModel.getFooterVisibility();
            }

            buttonLoading = false;
            if((dirtyFlags & 1042) != 0 && viewModel != null) {
                buttonLoading = viewModel.isLoading();
            }

            noContentViewType = 0;
            if((dirtyFlags & 1282) != 0 && viewModel != null) {
                noContentViewType = viewModel.getRating();
            }

            buttonClickListener = null;
            if((dirtyFlags & 1030) != 0 && viewModel != null) {
                buttonClickListener = viewModel.getPrimaryClickListener();
            }
        }
        else {
            buttonClickListener = null;
            ratingInputViewModel = null;
            refreshListener = null;
            buttonEnabled = false;
            progressVisibility = 0;
            noContentVisible = false;
            loading = false;
            buttonVisibility = 0;
            buttonLoading = false;
            noContentViewType = 0;
        }

        // the loading state is still needed for the container when the no-content view is hidden
        if((dirtyFlags & 8192) != 0) {
            // This runs even when no 1154 bit was set, so the container can still follow
            // getCompleted() whenever the no-content flag is false.
            if(viewModel != null) {
                loading = viewModel.getCompleted();
            }

            if((dirtyFlags & 1154) != 0) {
                if(loading) {
                    dirtyFlags |= 0x1000;
                }
                else {
                    dirtyFlags |= 0x800;
                }
            }
        }

        if((dirtyFlags & 1218) != 0) {
            // A visible no-content view forces the container to VISIBLE; otherwise the container
            // follows getCompleted(). Example: after invalidateAll, with getProgressVisible()
            // false and getCompleted() false, containerVisibility becomes 8, so both the container
            // and the progress view are GONE.
            if(noContentVisible) {
                loading = true;
            }

            if((dirtyFlags & 1218) != 0) {
                if(loading) {
                    dirtyFlags |= 0x10000;
                }
                else {
                    dirtyFlags |= 0x8000;
                }
            }

            if(loading) {
                containerVisibility = 0;
            }
            else {
                containerVisibility = 8;
            }
        }
        else {
            // This default is never applied, because the container is only updated under the same
            // 1218 mask.
            containerVisibility = 0;
        }

        if((dirtyFlags & 1027) != 0) {
            // Each view is touched only when its own mask matches, so an unrelated property change
            // leaves the other views as they are.
            this.itemRatingBinding.setViewModel(ratingInputViewModel);
        }

        if((dirtyFlags & 1030) != 0) {
            this.actionButton.setOnClickListener(buttonClickListener);
        }

        if((dirtyFlags & 1034) != 0) {
            this.actionButton.setVisibility(buttonVisibility);
        }

        if((dirtyFlags & 1042) != 0) {
            this.actionButton.setLoading(buttonLoading);
        }

        if((dirtyFlags & 1058) != 0) {
            this.actionButton.setEnabled(buttonEnabled);
        }

        if((dirtyFlags & 1218) != 0) {
            this.loadingContainer.setVisibility(containerVisibility);
        }

        if((dirtyFlags & 1282) != 0) {
            this.noContentView.setNoContentViewType(noContentViewType);
        }

        if((dirtyFlags & 1538) != 0) {
            this.noContentView.setOnRefreshListener(refreshListener);
        }

        if((dirtyFlags & 1090) != 0) {
            // The static NoContentView.setContentVisible receives the value obtained from
            // getProgressVisible() above.
            NoContentView.setContentVisible(this.noContentView, noContentVisible);
        }

        if((dirtyFlags & 1154) != 0) {
            this.progressView.setVisibility(progressVisibility);
        }

        // The included binding runs its own pending pass after this binding's views have been set.
        this.executeBindingsOn(this.itemRatingBinding);
    }
}
