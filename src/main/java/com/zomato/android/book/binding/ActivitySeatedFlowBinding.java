/*
 * Binds a SeatedFlowViewModel to a seated-flow screen made of a page header, an image, three
 * included step layouts (binary question, reason list, confirmation), an action button, a
 * no-content container and a progress view. Setting the model, or a property change on it or on a
 * child model it returns, sets bits in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits, calls only the getters whose bit masks overlap, pushes the values
 * into the views and finally runs the included bindings. Observed objects sit in local field slots
 * that onFieldChange maps to one handler per slot. The superclass constructor receives the header
 * binding, no-content view and progress view, which later code uses as pageHeaderBinding,
 * noContentView and progressView.
 */
package com.zomato.android.book.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zomato.android.book.BR;
import com.zomato.android.book.nitro.seatedflow.SeatedFlowViewModel;
import com.zomato.ui.android.R;
import com.zomato.ui.android.binding.DualButtonBinding;
import com.zomato.ui.android.binding.ListItemBinding;
import com.zomato.ui.android.binding.NitroItemBinding;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.mvvm.binding.ViewUtils2;
import com.zomato.ui.android.nitro.itemlist.ItemListViewModel;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.textviewmodel.TextItemViewModel;
import com.zomato.ui.android.nitro.viewmodel.YesNoViewModel;
import com.zomato.ui.android.progressView.ZProgressView;

public class ActivitySeatedFlowBinding extends SeatedFlowBinding {

    /**
     * Sized 11 to match the 11 binding slots that mapBindings fills for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    /**
     * Null because no view is looked up by id; every view comes from a numbered slot of the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ZImageView imageView;
    private final DualButtonBinding qaBinaryBinding;
    private final ListItemBinding reasonBinding;
    private final NitroItemBinding confirmationBinding;
    private final ZTextButton actionButton;
    private final FrameLayout noContentContainer;
    // holder for activity items
    private final FrameLayout rootContainer;
    private final LinearLayout contentLayout;
    /**
     * Starts with every bit set, so everything counts as pending until the constructor's
     * invalidateAll narrows it to the single full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    static {
        // Registers four included layouts under the view at index 2 (the content LinearLayout),
        // filling binding slots 7 to 10 in order; the constructor reads those slots back as the
        // header, binary-question, reason and confirmation bindings.
        sIncludes.setIncludes(2, new String[]{"page_header_layout", "item_qa_binary", "item_reason", "item_confirmation"},
                new int[]{7, 8, 9, 10},
                new int[]{R.layout.page_header_layout, R.layout.item_qa_binary, R.layout.item_reason, R.layout.item_confirmation});
    }

    /**
     * mapBindings walks the inflated root once and returns the 11-slot array that the private
     * constructor unpacks.
     */
    public ActivitySeatedFlowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySeatedFlowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 6 matches the slots 0 to 5 used by updateRegistration and
        // onFieldChange; slots 7, 5 and 6 go to the superclass as header binding, no-content view
        // and progress view.
        super(bindingComponent, root, 6, (com.zomato.ui.android.binding.PageHeaderBinding) bindings[7], (com.zomato.ui.android.emptyStates.NoContentView) bindings[5]
                , (com.zomato.ui.android.progressView.ZProgressView) bindings[6]);
        this.rootContainer = (FrameLayout) bindings[0];
        // Clears the tag the mapping step used to find this view, so it does not stay on the view
        // after binding.
        this.rootContainer.setTag(null);
        this.imageView = (ZImageView) bindings[1];
        this.imageView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.qaBinaryBinding = (DualButtonBinding) bindings[8];
        // Registers the included binding as a child of this one; the same is done for each
        // included layout.
        setContainedBinding(this.qaBinaryBinding);
        this.reasonBinding = (ListItemBinding) bindings[9];
        setContainedBinding(this.reasonBinding);
        this.confirmationBinding = (NitroItemBinding) bindings[10];
        setContainedBinding(this.confirmationBinding);
        this.actionButton = (com.zomato.ui.android.buttons.ZTextButton) bindings[3];
        this.actionButton.setTag(null);
        this.noContentContainer = (FrameLayout) bindings[4];
        this.noContentContainer.setTag(null);
        this.noContentView.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
        // Guarantees that the first executeBindings pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // 0x20000 is the full-rebind bit: every mask that guards a view update in
                    // executeBindings contains it (for example 0x20020 and 0x23020), so after this
                    // call every view is set again.
                    mDirtyFlags = 0x20000L;
        }

        // Included bindings are invalidated too, so their own views rebind on the same pass.
        this.pageHeaderBinding.invalidateAll();
        this.qaBinaryBinding.invalidateAll();
        this.reasonBinding.invalidateAll();
        this.confirmationBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pageHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (qaBinaryBinding.hasPendingBindings()) {
            return true;
        }
        if (reasonBinding.hasPendingBindings()) {
            return true;
        }
        if (confirmationBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.seatedFlow == variableId) {
            setSeatedFlow((com.zomato.android.book.nitro.seatedflow.SeatedFlowViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSeatedFlow(@Nullable com.zomato.android.book.nitro.seatedflow.SeatedFlowViewModel seatedFlow) {
        // Slot 5 observes the model, so its property changes arrive in onChangeSeatedFlowData;
        // registering a new model in the slot drops the observer on the previous one.
        updateRegistration(5, seatedFlow);
        this.mSeatedFlow = seatedFlow;
        synchronized (this) {
            // Bit 0x20 is in every getter-read mask of executeBindings, so a new model makes all
            // getters be read again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.seatedFlow);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each included binding as well as to this one.
        super.setLifecycleOwner(lifecycleOwner);
        pageHeaderBinding.setLifecycleOwner(lifecycleOwner);
        this.qaBinaryBinding.setLifecycleOwner(lifecycleOwner);
        this.reasonBinding.setLifecycleOwner(lifecycleOwner);
        this.confirmationBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots follow the registrations made in executeBindings: 0 is the reason popup model,
        // 1 the reason list, 3 the footer, 4 the page header model and 5 the seated-flow model.
        // Returning true tells the base class that a bit was set and a rebind is needed; unknown
        // slots return false.
        switch (localFieldId) {
            case 0: {
                return onChangeConfirmationData((com.zomato.ui.android.nitro.textviewmodel.TextItemViewModel) object, fieldId);
            }
            case 1: {
                return onChangeReasonData((com.zomato.ui.android.nitro.itemlist.ItemListViewModel) object, fieldId);
            }
            case 2: {
                return onChangePageHeaderBinding((PageHeaderBinding) object, fieldId);
            }
            case 3: {
                return onQaBinaryDataChangedInternal((com.zomato.ui.android.nitro.viewmodel.YesNoViewModel) object, fieldId);
            }
            case 4: {
                return onChangeHeaderData((com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel) object, fieldId);
            }
            case 5: {
                return onChangeSeatedFlowData((com.zomato.android.book.nitro.seatedflow.SeatedFlowViewModel) object, fieldId);
            }
        }
        return false;
    }
    /**
     * A BR.all change on the reason popup model sets bit 0x1, which the 0x20021 masks use to read
     * the popup again and hand it to the confirmation binding; other field ids are ignored.
     */
    private boolean onChangeConfirmationData(com.zomato.ui.android.nitro.textviewmodel.TextItemViewModel confirmationData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                        mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls in the 0x20022 masks, so the reason list is read again and set on the reason
     * binding.
     */
    private boolean onChangeReasonData(com.zomato.ui.android.nitro.itemlist.ItemListViewModel reasonData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                        mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageHeaderBinding(PageHeaderBinding pageHeaderBinding, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                        mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 falls in the 0x20028 masks, so the footer is read again and set on the
     * binary-question binding.
     */
    private boolean onQaBinaryDataChangedInternal(com.zomato.ui.android.nitro.viewmodel.YesNoViewModel qaBinaryDataChangedInternal, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                        mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 falls in the 0x20030 masks, so the page header is read again and given to the
     * header binding.
     */
    private boolean onChangeHeaderData(com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel headerData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                        mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property id sets the bit or bits whose masks in executeBindings read the matching
     * getters. For example BR.step sets 0x40, which only the 0x20060 mask contains, so a step
     * change reruns getTitle and the image load.
     */
    private boolean onChangeSeatedFlowData(com.zomato.android.book.nitro.seatedflow.SeatedFlowViewModel seatedFlowData, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                        mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.step) {
            synchronized (this) {
                        mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.pageHeader) {
            synchronized (this) {
                        mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.primaryListener) {
            synchronized (this) {
                        mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.secondaryListener) {
            synchronized (this) {
                        mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.reasons) {
            synchronized (this) {
                        mDirtyFlags |= 0xe00L;
            }
            return true;
        }
        else if (fieldId == BR.closed) {
            synchronized (this) {
                        mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.loading) {
            synchronized (this) {
                        mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.reasonPopup) {
            synchronized (this) {
                        mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.subtitle) {
            synchronized (this) {
                        mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.selectedIndex) {
            synchronized (this) {
                        mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized (this) {
                        mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.footer) {
            synchronized (this) {
                        mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.stepOne) {
            synchronized (this) {
                        mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.stepTwo) {
            synchronized (this) {
                        mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.stepThree) {
            synchronized (this) {
                        mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass marks a new rebind instead of being lost; the rest of the method works only on the
        // local copy.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SeatedFlowViewModel seatedFlow = this.mSeatedFlow;
        PageHeaderViewModel headerDataObject0 = null;
        boolean loading = false;
        String subtitle = null;
        int stepTwoVisibility = 0;
        int step = 0;

        String title = null;
        int stepThreeVisibility = 0;
        int stepOneVisibility = 0;
        int progressVisibility = 0;
        ItemListViewModel seatedFlowReasons = null;
        YesNoViewModel seatedFlowFooter = null;
        TextItemViewModel seatedFlowReasonPopup = null;
        PageHeaderViewModel seatedFlowPageHeader = null;
        int seatedFlowStepOneVisibility = 0;
        View.OnClickListener seatedFlowPrimaryListener = null;
        View.OnClickListener seatedFlowSecondaryListener = null;
        boolean seatedFlowClosed = false;

        // 0x3fffb covers every bit up to 0x20000 except 0x4, so when only 0x4 is dirty no getter
        // is called.
        if ((dirtyFlags & 0x3fffbL) != 0) {
            // Each block calls its getter only when its mask overlaps. With a null model the
            // locals keep their defaults (null, false, 0), so listeners are set to null and
            // visibilities to 0, which is View.VISIBLE.
            if ((dirtyFlags & 0x200a0L) != 0 && seatedFlow != null) {
                seatedFlowPrimaryListener = seatedFlow.getPrimaryListener();
            }
            if ((dirtyFlags & 0x20220L) != 0 && seatedFlow != null) {
                seatedFlowStepOneVisibility = seatedFlow.getFooterVisibility();
            }
            if ((dirtyFlags & 0x20420L) != 0 && seatedFlow != null) {
                stepTwoVisibility = seatedFlow.getStepTwoVisibility();
            }
            if ((dirtyFlags & 0x28020L) != 0 && seatedFlow != null) {
                seatedFlowSecondaryListener = seatedFlow.getSecondaryListener();
            }
            if ((dirtyFlags & 0x30020L) != 0 && seatedFlow != null) {
                // read but not bound to any view
                seatedFlow.getStep();
            }
            if ((dirtyFlags & 0x20021L) != 0) {
                if (seatedFlow != null) {
                    seatedFlowReasonPopup = seatedFlow.getReasonPopup();
                }
                // Called outside the null check, so a null model registers null in slot 0 and
                // stops observing the previous popup model.
                updateRegistration(0, seatedFlowReasonPopup);
            }
            // 0x22020 combines the full-rebind bit, the model bit and the stepOne bit.
            long loadingFlags = dirtyFlags & 0x22020L;
            if (loadingFlags != 0) {
                if (seatedFlow != null) {
                    loading = seatedFlow.isLoading();
                }
                if (loadingFlags != 0) {
                    if (loading) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // Worked case: isLoading() true gives 0 (View.VISIBLE) for the progress view;
                // false gives 8 (View.GONE).
                progressVisibility = loading ? 0 : 8;
            }
            if ((dirtyFlags & 0x20020L) != 0 && seatedFlow != null) {
                stepOneVisibility = seatedFlow.getStepOneVisibility();
            }
            if ((dirtyFlags & 0x20022L) != 0) {
                if (seatedFlow != null) {
                    seatedFlowReasons = seatedFlow.getReasonList();
                }
                updateRegistration(1, seatedFlowReasons);
            }
            if ((dirtyFlags & 0x24020L) != 0 && seatedFlow != null) {
                step = seatedFlow.getStep();
            }
            // 0x23020 also includes the footer bit 0x1000, so a footer change reads isClosed
            // again.
            long closedFlags = dirtyFlags & 0x23020L;
            if (closedFlags != 0) {
                if (seatedFlow != null) {
                    seatedFlowClosed = seatedFlow.isClosed();
                }
                if (closedFlags != 0) {
                    if (seatedFlowClosed) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }
            if ((dirtyFlags & 0x20028L) != 0) {
                if (seatedFlow != null) {
                    seatedFlowFooter = seatedFlow.getFooter();
                }
                updateRegistration(3, seatedFlowFooter);
            }
            if ((dirtyFlags & 0x20820L) != 0 && seatedFlow != null) {
                stepThreeVisibility = seatedFlow.getStepThreeVisibility();
            }
            if ((dirtyFlags & 0x20120L) != 0 && seatedFlow != null) {
                subtitle = seatedFlow.getSubtitle();
            }
            if ((dirtyFlags & 0x20060L) != 0 && seatedFlow != null) {
                title = seatedFlow.getTitle();
            }
            if ((dirtyFlags & 0x20030L) != 0) {
                // headerDataObject0 is always null here, so a null model gives the header binding
                // null data.
                seatedFlowPageHeader = seatedFlow != null ? seatedFlow.getPageHeader() : headerDataObject0;
                updateRegistration(4, seatedFlowPageHeader);
            }
        }
        // Set only when the closed check ran and the flow is not closed; loading is then read
        // again, so it matches the model even when only the footer bit skipped the loading block
        // above.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (seatedFlow != null) {
                loading = seatedFlow.isLoading();
            }
            if ((dirtyFlags & 0x22020L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x400000L >> 3;
                }
            }
        }
        // the no-content container is shown when either no content is shown or loading is active
        long noContentFlags = dirtyFlags & 0x23020L;
        int noContentContainerVisibility;
        // A closed flow forces loading to true, so the container becomes 0 (View.VISIBLE); not
        // closed and not loading gives 8 (View.GONE). progressVisibility was already computed, so
        // this override changes only the container.
        if (noContentFlags != 0) {
            if (seatedFlowClosed) {
                loading = true;
            }
            if (noContentFlags != 0) {
                dirtyFlags |= loading ? 0x800000L : 0x400000L;
            }
            noContentContainerVisibility = loading ? 0 : 8;
        } else {
            noContentContainerVisibility = 0;
        }

        if ((dirtyFlags & 0x20030L) != 0) {
            // Each update below runs only when its mask overlaps the dirty bits, using the same
            // mask as the read that produced its value.
            this.pageHeaderBinding.setData(seatedFlowPageHeader);
        }
        if ((dirtyFlags & 0x20020L) != 0) {
            this.imageView.setVisibility(stepOneVisibility);
        }
        if ((dirtyFlags & 0x20060L) != 0) {
            // The image is loaded from the string returned by getTitle.
            ViewUtils2.loadImage(this.imageView, title);
        }
        if ((dirtyFlags & 0x20220L) != 0) {
            // Step visibility is applied to the root view of each included layout, not to the
            // binding itself.
            this.qaBinaryBinding.getRoot().setVisibility(seatedFlowStepOneVisibility);
        }
        if ((dirtyFlags & 0x20028L) != 0) {
            this.qaBinaryBinding.setItem(seatedFlowFooter);
        }
        if ((dirtyFlags & 0x20420L) != 0) {
            this.reasonBinding.getRoot().setVisibility(stepTwoVisibility);
        }
        if ((dirtyFlags & 0x20022L) != 0) {
            this.reasonBinding.setItem(seatedFlowReasons);
        }
        if ((dirtyFlags & 0x20820L) != 0) {
            this.confirmationBinding.getRoot().setVisibility(stepThreeVisibility);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
            this.confirmationBinding.setItem(seatedFlowReasonPopup);
        }
        if ((dirtyFlags & 0x200a0L) != 0) {
            this.actionButton.setOnClickListener(seatedFlowPrimaryListener);
        }
        if ((dirtyFlags & 0x20120L) != 0) {
            this.actionButton.setButtonText(subtitle);
        }
        if ((dirtyFlags & 0x23020L) != 0) {
            this.noContentContainer.setVisibility(noContentContainerVisibility);
        }
        if ((dirtyFlags & 0x21020L) != 0) {
            // isClosed decides what the no-content view shows.
            NoContentView.setContentVisible(this.noContentView, seatedFlowClosed);
        }
        if ((dirtyFlags & 0x24020L) != 0) {
            // getStep selects the no-content view type.
            this.noContentView.setNoContentViewType(step);
        }
        if ((dirtyFlags & 0x28020L) != 0) {
            this.noContentView.setOnRefreshListener(seatedFlowSecondaryListener);
        }
        if ((dirtyFlags & 0x22020L) != 0) {
            this.progressView.setVisibility(progressVisibility);
        }
        // Runs the included bindings after their data has been set above, so they show the new
        // items within this same pass.
        executeBindingsOn(pageHeaderBinding);
        executeBindingsOn(qaBinaryBinding);
        executeBindingsOn(reasonBinding);
        executeBindingsOn(confirmationBinding);
    }
}
