/*
 * Binds a RateBookingViewModel2 to a rate-booking layout and keeps the views in step with the
 * model. Changes to the model and its child models arrive through onFieldChange, which ORs bits
 * into mDirtyFlags under a lock. setRateBooking and invalidateAll also set bits and then ask for a
 * rebind. executeBindings takes and clears those bits, calls only the model getters whose mask
 * matches, and writes the results to plain views and to four included bindings. It then runs the
 * included bindings' own passes. Child models found during a pass are registered again, so their
 * later changes come back through the same flag path.
 */
package com.zomato.android.book.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zomato.android.book.BR;
import com.zomato.android.book.nitro.ratebooking.RateBookingViewModel2;
import com.zomato.ui.android.R;
import com.zomato.ui.android.binding.DualButtonBinding;
import com.zomato.ui.android.binding.FormButtonBinding;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.binding.ResponseItemBinding;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.nitro.checkboxgroup.CheckboxGroupViewModel;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.textinput.TextInputViewModel;
import com.zomato.ui.android.nitro.viewmodel.YesNoViewModel;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;

public class RateBookingBindingImpl extends RateBookingBinding  {

    /**
     * Describes the four layouts included inside the view at binding index 2, and the slots 9 to
     * 12 where their bindings land in the array that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are thirteen slots, matching the 13 passed to mapBindings. Indexes 0 to 8 hold
        // plain views and indexes 9 to 12 hold included bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(2,
                        new String[] {"page_header_layout", "item_qa_binary", "item_rating", "item_response"},
                        new int[] {9, 10, 11, 12},
                        new int[] {R.layout.page_header_layout, R.layout.item_qa_binary, R.layout.item_rating, R.layout.item_response});
        // Null because no extra views are mapped by id; every view is found by its binding index.
        sViewsWithIds = null;
    }
    // views
    private final FrameLayout contentFrame;
    private final ZImageView headerImage;
    private final LinearLayout actionsLayout;
    private final DualButtonBinding qaBinaryBinding;
    private final FormButtonBinding ratingBinding;
    private final ResponseItemBinding responseBinding;
    private final ZTextButton submitButton;
    private final NitroZSeparator separator;
    private final ZUKButton continueButton;
    private final FrameLayout bottomFrame;
    // dirty flags
    private long mDirtyFlags = -1L;

    public RateBookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 13-slot array, which the private constructor then
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RateBookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six local fields match registration ids 0 to 5, which onFieldChange dispatches.
        // Slots 9, 7 and 8 go to the base class's header, empty-state and progress fields.
        super(bindingComponent, root, 6
            , (PageHeaderBinding) bindings[9]
            , (NoContentView) bindings[7]
            , (ZProgressView) bindings[8]
            );
        this.contentFrame = (FrameLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to find the view, after the
        // reference has been stored.
        this.contentFrame.setTag(null);
        this.headerImage = (ZImageView) bindings[1];
        this.headerImage.setTag(null);
        this.actionsLayout = (LinearLayout) bindings[2];
        this.actionsLayout.setTag(null);
        this.qaBinaryBinding = (DualButtonBinding) bindings[10];
        // Contained bindings are invalidated, given the lifecycle owner and executed by this
        // binding, in invalidateAll, setLifecycleOwner and executeBindings.
        setContainedBinding(this.qaBinaryBinding);
        this.ratingBinding = (FormButtonBinding) bindings[11];
        setContainedBinding(this.ratingBinding);
        this.responseBinding = (ResponseItemBinding) bindings[12];
        setContainedBinding(this.responseBinding);
        this.submitButton = (ZTextButton) bindings[3];
        this.submitButton.setTag(null);
        this.separator = (NitroZSeparator) bindings[4];
        this.separator.setTag(null);
        this.continueButton = (ZUKButton) bindings[5];
        this.continueButton.setTag(null);
        this.bottomFrame = (FrameLayout) bindings[6];
        this.bottomFrame.setTag(null);
        // noContentView and progressView were stored by the base class, so only their tags are
        // cleared here.
        this.noContentView.setTag(null);
        this.progressView.setTag(null);
        // Tags the root with this binding, then forces a full first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200000 is part of every read mask and every write mask in executeBindings.
                // This single bit therefore makes the next pass call every model getter again and
                // rewrite every view.
                mDirtyFlags = 0x200000L;
        }
        pageHeaderBinding.invalidateAll();
        qaBinaryBinding.invalidateAll();
        ratingBinding.invalidateAll();
        responseBinding.invalidateAll();
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first and then each included binding, so a change
            // that is pending only in a child still reports true.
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
        if (ratingBinding.hasPendingBindings()) {
            return true;
        }
        if (responseBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the rateBooking variable is accepted. Any other id leaves state untouched and
        // returns false, so the caller can tell it was not handled. A value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.rateBooking == variableId) {
            setRateBooking((RateBookingViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRateBooking(RateBookingViewModel2 RateBooking) {
        // Moves the field-5 listener from the previous model to this one, so its property changes
        // reach onRateBookingChanged.
        updateRegistration(5, RateBooking);
        this.mRateBooking = RateBooking;
        synchronized(this) {
            // Bit 0x20 is in every mask of executeBindings, so a new model refreshes all views.
            // With a null model every getter is skipped and the locals keep their defaults of
            // null, false and 0, and 0 is View.VISIBLE.
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that its rateBooking variable changed, then asks for a
        // rebind that will use the bits just set.
        notifyPropertyChanged(BR.rateBooking);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to each included binding too, so their observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        pageHeaderBinding.setLifecycleOwner(lifecycleOwner);
        qaBinaryBinding.setLifecycleOwner(lifecycleOwner);
        ratingBinding.setLifecycleOwner(lifecycleOwner);
        responseBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 1 to 4 are the child models
        // registered in executeBindings and 5 is the screen model. Returning true marks the
        // binding as needing a rebind. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onPageHeaderChanged((PageHeaderBinding) object, fieldId);
            case 1 :
                return onTextInputChanged((TextInputViewModel) object, fieldId);
            case 2 :
                return onQaBinaryChanged((YesNoViewModel) object, fieldId);
            case 3 :
                return onCheckboxGroupChanged((CheckboxGroupViewModel) object, fieldId);
            case 4 :
                return onPageHeaderDataChanged((PageHeaderViewModel) object, fieldId);
            case 5 :
                return onRateBookingChanged((RateBookingViewModel2) object, fieldId);
        }
        return false;
    }
    private boolean onPageHeaderChanged(PageHeaderBinding pageHeaderBinding, int fieldId) {
        // For this source and the child-model handlers below, only a whole-object change (BR._all)
        // is tracked. A change to one property returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextInputChanged(TextInputViewModel textInputViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onQaBinaryChanged(YesNoViewModel yesNoViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCheckboxGroupChanged(CheckboxGroupViewModel checkboxGroupViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onPageHeaderDataChanged(PageHeaderViewModel pageHeaderViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onRateBookingChanged(RateBookingViewModel2 rateBooking, int fieldId) {
        // A whole-model change sets 0x20, the bit every mask in executeBindings contains, so it
        // rebinds everything, the same as setRateBooking.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Each property id below ORs its own bits into mDirtyFlags. In executeBindings those bits
        // match masks that decide which getters are called and which views are written. An id not
        // listed returns false.
        if (fieldId == BR.loading) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.submitted) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.step) {
            synchronized(this) {
                    // 0x5c80 is the five bits 0x80, 0x400, 0x800, 0x1000 and 0x4000. They match
                    // the masks for hiddenIfStep1, introVisibility, step1Visibility,
                    // step2Visibility and submitButtonVisibility. So a step change rewrites the
                    // visibility of the header, submitButton, separator, the qa binary, rating and
                    // response roots, and continueButton.
                    mDirtyFlags |= 0x5c80L;
            }
            return true;
        }
        else if (fieldId == BR.pageHeader) {
            synchronized(this) {
                    // This is the same bit that a change inside the page header model sets through
                    // onPageHeaderDataChanged. Either path calls getPageHeader again and then
                    // setData on the header.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.subtitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.ratingItem) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.visitSection) {
            synchronized(this) {
                    // This is the same bit 0x4 that onQaBinaryChanged sets. Either path calls
                    // getVisitSection again and sets the qa binary item again.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.nextClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.feedbackGroup) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.primaryClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.checkboxGroup) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.submitEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.state) {
            synchronized(this) {
                    // 0x14000 is two bits. 0x4000 refreshes continueButton's visibility. 0x10000
                    // falls in masks 0x230020 and 0x210020, so submitted is read again and the
                    // visibility of bottomFrame and the noContentView content is rewritten.
                    mDirtyFlags |= 0x14000L;
            }
            return true;
        }
        else if (fieldId == BR.introVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.step1Visibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x24000L;
            }
            return true;
        }
        else if (fieldId == BR.submitClickListener) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.step2Visibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.step0Visibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the bits and clears them under the lock. A change that arrives
            // while views are being written then sets fresh bits for the next pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each write block below uses the same mask as the read that fills its value. A view is
        // therefore written only with a value read in this pass or, for a null model, the local's
        // default.
        android.view.View.OnClickListener rateBookingNextClickListener = null;
        boolean rateBookingSubmitted = false;
        int rateBookingStep2Visibility = 0;
        int rateBookingHiddenIfStep1 = 0;
        TextInputViewModel rateBookingRatingItem = null;
        int rateBookingSubmitButtonVisibility = 0;
        // Read once, so every getter in this pass uses the same model even if setRateBooking runs
        // meanwhile.
        com.zomato.android.book.nitro.ratebooking.RateBookingViewModel2 rateBooking = mRateBooking;
        android.view.View.OnClickListener rateBookingSubmitClickListener = null;
        boolean rateBookingLoading = false;
        int rateBookingStep1Visibility = 0;
        CheckboxGroupViewModel rateBookingFeedbackGroup = null;
        java.lang.String rateBookingTitle = null;
        java.lang.String rateBookingSubtitle = null;
        int rateBookingState = 0;
        int rateBookingIntroVisibility = 0;
        YesNoViewModel rateBookingVisitSection = null;
        android.view.View.OnClickListener rateBookingPrimaryClickListener = null;
        PageHeaderViewModel rateBookingPageHeader = null;
        int rateBookingLoadingViewVISIBLEViewGONE = 0;
        boolean rateBookingSubmitEnabled = false;
        int rateBookingStep0Visibility = 0;
        boolean rateBookingSubmittedOrLoading = false;
        int rateBookingSubmittedOrLoadingViewVISIBLEViewGONE = 0;

        // Every bit except 0x1 lies in this mask, so a pass started only by the included
        // page-header binding skips all model reads.
        if ((dirtyFlags & 0x3ffffeL) != 0) {


                // Each block below calls one getter when any bit of its mask is set. 0x20 and
                // 0x200000 appear in all of them, so a new model or invalidateAll reads everything
                // again. The other bits come from onRateBookingChanged and the child-change
                // handlers.
                if ((dirtyFlags & 0x200120L) != 0) {
                        if (rateBooking != null) {
                            // read rateBooking.primaryClickListener
                            rateBookingPrimaryClickListener = rateBooking.getPrimaryClickListener();
                        }
                }
                if ((dirtyFlags & 0x208020L) != 0) {
                        if (rateBooking != null) {
                            // read rateBooking.submitEnabled
                            rateBookingSubmitEnabled = rateBooking.getSubmitEnabled();
                        }
                }
                if ((dirtyFlags & 0x280020L) != 0) {
                        if (rateBooking != null) {
                            // read rateBooking.nextClickListener
                            rateBookingNextClickListener = rateBooking.getNextClickListener();
                        }
                }
                if ((dirtyFlags & 0x300020L) != 0) {
                        if (rateBooking != null) {
                            // read rateBooking.step
                            rateBooking.getStep();
                        }
                }
                if ((dirtyFlags & 0x220020L) != 0) {
                        if (rateBooking != null) {
                            // read rateBooking.loading
                            rateBookingLoading = rateBooking.getLoading();
                        }
                        if((dirtyFlags & 0x220020L) != 0) {
                            if(rateBookingLoading) {
                                    dirtyFlags |= 0x800000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000L;
                            }
                        }


                        // read rateBooking.loading ? View.VISIBLE : View.GONE
                        rateBookingLoadingViewVISIBLEViewGONE = ((rateBookingLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x200020L) != 0) {
                        if (rateBooking != null) {
                            // read rateBooking.step0Visibility
                            rateBookingStep0Visibility = rateBooking.getStep0Visibility();
                        }
                }
                if ((dirtyFlags & 0x2000a0L) != 0) {
                        if (rateBooking != null) {
                            // read rateBooking.hiddenIfStep1
                            rateBookingHiddenIfStep1 = rateBooking.getHiddenIfStep1();
                        }
                }
                if ((dirtyFlags & 0x240020L) != 0) {
                        if (rateBooking != null) {
                            // read rateBooking.state
                            rateBookingState = rateBooking.getState();
                        }
                }
                if ((dirtyFlags & 0x202020L) != 0) {
                        if (rateBooking != null) {
                            // read rateBooking.submitClickListener
                            rateBookingSubmitClickListener = rateBooking.getSubmitClickListener();
                        }
                }
                if ((dirtyFlags & 0x201020L) != 0) {
                        if (rateBooking != null) {
                            // read rateBooking.step2Visibility
                            rateBookingStep2Visibility = rateBooking.getStep2Visibility();
                        }
                }
                if ((dirtyFlags & 0x230020L) != 0) {
                        if (rateBooking != null) {
                            // read rateBooking.submitted
                            rateBookingSubmitted = rateBooking.getSubmitted();
                        }
                        // When submitted is false, bit 0x1000000 is added to the local copy only.
                        // This sends control into the block after this one, which reads loading
                        // again.
                        if((dirtyFlags & 0x230020L) != 0) {
                            if(rateBookingSubmitted) {
                                    dirtyFlags |= 0x2000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000L;
                            }
                        }
                }
                if ((dirtyFlags & 0x200022L) != 0) {
                        if (rateBooking != null) {
                            // read rateBooking.ratingItem
                            rateBookingRatingItem = rateBooking.getRatingItem();
                        }
                        // Points listener slot 1 at the current rating item, so its whole-object
                        // changes come back through onTextInputChanged as bit 0x2, which this mask
                        // contains.
                        updateRegistration(1, rateBookingRatingItem);
                }
                if ((dirtyFlags & 0x200024L) != 0) {
                        if (rateBooking != null) {
                            // read rateBooking.visitSection
                            rateBookingVisitSection = rateBooking.getVisitSection();
                        }
                        // Slot 2 follows the current visit section in the same way and feeds bit
                        // 0x4.
                        updateRegistration(2, rateBookingVisitSection);
                }
                if ((dirtyFlags & 0x204020L) != 0) {
                        if (rateBooking != null) {
                            // read rateBooking.submitButtonVisibility
                            rateBookingSubmitButtonVisibility = rateBooking.getSubmitButtonVisibility();
                        }
                }
                if ((dirtyFlags & 0x200820L) != 0) {
                        if (rateBooking != null) {
                            // read rateBooking.step1Visibility
                            rateBookingStep1Visibility = rateBooking.getStep1Visibility();
                        }
                }
                if ((dirtyFlags & 0x200028L) != 0) {
                        if (rateBooking != null) {
                            // read rateBooking.feedbackGroup
                            rateBookingFeedbackGroup = rateBooking.getFeedbackGroup();
                        }
                        // Slot 3 follows the current feedback group and feeds bit 0x8.
                        updateRegistration(3, rateBookingFeedbackGroup);
                }
                if ((dirtyFlags & 0x200220L) != 0) {
                        if (rateBooking != null) {
                            // read rateBooking.subtitle
                            rateBookingSubtitle = rateBooking.getSubtitle();
                        }
                }
                if ((dirtyFlags & 0x200420L) != 0) {
                        if (rateBooking != null) {
                            // read rateBooking.introVisibility
                            rateBookingIntroVisibility = rateBooking.getIntroVisibility();
                        }
                }
                if ((dirtyFlags & 0x200060L) != 0) {
                        if (rateBooking != null) {
                            // read rateBooking.title
                            rateBookingTitle = rateBooking.getTitle();
                        }
                }
                if ((dirtyFlags & 0x200030L) != 0) {
                        if (rateBooking != null) {
                            // read rateBooking.pageHeader
                            rateBookingPageHeader = rateBooking.getPageHeader();
                        }
                        // Slot 4 follows the current page header model and feeds bit 0x10.
                        updateRegistration(4, rateBookingPageHeader);
                }
        }
        // loading is only read again when not submitted
        if ((dirtyFlags & 0x1000000L) != 0) {
                if (rateBooking != null) {
                    // read rateBooking.loading
                    rateBookingLoading = rateBooking.getLoading();
                }
                if((dirtyFlags & 0x220020L) != 0) {
                    if(rateBookingLoading) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
        }
        // If this block is reached through 0x10000 alone, loading holds a freshly read value only
        // when submitted was false. When submitted is true, the ternary ignores loading, so its
        // stale default of false cannot hide bottomFrame.
        if ((dirtyFlags & 0x230020L) != 0) {

                    // read rateBooking.submitted ? true : rateBooking.loading
                    rateBookingSubmittedOrLoading = ((rateBookingSubmitted) ? (true) : (rateBookingLoading));
                    if((dirtyFlags & 0x230020L) != 0) {
                        if(rateBookingSubmittedOrLoading) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                    // read (rateBooking.submitted || rateBooking.loading) ? View.VISIBLE : View.GONE
                    rateBookingSubmittedOrLoadingViewVISIBLEViewGONE = ((rateBookingSubmittedOrLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x2000a0L) != 0) {

            // One hiddenIfStep1 value is applied to all three views, so the header, submitButton
            // and separator always share a visibility.
            this.pageHeaderBinding.getRoot().setVisibility(rateBookingHiddenIfStep1);
            this.submitButton.setVisibility(rateBookingHiddenIfStep1);
            this.separator.setVisibility(rateBookingHiddenIfStep1);
        }
        if ((dirtyFlags & 0x200030L) != 0) {

            // The model handed to the included binding reaches its views when executeBindingsOn
            // runs at the end of this pass.
            this.pageHeaderBinding.setData(rateBookingPageHeader);
        }
        if ((dirtyFlags & 0x200020L) != 0) {

            // step0Visibility drives headerImage only. With a null model it stays 0, which is
            // View.VISIBLE.
            this.headerImage.setVisibility(rateBookingStep0Visibility);
        }
        if ((dirtyFlags & 0x200060L) != 0) {

            com.zomato.ui.android.mvvm.binding.ViewUtils2.loadImage(this.headerImage, rateBookingTitle);
        }
        if ((dirtyFlags & 0x200420L) != 0) {

            this.qaBinaryBinding.getRoot().setVisibility(rateBookingIntroVisibility);
        }
        if ((dirtyFlags & 0x200024L) != 0) {

            this.qaBinaryBinding.setItem(rateBookingVisitSection);
        }
        if ((dirtyFlags & 0x200820L) != 0) {

            this.ratingBinding.getRoot().setVisibility(rateBookingStep1Visibility);
        }
        if ((dirtyFlags & 0x200022L) != 0) {

            this.ratingBinding.setViewModel(rateBookingRatingItem);
        }
        if ((dirtyFlags & 0x201020L) != 0) {

            this.responseBinding.getRoot().setVisibility(rateBookingStep2Visibility);
        }
        if ((dirtyFlags & 0x200028L) != 0) {

            this.responseBinding.setResponse(rateBookingFeedbackGroup);
        }
        if ((dirtyFlags & 0x200120L) != 0) {

            this.submitButton.setOnClickListener(rateBookingPrimaryClickListener);
        }
        if ((dirtyFlags & 0x200220L) != 0) {

            this.submitButton.setButtonText(rateBookingSubtitle);
        }
        // continueButton takes its listener, visibility and enabled state from three separate
        // getters, and each is refreshed only when its own bits match.
        if ((dirtyFlags & 0x202020L) != 0) {

            this.continueButton.setOnClickListener(rateBookingSubmitClickListener);
        }
        if ((dirtyFlags & 0x204020L) != 0) {

            this.continueButton.setVisibility(rateBookingSubmitButtonVisibility);
        }
        if ((dirtyFlags & 0x208020L) != 0) {

            this.continueButton.setEnabled(rateBookingSubmitEnabled);
        }
        if ((dirtyFlags & 0x230020L) != 0) {

            this.bottomFrame.setVisibility(rateBookingSubmittedOrLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x210020L) != 0) {

            com.zomato.ui.android.emptyStates.NoContentView.setContentVisible(this.noContentView, rateBookingSubmitted);
        }
        if ((dirtyFlags & 0x240020L) != 0) {

            this.noContentView.setNoContentViewType(rateBookingState);
        }
        if ((dirtyFlags & 0x280020L) != 0) {

            this.noContentView.setOnRefreshListener(rateBookingNextClickListener);
        }
        if ((dirtyFlags & 0x220020L) != 0) {

            this.progressView.setVisibility(rateBookingLoadingViewVISIBLEViewGONE);
        }
        // Child passes run last, so the data handed to them above is bound in this same pass
        // instead of waiting for their own scheduled rebind.
        executeBindingsOn(pageHeaderBinding);
        executeBindingsOn(qaBinaryBinding);
        executeBindingsOn(ratingBinding);
        executeBindingsOn(responseBinding);
    }

}
