/*
 * Binds an FAQ answer view model to a form made of a title, a message, two text inputs, a submit
 * button and an overlay. Setting the view model, or a change reported by it or by its two observed
 * LiveData values, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears the flags under the lock and updates only the groups of views whose bits are set. Bit
 * 0x1 marks the overlay-state LiveData, 0x2 the view model, 0x4 the submit-enabled LiveData and
 * 0x8 a full invalidation. Tapping the submit button calls submit() on the current view model, if
 * there is one.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.BR;

/**
 * Implementing the click-handler interface lets the single submit listener call back into onClick
 * below.
 */
public class SupportAnswerBindingImpl extends SupportAnswerBinding implements com.library.tonguestun.faworderingsdk.listeners.ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout root;
    private final com.zomato.ui.lib.atom.ZTextView message;
    private final com.zomato.ui.android.nitro.editText.ZEditTextFinal firstInput;
    private final com.zomato.ui.android.nitro.editText.ZEditTextFinal secondInput;
    private final com.zomato.ui.lib.atom.ZButton submitButton;
    private final com.zomato.ui.android.overlay.NitroOverlay overlay;
    private final com.zomato.ui.lib.atom.ZTextView title;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    // Long to store view state flags which are set when view data is bound
    private long mDirtyFlags = -1L;

    public SupportAnswerBindingImpl(DataBindingComponent data, View root) {
        // mapBindings collects the seven tagged views into an array whose indices the private
        // constructor reads; both lookup tables are null, so no views are found by id.
        this(data, root, mapBindings(data, root, 7, sIncludes, sViewsWithIds));
    }
    private SupportAnswerBindingImpl(DataBindingComponent data, View root, Object[] bindings) {
        // Three observed slots: 0 for the overlay-state LiveData, 1 for the view model and 2 for
        // the submit-enabled LiveData. onFieldChange dispatches on these numbers.
        super(data, root, 3
            );
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.message = (com.zomato.ui.lib.atom.ZTextView) bindings[2];
        this.message.setTag(null);
        this.firstInput = (com.zomato.ui.android.nitro.editText.ZEditTextFinal) bindings[3];
        this.firstInput.setTag(null);
        this.secondInput = (com.zomato.ui.android.nitro.editText.ZEditTextFinal) bindings[4];
        this.secondInput.setTag(null);
        this.submitButton = (com.zomato.ui.lib.atom.ZButton) bindings[5];
        this.submitButton.setTag(null);
        this.overlay = (com.zomato.ui.android.overlay.NitroOverlay) bindings[6];
        this.overlay.setTag(null);
        this.title = (com.zomato.ui.lib.atom.ZTextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.library.tonguestun.faworderingsdk.listeners.ClickListener(this, 1);
        // Setting only 0x8 still selects every group in executeBindings, because each mask it
        // tests (0xa, 0xb, 0xe, 0x8) contains that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id leaves the binding unchanged and returns false.
        if (BR.item == variableId) {
            setViewModel((com.library.tonguestun.faworderingsdk.support.answer.FAQAnswerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.library.tonguestun.faworderingsdk.support.answer.FAQAnswerViewModel Item) {
        // Re-registering slot 1 moves the change listener from the previous view model to the new
        // one, so notifications from the old object stop reaching this binding.
        updateRegistration(1, Item);
        this.viewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOverlayState((androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData>) object, fieldId);
            case 1 :
                return onChangeItem((com.library.tonguestun.faworderingsdk.support.answer.FAQAnswerViewModel) object, fieldId);
            case 2 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOverlayState(androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> OverlayState, int fieldId) {
        // Only a whole-object notification marks the slot dirty. A notification for any single
        // property id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(com.library.tonguestun.faworderingsdk.support.answer.FAQAnswerViewModel Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one lock means a change flagged while views are
            // being updated lands in mDirtyFlags again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.library.tonguestun.faworderingsdk.support.answer.FAQAnswerViewModel Item = viewModel;
        android.text.TextWatcher itemMessageWatcher = null;
        java.lang.String itemSubtitle = null;
        int itemSecondInputVisibility = 0;
        android.text.TextWatcher itemOrderInputWatcher = null;
        java.lang.String itemTopicTitle = null;
        androidx.lifecycle.LiveData<com.zomato.ui.android.overlay.NitroOverlayData> itemOverlayState = null;
        com.zomato.ui.android.overlay.NitroOverlayData itemOverlayStateValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> itemSubmitEnabled = null;
        java.lang.Boolean itemSubmitEnabledValue = null;
        boolean itemSubmitEnabledGetValue = false;

        // 0xf is the union of all four bits, so this block is skipped only when nothing is dirty.
        // With a null view model, every local keeps its default of null, zero or false.
        if ((dirtyFlags & 0xfL) != 0) {


            // Example: when only the submit-enabled LiveData emits, the flags are 0x4. 0x4 & 0xa
            // is 0, so texts, watchers and visibility are left alone; 0x4 & 0xb is 0, so the
            // overlay is skipped. 0x4 & 0xe is 4, so only the button's enabled state is refreshed.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (Item != null) {
                        // read item.messageWatcher
                        itemMessageWatcher = Item.getMessageWatcher();
                        // read item.subtitleText
                        itemSubtitle = Item.getSubCategory();
                        // read item.orderInputVisibility
                        itemSecondInputVisibility = Item.getOrderInputVisibility();
                        // read item.orderInputWatcher
                        itemOrderInputWatcher = Item.getOrderInputWatcher();
                        // read item.topicTitle
                        itemTopicTitle = Item.getTopicTitle();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (Item != null) {
                        // read item.overlayState
                        itemOverlayState = Item.getOverlayState();
                    }


                    // Registering on each such pass keeps slot 0 tied to the LiveData the view
                    // model currently returns; a null value leaves nothing observed in that slot.
                    updateLiveDataRegistration(0, itemOverlayState);


                    if (itemOverlayState != null) {
                        // read item.overlayState.getValue()
                        itemOverlayStateValue = itemOverlayState.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (Item != null) {
                        // read item.submitEnabled
                        itemSubmitEnabled = Item.getSubmitEnabled();
                    }


                    // Slot 2 follows the same pattern. When the LiveData or its value is null,
                    // safeUnbox turns the missing Boolean into false, so the button is disabled.
                    updateLiveDataRegistration(2, itemSubmitEnabled);


                    if (itemSubmitEnabled != null) {
                        // read item.submitEnabled.getValue()
                        itemSubmitEnabledValue = itemSubmitEnabled.getValue();
                    }
                    // read safeUnbox(item.submitEnabled.getValue())
                    itemSubmitEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(itemSubmitEnabledValue);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The subtitle string goes to the title view and the topic title to the message view,
            // matching the reads above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, itemTopicTitle);
            // The order-input visibility and watcher apply to firstInput, while the message
            // watcher goes to secondInput.
            this.firstInput.setVisibility(itemSecondInputVisibility);
            this.firstInput.setTextWatcher(itemOrderInputWatcher);
            this.secondInput.setTextWatcher(itemMessageWatcher);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is fixed for the binding's life, so it is attached only on a full
            // invalidation.
            this.submitButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.submitButton.setEnabled(itemSubmitEnabledGetValue);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // bindItem receives null when either the view model or its overlay LiveData value is
            // absent.
            com.zomato.ui.android.overlay.NitroOverlay.bindItem(this.overlay, itemOverlayStateValue);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.library.tonguestun.faworderingsdk.support.answer.FAQAnswerViewModel Item = viewModel;
        // Item != null
        boolean ItemJavaLangObjectNull = false;



        ItemJavaLangObjectNull = (Item) != (null);
        // sourceId is not consulted, and a tap with no view model set does nothing.
        if (ItemJavaLangObjectNull) {




            Item.submit();
        }
    }
}
