/*
 * Binds a review translation snippet layout to a ReviewTranslationViewModel: the visibility of the
 * root, progress bar, content, footer and image, the texts of a title, a subtitle and three
 * buttons, and the clicks on those buttons. Setting the view model, or a property notification
 * from it, sets a bit in mDirtyFlags and schedules executeBindings. executeBindings reads and
 * clears the bits under the object lock, calls only the getters whose bits are set and updates
 * only their views. Clicks go through PositionClickListener instances whose ids onItemClick maps
 * to the view model's click methods.
 */
package com.zomato.ui.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.clicklistener.PositionClickListener;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.snippets.ReviewTranslationViewModel;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTextView;

public class SnippetViewBinding extends ReviewTranslationViewBinding implements PositionClickListener.PositionClickCallback {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * These views have ids but no binding expressions; mapBindings stores them at slots 10 and 11
     * of the bindings array, and the private constructor passes them on to the base class.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.translation_by_label, 10);
        sViewsWithIds.put(R.id.iconfont, 11);
    }
    
    /**
     * Pending update bits: 0x1 means the view model was replaced or all its properties changed,
     * 0x2 through 0x400 are one bit for each of the ten properties handled in
     * onSnippetFieldChanged, and 0x800 is a full invalidation. The field starts at -1 until the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    
    
    private final LinearLayout rootLayout;
    private final ProgressBar progressBar;
    private final LinearLayout contentLayout;
    private final ZTextView titleText4;
    private final LinearLayout footerLayout;
    private final ZTextView subtitleText;
    
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener thirdClickListener;
    private final android.view.View.OnClickListener firstClickListener;

    public SnippetViewBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 12 slots: views with binding expressions at 0 to 9, and the two id-only
        // views at 10 and 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SnippetViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 3, 6, 7, 10 and 11 go to the base class's views, and the rest are kept in this
        // class's own fields; the 1 is the count of observable local fields that setViewModel
        // registers into.
        super(bindingComponent, root, 1
            , (ZIconFontTextView) bindings[11]
            , (ZButton) bindings[7]
            , (ZButton) bindings[6]
            , (ZRoundedImageView) bindings[3]
            , (ZButton) bindings[1]
            , (ZTextView) bindings[10]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.contentLayout = (LinearLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.titleText4 = (ZTextView) bindings[5];
        this.titleText4.setTag(null);
        this.footerLayout = (LinearLayout) bindings[8];
        this.footerLayout.setTag(null);
        this.subtitleText = (ZTextView) bindings[9];
        this.subtitleText.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.roundedImage.setTag(null);
        this.neutralButton.setTag(null);
        setRootTag(root);
        // listeners
        secondClickListener = new PositionClickListener(this, 2);
        thirdClickListener = new PositionClickListener(this, 3);
        firstClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2048 is 0x800, which every mask in executeBindings contains, so the next pass
                // rebinds every view and attaches the listeners; this replaces any pending bits
                // rather than adding to them.
                mDirtyFlags = 2048;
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
        // Returns false for any id other than BR.viewModel, so the caller can tell the variable
        // was not taken by this binding.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ReviewTranslationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ReviewTranslationViewModel viewModel) {
        // Registers this binding as an observer of the new view model under local field 0, which
        // is how the view model's notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSnippetFieldChanged((ReviewTranslationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onSnippetFieldChanged(ReviewTranslationViewModel viewModel, int fieldId) {
        // Each known property id sets its own bit and returns true so that a rebind follows; any
        // other id returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        else if (fieldId == BR.showTranslateButton) {
            synchronized(this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        else if (fieldId == BR.neutralButtonText) {
            synchronized(this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        else if (fieldId == BR.translationRequested) {
            synchronized(this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        else if (fieldId == BR.showTranslatedReview) {
            synchronized(this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        else if (fieldId == BR.showFeedbackResponse) {
            synchronized(this) {
                mDirtyFlags |= 0x20;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                mDirtyFlags |= 0x40;
            }
            return true;
        }
        else if (fieldId == BR.negativeButtonText) {
            synchronized(this) {
                mDirtyFlags |= 0x80;
            }
            return true;
        }
        else if (fieldId == BR.positiveButtonText) {
            synchronized(this) {
                mDirtyFlags |= 0x100;
            }
            return true;
        }
        else if (fieldId == BR.showFeedbackButtons) {
            synchronized(this) {
                mDirtyFlags |= 0x200;
            }
            return true;
        }
        else if (fieldId == BR.subtitle) {
            synchronized(this) {
                mDirtyFlags |= 0x400;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a notification that arrives during binding
            // sets a new bit and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int footerLayoutVISIBILITY = 0;
        java.lang.String viewModelTitle = null;
        int rootLayoutVISIBILITY = 0;
        int progressBarVISIBILITY = 0;
        boolean viewModelIsSnippetVisible = false;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelNeutralButtonText = null;
        java.lang.String viewModelPositiveButtonText = null;
        int roundedImageVISIBILITY = 0;
        java.lang.String viewModelNegativeButtonText = null;
        ReviewTranslationViewModel viewModel = this.viewModel;

        // 0xfff covers all twelve update bits, and each inner mask is a property bit plus 0x1 and
        // 0x800. For example, a translationRequested notification sets 0x8, which only 0x809
        // contains, so only isTranslationRequested is read and only the progress bar's visibility
        // is set.
        if ((dirtyFlags & 0xfffL) != 0) {
            if ((dirtyFlags & 0xa01L) != 0) {
                // Visibility values are Android's View constants, where 0x0 is VISIBLE and 0x8 is
                // GONE. The footer is shown only when getCanShowFeedbackButtons returns true, and
                // it is gone when no view model is set.
                boolean viewModelShowSecondaryButtons = false;
                if (viewModel != null) {
                    viewModelShowSecondaryButtons = viewModel.getCanShowFeedbackButtons();
                }
                if(viewModelShowSecondaryButtons) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
                if(viewModelShowSecondaryButtons) {
                        footerLayoutVISIBILITY = 0x0;
                }
                else {
                        footerLayoutVISIBILITY = 0x8;
                }
            }
            // When no view model is set, the getters are skipped and the strings stay null for the
            // setText calls below.
            if ((dirtyFlags & 0x881L) != 0) {
                if (viewModel != null) {
                    viewModelNegativeButtonText = viewModel.getNegativeButtonText();
                }
            }
            if ((dirtyFlags & 0x803L) != 0) {
                boolean viewModelShowTranslateButton = false;
                if (viewModel != null) {
                    viewModelShowTranslateButton = viewModel.isTranslateButtonVisible();
                }
                // The root layout follows isTranslateButtonVisible: it is visible when that
                // returns true, and gone when it returns false or when no view model is set.
                if(viewModelShowTranslateButton) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
                if(viewModelShowTranslateButton) {
                        rootLayoutVISIBILITY = 0x0;
                }
                else {
                        rootLayoutVISIBILITY = 0x8;
                }
            }
            if ((dirtyFlags & 0x805L) != 0) {
                if (viewModel != null) {
                    viewModelNeutralButtonText = viewModel.getToggleLabel();
                }
            }
            if ((dirtyFlags & 0x901L) != 0) {
                if (viewModel != null) {
                    viewModelPositiveButtonText = viewModel.getPositiveButtonText();
                }
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getThanksMessage();
                }
            }
            if ((dirtyFlags & 0x821L) != 0) {
                // This value stays a boolean and is handed to ViewUtils2.setVisible for the
                // content layout, instead of being turned into a visibility constant.
                if (viewModel != null) {
                    viewModelIsSnippetVisible = viewModel.isShowFeedbackResponse();
                }
            }
            if ((dirtyFlags & 0x811L) != 0) {
                boolean viewModelShowImage = false;
                if (viewModel != null) {
                    // The rounded image follows getCanShowTranslatedReview in the same
                    // visible-or-gone way.
                    viewModelShowImage = viewModel.getCanShowTranslatedReview();
                }
                if(viewModelShowImage) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                if(viewModelShowImage) {
                        roundedImageVISIBILITY = 0x0;
                }
                else {
                        roundedImageVISIBILITY = 0x8;
                }
            }
            if ((dirtyFlags & 0x809L) != 0) {
                boolean viewModelShowProgressBar = false;
                if (viewModel != null) {
                    viewModelShowProgressBar = viewModel.isTranslationRequested();
                }
                if(viewModelShowProgressBar) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
                // Only the false case is assigned; when translation is requested,
                // progressBarVISIBILITY keeps its initial 0, which is View.VISIBLE.
                if(!viewModelShowProgressBar) {
                        progressBarVISIBILITY = 0x8;
                }
            }
            if ((dirtyFlags & 0x841L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getFeedbackText();
                }
            }
        }
        if ((dirtyFlags & 0x803L) != 0) {
            this.rootLayout.setVisibility(rootLayoutVISIBILITY);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            this.progressBar.setVisibility(progressBarVISIBILITY);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            ViewUtils2.setVisible(this.contentLayout, viewModelIsSnippetVisible);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            TextViewBindingAdapter.setText(this.titleText4, viewModelTitle);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            this.footerLayout.setVisibility(footerLayoutVISIBILITY);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            this.positiveButton.setOnClickListener(thirdClickListener);
            this.negativeButton.setOnClickListener(secondClickListener);
            this.neutralButton.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            TextViewBindingAdapter.setText(this.positiveButton, viewModelPositiveButtonText);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            TextViewBindingAdapter.setText(this.negativeButton, viewModelNegativeButtonText);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            this.roundedImage.setVisibility(roundedImageVISIBILITY);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            TextViewBindingAdapter.setText(this.neutralButton, viewModelNeutralButtonText);
        }
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        // The view model is read once into a local variable; with none set, clicks are ignored, as
        // are ids outside 1 to 3.
        ReviewTranslationViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = (viewModel != null);
        if(viewModelNotNull) {
            switch(sourceId) {
                case 2: {
                        viewModel.onNegativeClicked();
                    break;
                }
                case 3: {
                        viewModel.onPositiveClicked();
                    break;
                }
                case 1: {
                        viewModel.onToggleClicked();
                    break;
                }
                
            }
        }
    }
}
