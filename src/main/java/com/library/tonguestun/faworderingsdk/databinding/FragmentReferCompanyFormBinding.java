/*
 * Concrete binding for the refer-company form screen that mirrors one ReferCompanyFormViewModel
 * into the toolbar, title, subtitle, icons, progress bar and action button. The view model is
 * observed as local field 0. Each bindable property it reports sets its own dirty bit in
 * onModelChange, and executeBindings then reads only the getters whose bits are set and updates
 * only the matching views. Three ClickListener instances route clicks on the bottom bar, footer
 * and action button back to onClick, which calls showFirstSection, showSecondSection or onSubmit.
 * The action button's text and clickability depend on the loading state, so executeBindings
 * computes them through extra derived bits.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.library.tonguestun.faworderingsdk.BR;
import com.library.tonguestun.faworderingsdk.refercompany.form.ReferCompanyFormViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings;

public class FragmentReferCompanyFormBinding extends ReferCompanyBinding
        implements com.library.tonguestun.faworderingsdk.listeners.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions get fixed slots 10 to 12. Slots 0 to 9 hold
     * the root and the views tagged for binding, for 13 slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.form_tab_layout, 10);
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.separator, 11);
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.recyclerView, 12);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener primaryClickListener;
    private final android.view.View.OnClickListener secondaryClickListener;
    private final android.view.View.OnClickListener tertiaryClickListener;
    /**
     * Bits: 0x1 view model, 0x2 primaryUnderlineColor, 0x4 firstKey, 0x8 secondaryTextColor, 0x10
     * secondaryUnderlineColor, 0x20 secondKey, 0x40 primaryTextColor, 0x80 loading, 0x100 changed,
     * 0x200 buttonText, 0x400 full rebind. Higher bits are only set locally inside
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentReferCompanyFormBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentReferCompanyFormBinding(DataBindingComponent bindingComponent,
                                            View root, Object[] bindings) {
        super(bindingComponent,
                root,
                1,
                (com.zomato.ui.lib.atom.ZButton) bindings[8],
                (android.widget.LinearLayout) bindings[2],
                (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[3],
                (com.zomato.ui.lib.atom.ZTextView) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[10],
                (com.zomato.ui.lib.atom.ZProgressBar) bindings[9],
                (androidx.recyclerview.widget.RecyclerView) bindings[12],
                (android.widget.LinearLayout) bindings[5],
                (com.zomato.ui.lib.atom.ZIconFontTextView) bindings[6],
                (com.zomato.ui.lib.atom.ZTextView) bindings[7],
                (android.view.View) bindings[11],
                (androidx.appcompat.widget.Toolbar) bindings[1]);
        // Clears the tags that mapBindings used to locate each bound view.
        this.actionButton.setTag(null);
        this.bottomBar.setTag(null);
        this.closeIcon.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.footer.setTag(null);
        this.infoIcon.setTag(null);
        this.subtitle.setTag(null);
        this.toolbar.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        primaryClickListener = new com.library.tonguestun.faworderingsdk.listeners.ClickListener(this, 1);
        // Together with the primary listener, these carry source ids 1 to 3 for onClick. They are
        // attached to views only in executeBindings.
        tertiaryClickListener = new com.library.tonguestun.faworderingsdk.listeners.ClickListener(this, 3);
        secondaryClickListener = new com.library.tonguestun.faworderingsdk.listeners.ClickListener(this, 2);
        // Ends with a full rebind request so every view is bound on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x400 is enough, because every mask tested against the model bits
            // includes it, so all getters are read and all views are set.
            mDirtyFlags = 0x400L;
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
        // Only the referCompany variable is known here; any other id returns false.
        if (BR.referCompany == variableId) {
            setReferCompany((ReferCompanyFormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReferCompany(ReferCompanyFormViewModel referCompany) {
        // Observes the new view model as local field 0 and stops observing the previous one.
        updateRegistration(0, referCompany);
        this.referCompany = referCompany;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.library.tonguestun.faworderingsdk.BR.referCompany);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Index 0 is the only observed field.
                return onModelChange((ReferCompanyFormViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onModelChange(
            ReferCompanyFormViewModel object,
            int fieldId
    ) {
        // BR._all marks the whole view model, while each named property marks just its own bit.
        // Unknown ids return false, so no rebind follows.
        if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.primaryUnderlineColor) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.firstKey) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.secondaryTextColor) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.secondaryUnderlineColor) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.secondKey) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.primaryTextColor) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.loading) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.changed) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.buttonText) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so bits set by a change during this pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReferCompanyFormViewModel referCompany = this.referCompany;
        int topMarginValue = 0;
        int primaryUnderlineColorValue = 0;
        int secondaryTextColorValue = 0;
        java.lang.String firstKeyValue = null;
        int secondaryUnderlineColorValue = 0;
        java.lang.String secondKeyValue = null;
        int primaryTextColorValue = 0;
        boolean changedReferCompanyValue = false;
        boolean loadingReferCompany = false;
        boolean notLoadingReferCompany = false;
        int loadingProgressVisibility = 0;
        java.lang.String buttonTextValue = null;
        boolean changedValue;
        java.lang.String actionButtonText = null;
        boolean actionButtonClickable = false;

        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each mask combines the full-rebind bit, the view-model bit and the property's own
            // bit. Example: a firstKey change gives 0x4, which passes 0x405 and no other property
            // mask, so only the title text is redone.
            if ((dirtyFlags & 0x401L) != 0 && referCompany != null) {
                topMarginValue = referCompany.getDefaultColor();
            }
            if ((dirtyFlags & 0x403L) != 0 && referCompany != null) {
                primaryUnderlineColorValue = referCompany.getPrimaryUnderlineColor();
            }
            if ((dirtyFlags & 0x409L) != 0 && referCompany != null) {
                secondaryTextColorValue = referCompany.getSecondaryTextColor();
            }
            if ((dirtyFlags & 0x405L) != 0 && referCompany != null) {
                firstKeyValue = referCompany.getFirstKey();
            }
            if ((dirtyFlags & 0x411L) != 0 && referCompany != null) {
                secondaryUnderlineColorValue = referCompany.getSecondaryUnderlineColor();
            }
            if ((dirtyFlags & 0x421L) != 0 && referCompany != null) {
                secondKeyValue = referCompany.getSecondKey();
            }
            if ((dirtyFlags & 0x501L) != 0 && referCompany != null) {
                changedReferCompanyValue = referCompany.isChanged();
            }
            // The loading flag feeds the button text, clickability and progress bar, so a change
            // to loading, changed, buttonText or the model reruns this block.
            if ((dirtyFlags & 0x781L) != 0) {
                if (referCompany != null) {
                    loadingReferCompany = referCompany.isLoading();
                }
                // 0x800 / 0x1000: branch taken when loading is false / true
                if ((dirtyFlags & 0x681L) != 0) {
                    if (loadingReferCompany) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x481L) != 0) {
                    if (loadingReferCompany) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x581L) != 0) {
                    notLoadingReferCompany = !loadingReferCompany;
                    // 0x2000 / 0x4000: branch taken when "not loading" is false / true
                    if (notLoadingReferCompany) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // While loading, the visibility keeps its default of 0, which is View.VISIBLE;
                // otherwise the progress bar is hidden with GONE.
                if ((dirtyFlags & 0x481L) != 0 && !loadingReferCompany) {
                    loadingProgressVisibility = View.GONE;
                }
            }
            if ((dirtyFlags & 0x441L) != 0 && referCompany != null) {
                primaryTextColorValue = referCompany.getPrimaryTextColor();
            }
        }
        // Bit 0x800 is set above only when loading is false, so the button text is fetched only
        // when it will be shown.
        if ((dirtyFlags & 0x800L) != 0 && referCompany != null) {
            buttonTextValue = referCompany.getButtonText();
        }
        // Starts from the isChanged value read under 0x501, and is read again when the not-loading
        // branch bit 0x4000 is set.
        changedValue = changedReferCompanyValue;
        if ((dirtyFlags & 0x4000L) != 0 && referCompany != null) {
            changedValue = referCompany.isChanged();
        }
        // the button text is shown only while not loading
        if ((dirtyFlags & 0x681L) != 0 && !loadingReferCompany) {
            actionButtonText = buttonTextValue;
        }
        // the button is clickable only while not loading and after a change
        if ((dirtyFlags & 0x581L) != 0 && notLoadingReferCompany) {
            // Example: loading turns false while changed is true. dirtyFlags is 0x80, which passes
            // 0x581, so notLoading is true and 0x4000 is set. isChanged is then read again as
            // true, and the button becomes clickable. setEnabled is skipped because 0x80 misses
            // 0x501.
            actionButtonClickable = changedValue;
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // The enabled state follows changed alone and is redone only for the changed, model or
            // full-rebind bits; loading affects clickability, not enabled.
            this.actionButton.setEnabled(changedValue);
        }
        if ((dirtyFlags & 0x681L) != 0) {
            // A null text while loading clears the label.
            TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
        }
        if ((dirtyFlags & 0x581L) != 0) {
            // Attaches the tertiary listener (source 3, onSubmit), and actionButtonClickable
            // decides whether the button accepts clicks.
            ViewBindingAdapter.setOnClick(this.actionButton, this.tertiaryClickListener, actionButtonClickable);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // The bottom bar and footer listeners never change, so they are attached only on a
            // full rebind.
            this.bottomBar.setOnClickListener(primaryClickListener);
            this.footer.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            this.closeIcon.setTextColor(primaryUnderlineColorValue);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, firstKeyValue);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            this.titleText.setTextColor(secondaryTextColorValue);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            this.progressBar.setVisibility(loadingProgressVisibility);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            this.infoIcon.setTextColor(secondaryUnderlineColorValue);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, secondKeyValue);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            this.subtitle.setTextColor(primaryTextColorValue);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            ViewBindings.setTopMargin(this.toolbar, topMarginValue);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.library.tonguestun.faworderingsdk.refercompany.form.ReferCompanyFormViewModel referCompany = this.referCompany;
        boolean referCompanyJavaLangObjectNull = false;


        referCompanyJavaLangObjectNull = (referCompany != null);
        if (referCompanyJavaLangObjectNull) {

            // Source 1 is the bottom bar, 2 the footer and 3 the action button, matching the
            // listener ids set in the constructor. A null view model skips the switch, so the
            // click is ignored.
            switch (sourceId) {
                case 1: {
                    referCompany.showFirstSection();
                    break;
                }
                case 2: {
                    referCompany.showSecondSection();
                    break;
                }
                case 3: {
                    referCompany.onSubmit();
                    break;
                }
            }
        }
    }

}
