/*
 * Binds a SuspendedPlanViewModel to a LinearLayout item with header, title, subtitle and value
 * texts, a countdown timer and an action button. Changes arrive as dirty bits from setItem or from
 * the item's property notifications. executeBindings takes the bits under the lock, calls only the
 * getters their masks select, and applies each text and visibility separately. The three timer
 * values share one mask with no field bit, so they refresh only on a new item, a field-0
 * notification or a full pass. Bit 0x800 marks a full pass, which alone attaches the button's
 * click listener.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.nitro.home.timer.CountDownTimerView;
import com.application.zomato.red.screens.search.recyclerview.plans.SuspendedPlanViewModel;
import com.application.zomato.ui.listeners.ItemClickListener;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class SuspendedPlanSectionBindingImpl extends SuspendedPlanSectionBinding implements ItemClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all seven views are found by binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final CountDownTimerView countDownTimer;
    private final ZUKButton actionButton;
    private final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 for a new item or field 0, 0x2 to 0x400 for one notified field each, 0x800 for
     * full invalidation. It is only used inside synchronized(this).
     */
    private long mDirtyFlags;

    public SuspendedPlanSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root LinearLayout, 1, 2, 3 and 6 are texts, 4 the timer, 5 the
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SuspendedPlanSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (NitroTextView) bindings[1],
                (NitroTextView) bindings[2],
                (NitroTextView) bindings[6],
                (LinearLayout) bindings[0],
                (NitroTextView) bindings[3]);
        // invalidateAll below overwrites this with 0x800 alone, which every mask contains.
        this.mDirtyFlags = -1L;
        this.headerText.setTag(null);
        this.countDownTimer = (CountDownTimerView) bindings[4];
        this.countDownTimer.setTag(null);
        this.actionButton = (ZUKButton) bindings[5];
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.actionLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Built once with this binding as its Callback and id 1. It is attached to actionButton
        // only on a full pass.
        this.clickListener = new ItemClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any change until executeBindings clears the bits.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 857 is handled; other ids return false.
        if (857 == variableId) {
            setItem((SuspendedPlanViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(SuspendedPlanViewModel item) {
        // Observes the item under local field 0, replacing any earlier registration, so its
        // notifications reach onFieldChange.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(857);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the only registration; true makes the library schedule a rebind.
            case 0:
                return onItemChanged((SuspendedPlanViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(SuspendedPlanViewModel Item, int fieldId) {
        // Ids to bits: 270 header 0x2, 271 header visibility 0x4, 740 subtitle 0x8, 741 subtitle
        // visibility 0x10, 801 title 0x20, 807 title visibility 0x40, 88 button text 0x80, 92
        // button visibility 0x100, 756 value 0x200, 758 value visibility 0x400. Other ids return
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 270) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 271) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 740) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 741) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 801) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 807) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 756) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 758) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear happen in one locked step, so a notification during binding is kept
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // With a null item, texts become null, visibilities 0 (View.VISIBLE), and the timer gets
        // null data and a null callback.
        String itemTitle = null;
        int itemButtonVisibility = 0;
        String itemSubtitle = null;
        int itemValueVisibility = 0;
        int itemTitleVisibility = 0;
        String itemButtonText = null;
        CountDownTimerView.TimerConfig itemCountdownData = null;
        int itemCountDownVisibility = 0;
        CountDownTimerView.CountDownCallback itemCountdownCallback = null;
        int itemHeaderVisibility = 0;
        String itemValue = null;
        int itemSubtitleVisibility = 0;
        String itemHeader = null;
        SuspendedPlanViewModel item = this.mItem;


        // 0xfff covers all twelve bits.
        if ((dirtyFlags & 0xfffL) != 0) {

                // Example: field 801 sets 0x20. 0x20 & 0x821 matches, so only getTitleText is read
                // and titleText updated, while the title visibility mask 0x841 does not match.
                if (((dirtyFlags & 0x821L) != 0) && (item != null)) {

                        // read item.title
                        itemTitle = item.getTitleText();
                }
                if (((dirtyFlags & 0x901L) != 0) && (item != null)) {

                        // read item.buttonVisibility
                        itemButtonVisibility = item.getActionButtonVisibility();
                }
                if (((dirtyFlags & 0x809L) != 0) && (item != null)) {

                        // read item.subtitle
                        itemSubtitle = item.getSubtitleText();
                }
                if (((dirtyFlags & 0xc01L) != 0) && (item != null)) {

                        // read item.valueVisibility
                        itemValueVisibility = item.getSubheadingVisibility();
                }
                if (((dirtyFlags & 0x841L) != 0) && (item != null)) {

                        // read item.titleVisibility
                        itemTitleVisibility = item.getTitleVisibility();
                }
                if (((dirtyFlags & 0x881L) != 0) && (item != null)) {

                        // read item.buttonText
                        itemButtonText = item.getActionButtonTitle();
                }
                // No field id in onItemChanged sets a bit inside 0x801 other than 0x1. These three
                // timer values are reread only on a new item, on field 0 or on a full pass.
                if (((dirtyFlags & 0x801L) != 0) && (item != null)) {

                        // read item.countDownData, item.countDownVisibility and item.countDownCallback
                        itemCountdownData = item.getTimerConfigData();
                        itemCountDownVisibility = item.getTimerVisibility();
                        itemCountdownCallback = item.getTimerListener();
                }
                if (((dirtyFlags & 0x805L) != 0) && (item != null)) {

                        // read item.headerVisibility
                        itemHeaderVisibility = item.getHeadingVisibility();
                }
                if (((dirtyFlags & 0xa01L) != 0) && (item != null)) {

                        // read item.value
                        itemValue = item.getSubheadingText();
                }
                if (((dirtyFlags & 0x811L) != 0) && (item != null)) {

                        // read item.subtitleVisibility
                        itemSubtitleVisibility = item.getSubtitleVisibility();
                }
                if (((dirtyFlags & 0x803L) != 0) && (item != null)) {

                        // read item.header
                        itemHeader = item.getHeadingText();
                }
        }
        if ((dirtyFlags & 0x803L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, itemHeader);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            this.headerText.setVisibility(itemHeaderVisibility);
        }
        // Visibility, data and callback are applied together in this order on the same pass.
        if ((dirtyFlags & 0x801L) != 0) {
            this.countDownTimer.setVisibility(itemCountDownVisibility);
            this.countDownTimer.setData(itemCountdownData);
            this.countDownTimer.setCountDownCallback(itemCountdownCallback);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            ZUKButton.setPrimaryText(this.actionButton, itemButtonText);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Runs only on a full pass after invalidateAll.
            this.actionButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            // Button text and visibility have separate bits, so a visibility change alone leaves
            // the text as is.
            this.actionButton.setVisibility(itemButtonVisibility);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            this.subtitleText.setVisibility(itemSubtitleVisibility);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            this.valueText.setVisibility(itemValueVisibility);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            this.titleText.setVisibility(itemTitleVisibility);
        }
    }

    @Override
    public final void onItemClick(int position, View clickedView) {
        // Item != null
        boolean ItemJavaLangObjectNull = false;
        SuspendedPlanViewModel Item = this.mItem;


        // The item is read at click time; with none set, the click does nothing.
        ItemJavaLangObjectNull = (Item) != (null);
        if (ItemJavaLangObjectNull) {
            Item.onActionClicked();
        }
    }
}
