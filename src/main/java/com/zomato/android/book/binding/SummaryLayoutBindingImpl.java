/*
 * Binds a summary screen layout to a SummaryViewModel: it locates the layout's views and four
 * included sub-layouts, listens to the view model and the nested observables it exposes, and
 * pushes their values into the views. Changes arrive through onFieldChange, which sets bits in a
 * shared 64-bit dirty mask under the object lock. setSummaryViewModel and invalidateAll set
 * broader bits and request a rebind. executeBindings then snapshots and clears the mask, calls
 * only the getters whose bits are set, derives the empty and loading visibilities, writes the
 * views, and finally runs the included bindings. The included bindings share this binding's
 * lifecycle owner, invalidation and pending-work checks.
 */
package com.zomato.android.book.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zomato.android.book.BR;

/**
 * Mutable state is mDirtyFlags plus the summaryViewModel field of the base class. Every read or
 * write of the mask happens inside synchronized(this), so property callbacks on any thread can
 * mark work, while views are written only in executeBindings.
 */
public class SummaryLayoutBindingImpl extends SummaryBaseBinding  {

    /**
     * Describes the layouts included under a parent view: for each parent slot, the include tags,
     * the slots their bindings occupy and the layout resources to inflate.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to the slot where mapBindings should place
     * the found view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 31 to match the slot count passed to mapBindings, so slots 0 through 30 are valid.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // Slot 1 is the LinearLayout itemHeaderContainer. Its four includes land in slots 27 to
        // 30, which the private constructor hands to the base class as a page header binding, two
        // header-layout bindings and a card binding. The two item_header_layout entries are
        // separate instances, one per slot.
        sIncludes.setIncludes(1, 
            new String[] {"page_header_layout", "item_header_layout", "item_header_layout", "item_new_res_address"},
            new int[] {27, 28, 29, 30},
            new int[] {com.zomato.ui.android.R.layout.page_header_layout,
                    com.zomato.ui.android.R.layout.item_header_layout,
                    com.zomato.ui.android.R.layout.item_header_layout,
                    com.zomato.ui.android.R.layout.item_new_res_address});
        sViewsWithIds = new SparseIntArray();
        // The snippet view is located by its id alone and stored in slot 26, which the constructor
        // passes to the base class as a plain View.
        sViewsWithIds.put(com.zomato.android.book.R.id.snippet_type_13_0, 26);
    }
    // views
    private final android.widget.FrameLayout rootFrame;
    /**
     * Views kept only by this class, cast from their mapBindings slots in the private constructor.
     * Slots 0, 1 and 18 to 23 supply these eight views, each assigned once.
     */
    private final android.widget.LinearLayout itemHeaderContainer;
    private final com.zomato.ui.android.buttons.ZTextButton actionButton;
    private final com.zomato.ui.android.nitro.textViewNew.NitroTextView titleText;
    private final com.zomato.ui.android.nitro.textViewNew.NitroTextView subtitleText;
    private final android.widget.LinearLayout timelineContainer;
    private final com.makeramen.roundedimageview.RoundedImageView headerImage;
    private final android.widget.FrameLayout noContentContainer;

    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): headerVm
        flag 1 (0x2L): viewModel.sectionHeader
        flag 2 (0x4L): section
        flag 3 (0x8L): actionVm
        flag 4 (0x10L): viewModel.pageHeader
        flag 5 (0x20L): viewModel.footerHeader
        flag 6 (0x40L): viewModel.timer
        flag 7 (0x80L): viewModel.timelineItem
        flag 8 (0x100L): viewModel.secondTimelineItem
        flag 9 (0x200L): secondHeaderVm
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): viewModel.timelineItem.itemType
        flag 12 (0x1000L): viewModel.secondTimelineItem.itemType
        flag 13 (0x2000L): viewModel.titleVisibility
        flag 14 (0x4000L): viewModel.titleText
        flag 15 (0x8000L): viewModel.subtitleVisibility
        flag 16 (0x10000L): viewModel.subtitleText
        flag 17 (0x20000L): viewModel.bodyVisibility
        flag 18 (0x40000L): viewModel.bodyText
        flag 19 (0x80000L): viewModel.noteVisibility
        flag 20 (0x100000L): viewModel.noteText
        flag 21 (0x200000L): viewModel.priceVisibility
        flag 22 (0x400000L): viewModel.priceText
        flag 23 (0x800000L): viewModel.addressVisibility
        flag 24 (0x1000000L): viewModel.addressText
        flag 25 (0x2000000L): viewModel.footerVisibility
        flag 26 (0x4000000L): viewModel.footerText
        flag 27 (0x8000000L): viewModel.actionClickListener
        flag 28 (0x10000000L): viewModel.actionVisibility
        flag 29 (0x20000000L): viewModel.actionText
        flag 30 (0x40000000L): viewModel.headerTextVisibility
        flag 31 (0x80000000L): viewModel.subtitle
        flag 32 (0x100000000L): viewModel.headerImageVisibility
        flag 33 (0x200000000L): viewModel.headerImage
        flag 34 (0x400000000L): viewModel.showEmpty
        flag 35 (0x800000000L): viewModel.showLoader
        flag 36 (0x1000000000L): viewModel.noContentViewType
        flag 37 (0x2000000000L): viewModel.refreshListener
        flag 38 (0x4000000000L): invalidate all
        flag 39 (0x8000000000L): viewModel.showLoader false
        flag 40 (0x10000000000L): viewModel.showLoader true
        flag 41 (0x20000000000L): showEmpty or showLoader false
        flag 42 (0x40000000000L): showEmpty or showLoader true
        flag 43 (0x80000000000L): viewModel.showEmpty false (no content view)
        flag 44 (0x100000000000L): viewModel.showEmpty true (no content view)
        flag 45 (0x200000000000L): viewModel.showEmpty false (no content container)
        flag 46 (0x400000000000L): viewModel.showEmpty true (no content container)
     flag mapping end*/

    public SummaryLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Finds every bound view under root in one pass, using the include and id tables above,
        // and hands the resulting 31-slot array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Splits the slot array between the base class, which receives most views and the four
     * included bindings, and the eight fields declared here.
     */
    private SummaryLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of local observable ids, matching cases 0 to 10 in onFieldChange.
        // Each cast assumes the inflated layout puts that view type in that slot and throws
        // ClassCastException otherwise.
        super(bindingComponent, root, 11
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[4]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[6]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[8]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[16]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[10]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[12]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[14]
            , (com.zomato.ui.android.emptyStates.NoContentView) bindings[24]
            , (com.zomato.ui.android.progressView.ZProgressView) bindings[25]
            , (android.view.View) bindings[26]
            , (com.zomato.ui.android.binding.HeaderLayoutBinding) bindings[28]
            , (com.zomato.ui.android.binding.PageHeaderBinding) bindings[27]
            , (com.zomato.ui.android.binding.HeaderLayoutBinding) bindings[29]
            , (com.zomato.ui.android.binding.CardLayoutBinding) bindings[30]
            , (com.zomato.ui.android.nitro.timeline.BaseTimeLineItem) bindings[2]
            , (com.zomato.ui.android.nitro.timeline.BaseTimeLineItem) bindings[3]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[5]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[7]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[9]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[17]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[11]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[13]
            , (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[15]
            );
        // Tags on bound views are cleared once the views are mapped, so none keeps the marker used
        // to find it. The same is done for each view below.
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.detailView.setTag(null);
        this.footerView.setTag(null);
        this.noteView.setTag(null);
        this.actionView.setTag(null);
        this.helpView.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.itemHeaderContainer = (android.widget.LinearLayout) bindings[1];
        this.itemHeaderContainer.setTag(null);
        this.actionButton = (com.zomato.ui.android.buttons.ZTextButton) bindings[18];
        this.actionButton.setTag(null);
        this.titleText = (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[19];
        this.titleText.setTag(null);
        this.subtitleText = (com.zomato.ui.android.nitro.textViewNew.NitroTextView) bindings[20];
        this.subtitleText.setTag(null);
        this.timelineContainer = (android.widget.LinearLayout) bindings[21];
        this.timelineContainer.setTag(null);
        this.headerImage = (com.makeramen.roundedimageview.RoundedImageView) bindings[22];
        this.headerImage.setTag(null);
        this.noContentContainer = (android.widget.FrameLayout) bindings[23];
        this.noContentContainer.setTag(null);
        this.noContentView.setTag(null);
        this.progressView.setTag(null);
        this.firstTimelineItem.setTag(null);
        this.secondTimelineItem.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        this.timeView.setTag(null);
        this.addressView.setTag(null);
        this.priceView.setTag(null);
        this.guestCountView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the whole binding dirty so the first executeBindings fills every view. This
        // replaces the initial all-ones mask with the single invalidate-all bit.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs bit 38, dropping any narrower pending bits. That is enough because
     * every guard in executeBindings includes 0x4000000000L, so each view write runs on the next
     * pass. The included bindings are invalidated too, and then a single rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000000000L;
        }
        summaryHeader.invalidateAll();
        endTimeline.invalidateAll();
        startTimeline.invalidateAll();
        statusTimeline.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this mask has any bit set or any of the four included bindings has
     * work. The local mask is checked first, under the lock, before asking the children.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (summaryHeader.hasPendingBindings()) {
            return true;
        }
        if (endTimeline.hasPendingBindings()) {
            return true;
        }
        if (startTimeline.hasPendingBindings()) {
            return true;
        }
        if (statusTimeline.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. Any other id returns false, so the caller knows the layout
     * has no such variable. A value of the wrong type for viewModel throws ClassCastException from
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setSummaryViewModel((com.zomato.android.book.nitro.summary.viewmodel.SummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(10, ...) moves the property listener from the previous view model to this
     * one, so its later notifications reach onChangeSummaryVm. Setting bit 10 dirties every getter
     * read, since each view-model guard contains 0x400L. A null view model is allowed:
     * executeBindings then keeps its defaults, so text becomes null, int visibilities stay 0
     * (View.VISIBLE), and the loader, the empty view and their container become GONE.
     */
    @Override
    public void setSummaryViewModel(com.zomato.android.book.nitro.summary.viewmodel.SummaryViewModel ViewModel) {
        updateRegistration(10, ViewModel);
        this.summaryViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding that its viewModel property changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the lifecycle owner on to each included binding so they observe with the same owner
     * as this one.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        summaryHeader.setLifecycleOwner(lifecycleOwner);
        endTimeline.setLifecycleOwner(lifecycleOwner);
        startTimeline.setLifecycleOwner(lifecycleOwner);
        statusTimeline.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from a registered observable to the handler for its local id. The ids match
     * the updateRegistration calls, for example 7 for the first timeline item and 10 for the view
     * model. A true result means a dirty bit was set, which leads the base class to request a
     * rebind; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderVm((com.zomato.ui.android.binding.HeaderLayoutBinding) object, fieldId);
            case 1 :
                return onChangeSectionHeader((com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel) object, fieldId);
            case 2 :
                return onChangeSection((com.zomato.ui.android.binding.PageHeaderBinding) object, fieldId);
            case 3 :
                return onChangeActionVm((com.zomato.ui.android.binding.CardLayoutBinding) object, fieldId);
            case 4 :
                return onChangePageHeader((com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel) object, fieldId);
            case 5 :
                return onChangeSecondSection((com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel) object, fieldId);
            case 6 :
                return onChangeSummaryItem((com.zomato.android.book.nitro.summary.viewmodel.TimerViewModel) object, fieldId);
            case 7 :
                return onChangeTimelineItem((com.zomato.ui.android.nitro.timeline.data.TimeLineItemViewModel) object, fieldId);
            case 8 :
                return onChangeSecondTimelineItem((com.zomato.ui.android.nitro.timeline.data.TimeLineItemViewModel) object, fieldId);
            case 9 :
                return onChangeSecondHeaderVm((com.zomato.ui.android.binding.HeaderLayoutBinding) object, fieldId);
            case 10 :
                return onChangeSummaryVm((com.zomato.android.book.nitro.summary.viewmodel.SummaryViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * This handler and the other single-flag handlers below react only to BR._all, meaning the
     * whole object changed, and set their one bit from the flag table. Any other property id is
     * ignored and returns false.
     */
    private boolean onChangeHeaderVm(com.zomato.ui.android.binding.HeaderLayoutBinding HeaderVm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSectionHeader(com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel SectionHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSection(com.zomato.ui.android.binding.PageHeaderBinding Section, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionVm(com.zomato.ui.android.binding.CardLayoutBinding ActionVm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageHeader(com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel PageHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondSection(com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel SecondSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryItem(com.zomato.android.book.nitro.summary.viewmodel.TimerViewModel SummaryItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Besides a full change, an itemType change sets bit 11 (0x800L). Bit 11 is in the guard for
     * bindData (0xc80L) but not in the guard for setTimeLineVM (0x480L), so a type change rebinds
     * the item's data without passing the view model again.
     */
    private boolean onChangeTimelineItem(com.zomato.ui.android.nitro.timeline.data.TimeLineItemViewModel TimelineItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.itemType) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same split as the first timeline item, using bit 8 for the whole item and bit 12 (0x1000L)
     * for its itemType.
     */
    private boolean onChangeSecondTimelineItem(com.zomato.ui.android.nitro.timeline.data.TimeLineItemViewModel SecondTimelineItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.itemType) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondHeaderVm(com.zomato.ui.android.binding.HeaderLayoutBinding SecondHeaderVm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each property id of the view model to its dirty bit. A full change sets bit 10, which
     * every view-model guard includes, so every getter is called again.
     */
    private boolean onChangeSummaryVm(com.zomato.android.book.nitro.summary.viewmodel.SummaryViewModel SummaryVm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.pageHeader) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.timelineItem) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.secondTimelineItem) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.footerHeader) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.titleVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.titleText) {
            // Text properties set their own bit and the matching visibility bit. 0x6000L is bits
            // 13 and 14, so a new title also recomputes the title visibility that executeBindings
            // reads from getTitleLength. The later text cases follow the same pairing, for example
            // 0x18000L for the subtitle text.
            synchronized(this) {
                    mDirtyFlags |= 0x6000L;
            }
            return true;
        }
        else if (fieldId == BR.subtitleVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.subtitleText) {
            synchronized(this) {
                    mDirtyFlags |= 0x18000L;
            }
            return true;
        }
        else if (fieldId == BR.bodyText) {
            synchronized(this) {
                    mDirtyFlags |= 0x60000L;
            }
            return true;
        }
        else if (fieldId == BR.bodyVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.noteVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.noteText) {
            synchronized(this) {
                    mDirtyFlags |= 0x180000L;
            }
            return true;
        }
        else if (fieldId == BR.priceText) {
            synchronized(this) {
                    mDirtyFlags |= 0x600000L;
            }
            return true;
        }
        else if (fieldId == BR.priceVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.addressVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == BR.addressText) {
            synchronized(this) {
                    mDirtyFlags |= 0x1800000L;
            }
            return true;
        }
        else if (fieldId == BR.footerVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == BR.footerText) {
            synchronized(this) {
                    mDirtyFlags |= 0x6000000L;
            }
            return true;
        }
        else if (fieldId == BR.actionClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == BR.actionVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == BR.actionText) {
            synchronized(this) {
                    mDirtyFlags |= 0x30000000L;
            }
            return true;
        }
        else if (fieldId == BR.sectionHeader) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.timer) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.headerTextVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == BR.subtitle) {
            synchronized(this) {
                    // 0xc0000000L is bits 30 and 31, so a subtitle change also refreshes the
                    // header-text visibility that executeBindings takes from getSubtitleLength.
                    mDirtyFlags |= 0xc0000000L;
            }
            return true;
        }
        else if (fieldId == BR.headerImage) {
            synchronized(this) {
                    // 0x300000000L is bits 32 and 33, so a header image change also recomputes the
                    // visibility that executeBindings writes to timelineContainer.
                    mDirtyFlags |= 0x300000000L;
            }
            return true;
        }
        else if (fieldId == BR.headerImageVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == BR.showEmpty) {
            synchronized(this) {
                    // showEmpty and showLoader each set one bit. executeBindings combines them, so
                    // both bits appear in the guard 0x4c00000400L for the no-content container.
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == BR.showLoader) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        else if (fieldId == BR.noContentViewType) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        else if (fieldId == BR.refreshListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the whole binding in one pass: it snapshots the dirty mask, calls only the getters
     * whose bits are set, derives the empty and loading visibilities, writes the views, and lastly
     * runs the included bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a change that arrives while views are
        // being written sets a fresh bit for the next pass instead of being lost. After this, only
        // the local copy is extended with the branch bits 39 and up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every getter in this pass uses the same object, even if
        // setSummaryViewModel runs meanwhile.
        com.zomato.android.book.nitro.summary.viewmodel.SummaryViewModel viewModel = this.summaryViewModel;
        // These defaults are what reach the views when viewModel is null: null for text and
        // listeners, 0 (View.VISIBLE) for int visibilities, and false for the loader and empty
        // flags.
        android.view.View.OnClickListener viewModelRefreshListener = null;
        boolean viewModelShowLoader = false;
        int viewModelShowLoaderVisibility = 0;
        com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel viewModelSectionHeader = null;
        java.lang.String viewModelNoteText = null;
        int viewModelAddressVisibility = 0;
        int viewModelNoContentViewType = 0;
        int viewModelPriceVisibility = 0;
        int viewModelHeaderImageVisibility = 0;
        int viewModelNoteVisibility = 0;
        com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel viewModelPageHeader = null;
        com.zomato.ui.android.nitro.section.viewmodel.SectionHeaderViewModel viewModelFooterHeader = null;
        com.zomato.android.book.nitro.summary.viewmodel.TimerViewModel viewModelTimer = null;
        java.lang.String viewModelFooterText = null;
        int viewModelHeaderTextVisibility = 0;
        java.lang.String viewModelAddressText = null;
        int viewModelBodyVisibility = 0;
        java.lang.String viewModelTitleText = null;
        java.lang.String viewModelActionText = null;
        java.lang.String viewModelSubtitle = null;
        com.zomato.ui.android.nitro.timeline.data.TimeLineItemViewModel viewModelTimelineItem = null;
        com.zomato.ui.android.nitro.timeline.data.TimeLineItemData viewModelTimelineItemData = null;
        java.lang.String viewModelPriceText = null;
        int viewModelTitleVisibility = 0;
        java.lang.String viewModelSubtitleText = null;
        boolean viewModelShowEmpty = false;
        int viewModelShowEmptyVisibility = 0;
        com.zomato.ui.android.nitro.timeline.data.TimeLineItemViewModel viewModelSecondTimelineItem = null;
        com.zomato.ui.android.nitro.timeline.data.TimeLineItemData viewModelSecondTimelineItemData = null;
        int viewModelActionVisibility = 0;
        int viewModelSubtitleVisibility = 0;
        android.view.View.OnClickListener viewModelActionClickListener = null;
        int viewModelFooterVisibility = 0;
        java.lang.String viewModelHeaderImage = null;
        java.lang.String viewModelBodyText = null;
        boolean viewModelShowEmptyOrShowLoader = false;
        int noContentContainerVisibility = 0;

        // 0x7ffffffdf2L covers bits 1, 4 to 8 and 10 to 38 but not bits 0, 2, 3 and 9, the flags
        // of the included bindings, which no getter below depends on. When only those bits are
        // dirty, every read is skipped.
        if ((dirtyFlags & 0x7ffffffdf2L) != 0) {


            // Each read is guarded by invalidate-all (bit 38), the view model (bit 10) and the
            // property's own bit, here bit 37 for the refresh listener. The same
            // getPrimaryClickListener getter also supplies the action button's listener further
            // down.
            if (((dirtyFlags & 0x6000000400L) != 0) && (viewModel != null)) {
                // read viewModel.refreshListener
                viewModelRefreshListener = viewModel.getPrimaryClickListener();
            }
            // showLoader feeds two outputs: the progress view visibility set here and the combined
            // container flag computed after the main block.
            if ((dirtyFlags & 0x4800000400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showLoader
                    viewModelShowLoader = viewModel.getShowLoader();
                }
                if (viewModelShowLoader) {
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
                // The loader flag maps directly: true gives VISIBLE and false gives GONE.
                viewModelShowLoaderVisibility = ((viewModelShowLoader) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A nested observable such as the section header is read again when its parent or the
            // object itself changes (0x402L). updateRegistration(1, ...) then moves the listener
            // to the new object; when viewModel is null it receives null and the old registration
            // is removed.
            if ((dirtyFlags & 0x4000000402L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sectionHeader
                    viewModelSectionHeader = viewModel.getListSnippet();
                }
                updateRegistration(1, viewModelSectionHeader);
            }
            // Plain values are read only when the view model is non-null. Otherwise the local
            // keeps its default, and that default is then written to the view.
            if (((dirtyFlags & 0x4000100400L) != 0) && (viewModel != null)) {
                // read viewModel.noteText
                viewModelNoteText = viewModel.getNoteText();
            }
            if (((dirtyFlags & 0x4000800400L) != 0) && (viewModel != null)) {
                // read viewModel.addressVisibility
                viewModelAddressVisibility = viewModel.getAddressVisibility();
            }
            if (((dirtyFlags & 0x5000000400L) != 0) && (viewModel != null)) {
                // read viewModel.noContentViewType
                viewModelNoContentViewType = viewModel.getNoContentViewType();
            }
            if (((dirtyFlags & 0x4000200400L) != 0) && (viewModel != null)) {
                // read viewModel.priceVisibility
                viewModelPriceVisibility = viewModel.getPriceVisibility();
            }
            if (((dirtyFlags & 0x4100000400L) != 0) && (viewModel != null)) {
                // read viewModel.headerImageVisibility
                viewModelHeaderImageVisibility = viewModel.getHeaderImageVisibility();
            }
            if (((dirtyFlags & 0x4000080400L) != 0) && (viewModel != null)) {
                // read viewModel.noteVisibility
                viewModelNoteVisibility = viewModel.getNoteVisibility();
            }
            // Slots 4, 5 and 6 are registered the same way, so a change inside the page header,
            // footer header or timer reaches onFieldChange with that id.
            if ((dirtyFlags & 0x4000000410L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pageHeader
                    viewModelPageHeader = viewModel.getPageHeader();
                }
                updateRegistration(4, viewModelPageHeader);
            }
            if ((dirtyFlags & 0x4000000420L) != 0) {
                if (viewModel != null) {
                    // read viewModel.footerHeader
                    viewModelFooterHeader = viewModel.getFooterItems();
                }
                updateRegistration(5, viewModelFooterHeader);
            }
            if ((dirtyFlags & 0x4000000440L) != 0) {
                if (viewModel != null) {
                    // read viewModel.timer
                    viewModelTimer = viewModel.getCountdown();
                }
                updateRegistration(6, viewModelTimer);
            }
            if (((dirtyFlags & 0x4004000400L) != 0) && (viewModel != null)) {
                // read viewModel.footerText
                viewModelFooterText = viewModel.getFooterText();
            }
            // Header-text visibility and subtitle visibility both come from getSubtitleLength, and
            // both subtitle strings come from getSubtitle, so these views change together.
            if (((dirtyFlags & 0x4040000400L) != 0) && (viewModel != null)) {
                // read viewModel.headerTextVisibility
                viewModelHeaderTextVisibility = viewModel.getSubtitleLength();
            }
            if (((dirtyFlags & 0x4001000400L) != 0) && (viewModel != null)) {
                // read viewModel.addressText
                viewModelAddressText = viewModel.getAddressText();
            }
            if (((dirtyFlags & 0x4000020400L) != 0) && (viewModel != null)) {
                // read viewModel.bodyVisibility
                viewModelBodyVisibility = viewModel.getSecondaryTextLength();
            }
            if (((dirtyFlags & 0x4000004400L) != 0) && (viewModel != null)) {
                // read viewModel.titleText
                viewModelTitleText = viewModel.getTitle();
            }
            if (((dirtyFlags & 0x4020000400L) != 0) && (viewModel != null)) {
                // read viewModel.actionText
                viewModelActionText = viewModel.getButtonText();
            }
            if (((dirtyFlags & 0x4080000400L) != 0) && (viewModel != null)) {
                // read viewModel.subtitle
                viewModelSubtitle = viewModel.getSubtitle();
            }
            // 0xc80L adds bit 11 so that an itemType change extracts the item data again.
            // getTimeLineItem is called only on a non-null item; otherwise the data stays null and
            // bindData receives null.
            if ((dirtyFlags & 0x4000000c80L) != 0) {
                if (viewModel != null) {
                    // read viewModel.timelineItem
                    viewModelTimelineItem = viewModel.getTimeline();
                }
                updateRegistration(7, viewModelTimelineItem);
                if (viewModelTimelineItem != null) {
                    viewModelTimelineItemData = viewModelTimelineItem.getTimeLineItem();
                }
            }
            if (((dirtyFlags & 0x4000400400L) != 0) && (viewModel != null)) {
                // read viewModel.priceText
                viewModelPriceText = viewModel.getPriceText();
            }
            if (((dirtyFlags & 0x4000002400L) != 0) && (viewModel != null)) {
                // read viewModel.titleVisibility
                viewModelTitleVisibility = viewModel.getTitleLength();
            }
            if (((dirtyFlags & 0x4000010400L) != 0) && (viewModel != null)) {
                // read viewModel.subtitleText
                viewModelSubtitleText = viewModel.getSubtitle();
            }
            // showEmpty is read when showEmpty, showLoader, the view model or everything changed,
            // because the container visibility below needs it even when only the loader flag
            // moved.
            if ((dirtyFlags & 0x4c00000400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showEmpty
                    viewModelShowEmpty = viewModel.getShowEmpty();
                }
                if ((dirtyFlags & 0x4400000400L) != 0) {
                    if (viewModelShowEmpty) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                // When showEmpty is false, bit 45 (0x200000000000L) is set so the block after this
                // one reads showLoader again. The earlier read runs only for loader, view-model or
                // invalidate-all bits, so a change to showEmpty alone would otherwise leave the
                // loader at its default false.
                if (viewModelShowEmpty) {
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
                // The no-content view's own visibility depends on showEmpty alone, so it is
                // computed only when the loader bit is not the only reason this block ran.
                if ((dirtyFlags & 0x4400000400L) != 0) {
                    viewModelShowEmptyVisibility = ((viewModelShowEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // 0x1500L combines bits 8, 10 and 12 for the second timeline item, mirroring the
            // first.
            if ((dirtyFlags & 0x4000001500L) != 0) {
                if (viewModel != null) {
                    // read viewModel.secondTimelineItem
                    viewModelSecondTimelineItem = viewModel.getSummaryTimeline();
                }
                updateRegistration(8, viewModelSecondTimelineItem);
                if (viewModelSecondTimelineItem != null) {
                    viewModelSecondTimelineItemData = viewModelSecondTimelineItem.getTimeLineItem();
                }
            }
            if (((dirtyFlags & 0x4010000400L) != 0) && (viewModel != null)) {
                // read viewModel.actionVisibility
                viewModelActionVisibility = viewModel.getButtonTextLength();
            }
            if (((dirtyFlags & 0x4000008400L) != 0) && (viewModel != null)) {
                // read viewModel.subtitleVisibility
                viewModelSubtitleVisibility = viewModel.getSubtitleLength();
            }
            if (((dirtyFlags & 0x4008000400L) != 0) && (viewModel != null)) {
                // read viewModel.actionClickListener
                viewModelActionClickListener = viewModel.getPrimaryClickListener();
            }
            if (((dirtyFlags & 0x4002000400L) != 0) && (viewModel != null)) {
                // read viewModel.footerVisibility
                viewModelFooterVisibility = viewModel.getFooterTextLength();
            }
            if (((dirtyFlags & 0x4200000400L) != 0) && (viewModel != null)) {
                // read viewModel.headerImage
                viewModelHeaderImage = viewModel.getPriceText();
            }
            if (((dirtyFlags & 0x4000040400L) != 0) && (viewModel != null)) {
                // read viewModel.bodyText
                viewModelBodyText = viewModel.getSecondaryText();
            }
        }
        // showLoader is only needed here when showEmpty is false
        if ((dirtyFlags & 0x200000000000L) != 0) {

                // Example: showEmpty changes to false while the loader is on. The earlier read was
                // skipped because bit 35 was clear, so this read fetches true and the container
                // stays VISIBLE. When showEmpty is true the combined flag is already true and the
                // loader value does not matter.
                if (viewModel != null) {
                    // read viewModel.showLoader
                    viewModelShowLoader = viewModel.getShowLoader();
                }
                if ((dirtyFlags & 0x4800000400L) != 0) {
                    if (viewModelShowLoader) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
        }
        // The container is shown when either state is on, and a true showEmpty decides it without
        // the loader. For example, showEmpty false with showLoader true leaves the container
        // VISIBLE, the no-content view GONE and the progress view VISIBLE; both false gives GONE
        // for all three.
        if (((dirtyFlags & 0x4c00000400L) != 0)) {
            viewModelShowEmptyOrShowLoader = ((viewModelShowEmpty) ? (true) : (viewModelShowLoader));
            if (viewModelShowEmptyOrShowLoader) {
                dirtyFlags |= 0x40000000000L;
            } else {
                dirtyFlags |= 0x20000000000L;
            }
            noContentContainerVisibility = ((viewModelShowEmptyOrShowLoader) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Each write uses the same mask as the read that produced its value, so a view is touched
        // only when its source may have changed. Here two views share one visibility value, and
        // the pairs that follow work the same way.
        if (((dirtyFlags & 0x4000002400L) != 0)) {
            this.labelView.setVisibility(viewModelTitleVisibility);
            this.titleView.setVisibility(viewModelTitleVisibility);
        }
        if (((dirtyFlags & 0x4000008400L) != 0)) {
            this.valueView.setVisibility(viewModelSubtitleVisibility);
            this.subtitleView.setVisibility(viewModelSubtitleVisibility);
        }
        if (((dirtyFlags & 0x4000020400L) != 0)) {
            this.detailView.setVisibility(viewModelBodyVisibility);
            this.dateView.setVisibility(viewModelBodyVisibility);
        }
        if (((dirtyFlags & 0x4002000400L) != 0)) {
            this.footerView.setVisibility(viewModelFooterVisibility);
            this.timeView.setVisibility(viewModelFooterVisibility);
        }
        if (((dirtyFlags & 0x4000080400L) != 0)) {
            this.noteView.setVisibility(viewModelNoteVisibility);
            this.addressView.setVisibility(viewModelNoteVisibility);
        }
        if (((dirtyFlags & 0x4000200400L) != 0)) {
            this.actionView.setVisibility(viewModelPriceVisibility);
            this.priceView.setVisibility(viewModelPriceVisibility);
        }
        if (((dirtyFlags & 0x4000800400L) != 0)) {
            this.helpView.setVisibility(viewModelAddressVisibility);
            this.guestCountView.setVisibility(viewModelAddressVisibility);
        }
        // The action button gets its listener, visibility and text through three separate bits
        // (27, 28 and 29), so each can change without resetting the others.
        if (((dirtyFlags & 0x4008000400L) != 0)) {
            this.actionButton.setOnClickListener(viewModelActionClickListener);
        }
        if (((dirtyFlags & 0x4010000400L) != 0)) {
            this.actionButton.setVisibility(viewModelActionVisibility);
        }
        if (((dirtyFlags & 0x4020000400L) != 0)) {
            this.actionButton.setButtonText(viewModelActionText);
        }
        if (((dirtyFlags & 0x4040000400L) != 0)) {
            this.titleText.setVisibility(viewModelHeaderTextVisibility);
            this.subtitleText.setVisibility(viewModelHeaderTextVisibility);
        }
        // TextViewBindingAdapter.setText leaves the view alone when the new text matches the
        // current text, so unchanged strings cause no update.
        if (((dirtyFlags & 0x4080000400L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        if (((dirtyFlags & 0x4100000400L) != 0)) {
            this.timelineContainer.setVisibility(viewModelHeaderImageVisibility);
        }
        if (((dirtyFlags & 0x4200000400L) != 0)) {
            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.headerImage, viewModelHeaderImage);
        }
        // The container and its two children are written separately. The container follows the
        // combined flag, the no-content view follows showEmpty, and the progress view follows
        // showLoader.
        if (((dirtyFlags & 0x4c00000400L) != 0)) {
            this.noContentContainer.setVisibility(noContentContainerVisibility);
        }
        if (((dirtyFlags & 0x4400000400L) != 0)) {
            this.noContentView.setVisibility(viewModelShowEmptyVisibility);
        }
        // The no-content type and refresh listener have their own bits (36 and 37), so the
        // no-content view is reconfigured only when they, the view model or everything changed.
        if (((dirtyFlags & 0x5000000400L) != 0)) {
            this.noContentView.setNoContentViewType(viewModelNoContentViewType);
        }
        if (((dirtyFlags & 0x6000000400L) != 0)) {
            this.noContentView.setOnRefreshListener(viewModelRefreshListener);
        }
        if (((dirtyFlags & 0x4800000400L) != 0)) {
            this.progressView.setVisibility(viewModelShowLoaderVisibility);
        }
        // The view models for the included layouts are set here, before executeBindingsOn at the
        // end, so those bindings see the new values in the same pass.
        if (((dirtyFlags & 0x4000000420L) != 0)) {
            this.endTimeline.setItem(viewModelFooterHeader);
        }
        if (((dirtyFlags & 0x4000000410L) != 0)) {
            this.summaryHeader.setData(viewModelPageHeader);
        }
        if (((dirtyFlags & 0x4000000402L) != 0)) {
            this.startTimeline.setItem(viewModelSectionHeader);
        }
        if (((dirtyFlags & 0x4000000440L) != 0)) {
            this.statusTimeline.setData(viewModelTimer);
        }
        // bindData runs on either an item change or an itemType change (0xc80L), while
        // setTimeLineVM runs only when the item object itself may differ (0x480L).
        if (((dirtyFlags & 0x4000000c80L) != 0)) {
            this.firstTimelineItem.bindData(viewModelTimelineItemData);
        }
        if (((dirtyFlags & 0x4000000480L) != 0)) {
            this.firstTimelineItem.setTimeLineVM(viewModelTimelineItem);
        }
        if (((dirtyFlags & 0x4000001500L) != 0)) {
            this.secondTimelineItem.bindData(viewModelSecondTimelineItemData);
        }
        if (((dirtyFlags & 0x4000000500L) != 0)) {
            this.secondTimelineItem.setTimeLineVM(viewModelSecondTimelineItem);
        }
        // These text writes follow the visibility writes above. When viewModel is null, each of
        // these views receives null text.
        if (((dirtyFlags & 0x4000004400L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleText);
        }
        if (((dirtyFlags & 0x4000010400L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleText);
        }
        if (((dirtyFlags & 0x4000040400L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, viewModelBodyText);
        }
        if (((dirtyFlags & 0x4004000400L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, viewModelFooterText);
        }
        if (((dirtyFlags & 0x4000100400L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, viewModelNoteText);
        }
        if (((dirtyFlags & 0x4000400400L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, viewModelPriceText);
        }
        if (((dirtyFlags & 0x4001000400L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guestCountView, viewModelAddressText);
        }
        // The included bindings run last, so they bind with the items and data that were set on
        // them earlier in this pass.
        executeBindingsOn(summaryHeader);
        executeBindingsOn(endTimeline);
        executeBindingsOn(startTimeline);
        executeBindingsOn(statusTimeline);
    }
}
