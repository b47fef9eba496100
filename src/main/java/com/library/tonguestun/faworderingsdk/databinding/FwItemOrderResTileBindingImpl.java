/*
 * Binds one home item tile to a HomeItemViewModel: text views, an image, a tag, a background view
 * and a click handler. The view model is observed in slot 0. Each of its property notifications
 * sets one dirtyFlags bit (0x2 title through 0x800 sequence), a whole-object change sets 0x1, and
 * invalidateAll sets 0x1000. executeBindings snapshots and clears the bits, then rereads a
 * property's getter and updates its view only when that property's mask is hit; each mask is the
 * property's bit plus 0x1 and 0x1000. Clicks on the root call onClick, which calls refresh on
 * whichever view model is bound at that moment.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

public class FwItemOrderResTileBindingImpl extends FwItemOrderResTileBinding implements com.library.tonguestun.faworderingsdk.listeners.ClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids of views with no binding expression: the two guidelines and the image container, at
     * slots 9 to 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.start_guideline, 9);
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.end_guideline, 10);
        sViewsWithIds.put(com.library.tonguestun.faworderingsdk.R.id.imageContainer, 11);
    }

    /**
     * Root view at slot 0; it is held here because the superclass declares no field for it, and it
     * receives the click listener.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Built once and reused, since the handler looks up the view model only when a click happens.
     */
    private final android.view.View.OnClickListener clickCallback;
    /**
     * All bits are set at first; invalidateAll in the constructor narrows them to 0x1000.
     */
    private long dirtyFlags = -1L;

    public FwItemOrderResTileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots: 0 root, 1 image, 2 description, 3 subtitle, 4 title, 5 price, 6
        // background, 7 rating, 8 tag, and 9 to 11 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FwItemOrderResTileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, used for the view model.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (com.zomato.ui.lib.atom.ZTextView) bindings[4]
                , (com.zomato.ui.lib.atom.ZRoundedImageView) bindings[1]
                , (android.widget.FrameLayout) bindings[11]
                , (com.zomato.ui.lib.atom.ZTag) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (com.zomato.ui.lib.atom.ZTextView) bindings[3]
                , (com.zomato.ui.lib.atom.ZTextView) bindings[2]
                , (com.zomato.ui.lib.atom.ZTextView) bindings[7]
                , (com.zomato.ui.lib.atom.ZTextView) bindings[5]
                , (android.view.View) bindings[6]
        );
        this.titleText.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tag.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.ratingText.setTag(null);
        this.priceText.setTag(null);
        this.backgroundView.setTag(null);
        setRootTag(root);
        // Created after the views are assigned and before invalidateAll, so the first bind at
        // 0x1000 can attach it to the root.
        clickCallback = new com.library.tonguestun.faworderingsdk.listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x1000; it is in every mask, including the click-listener mask that no
            // other bit reaches.
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Answers only to BR.itemViewModel; any other id returns false and changes nothing.
        if (com.library.tonguestun.faworderingsdk.BR.itemViewModel == variableId) {
            setViewModel((com.library.tonguestun.faworderingsdk.home.HomeItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.library.tonguestun.faworderingsdk.home.HomeItemViewModel ViewModel) {
        // Observes the new model in slot 0, so its property notifications reach
        // onViewModelChanged.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x1 is in every property mask but not in the listener's, so swapping models rereads
            // all eleven getters and leaves the click listener as it is.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.library.tonguestun.faworderingsdk.BR.itemViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((com.library.tonguestun.faworderingsdk.home.HomeItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(com.library.tonguestun.faworderingsdk.home.HomeItemViewModel ViewModel, int fieldId) {
        // Each recognised field id sets its own bit, so only the views that read that property are
        // redone; an unknown id returns false and no rebind follows.
        if (fieldId == com.library.tonguestun.faworderingsdk.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == com.library.tonguestun.faworderingsdk.BR.title) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == com.library.tonguestun.faworderingsdk.BR.subtitle) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == com.library.tonguestun.faworderingsdk.BR.imageUrl) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == com.library.tonguestun.faworderingsdk.BR.buttonText) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == com.library.tonguestun.faworderingsdk.BR.maxLines) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == com.library.tonguestun.faworderingsdk.BR.deeplink) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == com.library.tonguestun.faworderingsdk.BR.titleColor) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == com.library.tonguestun.faworderingsdk.BR.backgroundColor) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == com.library.tonguestun.faworderingsdk.BR.trackingId) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == com.library.tonguestun.faworderingsdk.BR.titleText) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == com.library.tonguestun.faworderingsdk.BR.sequence) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock lets notifications that arrive during
            // binding queue another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.library.tonguestun.faworderingsdk.home.HomeItemViewModel viewModel = this.viewModel;

        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelSubtitle = null;
        com.zomato.ui.lib.data.ColorData viewModelBackgroundColor = null;
        com.zomato.ui.lib.data.text.ZColorData viewModelTitleColor = null;
        java.lang.String viewModelTrackingId = null;
        com.zomato.ui.lib.data.text.ZTagData viewModelTitleText = null;
        int viewModelMaxLines = 0;
        java.lang.String viewModelButtonText = null;
        int viewModelSequence = 0;
        java.lang.String viewModelDeeplink = null;

        // 0x1fff covers every bit, so any dirty bit leads into the read phase.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each read block pairs one property bit with 0x1 and 0x1000; here the property bit is
            // 0x100, backgroundColor.
            if ((dirtyFlags & 0x1101L) != 0) {

                // With no view model the locals keep their defaults: null for objects, and 0 for
                // maxLines and sequence.
                if (viewModel != null) {
                    // read viewModel.backgroundColor
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                }
            }
            if ((dirtyFlags & 0x1011L) != 0) {

                if (viewModel != null) {
                    // read viewModel.buttonText
                    viewModelButtonText = viewModel.getButtonText();
                }
            }
            if ((dirtyFlags & 0x1801L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sequence
                    viewModelSequence = viewModel.getSequence();
                }
            }
            if ((dirtyFlags & 0x1401L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
            }
            if ((dirtyFlags & 0x1201L) != 0) {

                if (viewModel != null) {
                    // read viewModel.trackingId
                    viewModelTrackingId = viewModel.getTrackingId();
                }
            }
            if ((dirtyFlags & 0x1021L) != 0) {

                if (viewModel != null) {
                    // read viewModel.maxLines
                    viewModelMaxLines = viewModel.getMaxLines();
                }
            }
            if ((dirtyFlags & 0x1009L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
            }
            // Example: a title notification sets 0x2; 0x2 & 0x1003 is 2, so title is reread, while
            // every other mask gives 0 and those views are left as they are.
            if ((dirtyFlags & 0x1003L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x1041L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deeplink
                    viewModelDeeplink = viewModel.getDeeplink();
                }
            }
            if ((dirtyFlags & 0x1005L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
            }
            if ((dirtyFlags & 0x1081L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleColor
                    viewModelTitleColor = viewModel.getTitleColor();
                }
            }
        }
        // View updates use the same masks as the reads, so a view changes only when the value it
        // receives was just reread.
        if ((dirtyFlags & 0x1011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelButtonText);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            this.titleText.setVisibility(viewModelMaxLines);
        }
        if ((dirtyFlags & 0x1003L) != 0) {

            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImageOrPlaceholder(this.imageView, viewModelTitle);
        }
        // Only full invalidation attaches the listener; a new view model does not need it, because
        // onClick reads this.viewModel when the click happens.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.rootLayout.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            com.zomato.ui.android.mvvm.viewmodel.ViewBindings.setTagData(this.tag, viewModelTitleText);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            this.tag.setVisibility(viewModelSequence);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, viewModelTrackingId);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelDeeplink);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            // priceText gets its text (mask 0x1041) and its color (mask 0x1081) in separate steps,
            // so either can change without the other.
            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setTextColor(this.priceText, viewModelTitleColor);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            com.library.tonguestun.faworderingsdk.aerobar.BindingAdapters.setBackgroundColor(this.backgroundView, viewModelBackgroundColor);
        }
    }

    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        com.library.tonguestun.faworderingsdk.home.HomeItemViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.refresh();
        }
    }
}
