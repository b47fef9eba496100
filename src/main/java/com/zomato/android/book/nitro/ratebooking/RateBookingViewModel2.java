/*
 * Drives a booking-rating screen through data-bound properties, with a helper RateBookingViewModel
 * doing the loading, holding reason state and submitting. The helper's callback either builds the
 * screen at once or fetches an unrated booking first, then populateStep fills the header, the
 * visit question, the rating step and the not-visited feedback group. The step field picks the
 * visible section: 0 for the intro, 1 for rating a visit and 2 for feedback on a missed visit.
 * Checkbox and rating listeners push selected reason ids and texts into the helper, and submit
 * reads them back through helper.submitRating.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zomato.android.book.BR;
import com.zomato.android.book.R;
import com.zomato.android.book.models.FeedbackReasons;
import com.zomato.android.book.viewmodels.CheckLabelItem;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.sushilib.organisms.ratings.SushiRatingBar;
import com.zomato.ui.android.buttonSet.ItemCheckListener;
import com.zomato.ui.android.buttonSet.ZCheckboxGroup;
import com.zomato.ui.android.interfaces.TitledImageItem;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.nitro.checkboxgroup.CheckboxGroupViewModel;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.textinput.TextInputViewModel;
import com.zomato.ui.android.nitro.viewmodel.YesNoViewModel;

import java.util.ArrayList;

public class RateBookingViewModel2 extends BaseViewModel {
    /**
     * Host callbacks, stored by setListener and cleared in onDestroy, so every use of it below
     * checks for null.
     */
    private RateBookingListener listener;
    /**
     * Owns booking data, the selected reason ids and texts, fetching and submission; this class
     * only turns its state into bindable properties.
     */
    private RateBookingViewModel helper;
    private String title;
    private String subtitle;
    /**
     * True after a failed fetch, false once a fetch starts or succeeds; it hides the submit
     * button.
     */
    private boolean submitted;
    private PageHeaderViewModel pageHeader;
    private int state = 0;
    private YesNoViewModel visitSection;
    private TextInputViewModel ratingItem;

    private CheckboxGroupViewModel feedbackGroup;
    private boolean submitEnabled;

    /**
     * 0 shows the intro, 1 the rating input and 2 the not-visited feedback; the visibility getters
     * below read it.
     */
    private int step;

    private View.OnClickListener primaryClickListener, nextClickListener, submitClickListener;

    private boolean loading;

    /**
     * The helper is built first so that its callbacks can drive this view model. The listener is
     * then stored and helper.init() is started.
     */
    RateBookingViewModel2(Bundle bundle, RateBookingListener listener) {
        this.helper = new RateBookingViewModel(bundle, (new RateBookingViewModel.RateBookingCallback() {
            @Override
            public void onInitialized() {
                // With booking details already present the screen is built at once; otherwise a
                // fetch is started, and onBookingFetched builds it later.
                if (helper.hasBookingDetails()) {
                    populateStep();
                } else {
                    helper.fetchUnratedBooking();
                }
            }

            @Override
            public void onRatingSubmitted() {
                // This listener is the constructor parameter captured by the anonymous class, not
                // the field, so clearing the field in onDestroy does not affect it.
                if (listener != null) {
                    listener.onCancel();
                }
            }

            @Override
            public void onFetchStarted() {
                // A new fetch clears the failed flag and shows loading, which also hides the
                // submit button through getSubmitButtonVisibility.
                setSubmitted(false);
                RateBookingViewModel2.this.setLoading(true);
            }

            @Override
            public void onBookingFetched() {
                setSubmitted(false);
                setLoading(false);
                populateStep();
            }

            @Override
            public void onFetchFailed() {
                RateBookingViewModel2.this.setLoading(false);
                // Marking the fetch as failed with submitted=true keeps the submit button hidden
                // after loading ends.
                setSubmitted(true);
            }
        }));

        this.setListener(listener);
        this.helper.init();
        this.setNextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying re-runs init, which calls back into onInitialized and so either
                // rebuilds the steps or fetches again.
                RateBookingViewModel2.this.helper.init();
            }
        });
    }

    public int getStep() {
        return step;
    }

    /**
     * Only BR.step is announced here; the visibility getters derive their values from step.
     */
    public void setStep(int mStep) {
        this.step = mStep;
        this.notifyPropertyChanged(BR.step);
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        this.notifyPropertyChanged(BR.subtitle);
    }

    public PageHeaderViewModel getPageHeader() {
        return pageHeader;
    }

    public void setPageHeader(PageHeaderViewModel pageHeader) {
        this.pageHeader = pageHeader;
        this.notifyPropertyChanged(BR.pageHeader);
    }

    public View.OnClickListener getPrimaryClickListener() {
        return primaryClickListener;
    }

    public void setPrimaryClickListener(View.OnClickListener primaryClickListener) {
        this.primaryClickListener = primaryClickListener;
        this.notifyPropertyChanged(BR.primaryClickListener);
    }


    public YesNoViewModel getVisitSection() {
        return visitSection;
    }

    private void setVisitSection(YesNoViewModel visitSection) {
        this.visitSection = visitSection;
        this.notifyPropertyChanged(BR.visitSection);
    }

    public TextInputViewModel getRatingItem() {
        return ratingItem;
    }

    public void setRatingItem(TextInputViewModel ratingItem) {
        this.ratingItem = ratingItem;
        this.notifyPropertyChanged(BR.ratingItem);
    }

    public CheckboxGroupViewModel getFeedbackGroup() {
        return feedbackGroup;
    }

    public void setFeedbackGroup(CheckboxGroupViewModel feedbackGroup) {
        this.feedbackGroup = feedbackGroup;
        this.notifyPropertyChanged(BR.feedbackGroup);
    }

    public void setListener(RateBookingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper first and then drops the listener, so any later click on a built
        // listener does nothing.
        this.helper.release();
        listener = null;
    }

    /**
     * Rebuilds every section from the helper's current booking, so it may run again after a retry
     * or a re-fetch. The start step is 0 if the helper asks for the first popup, else 1.
     */
    private void populateStep() {
        if (helper.shouldShowFirstPopup()) {
            setStep(0);
        } else {
            setStep(1);
        }
        buildPageHeader();
        setSubtitle(ResourceUtils.getString(R.string.book_view_booking_details));
        setPrimaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the helper's order id and booking source to the host; nothing happens if
                // the listener has been cleared.
                if (listener != null) {
                    listener.onReasonSelected(helper.getOrderId(), helper.getBookingSource());
                }
            }
        });

        buildVisitSection();
        buildRatingStep();
        buildFeedbackGroup();

        // Submission reads step at click time, so the same listener serves both step 1 and step 2.
        setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClicked();
            }
        });
    }

    private void buildPageHeader(){
        PageHeaderItem item = new PageHeaderItem();
        item.setPageTitle(helper.getRestaurantName());
        setPageHeader(pageHeader = new PageHeaderViewModel(item));
    }

    /**
     * The helper's pre-rating text is used when non-empty, else a string resource.
     */
    private void buildVisitSection() {
        String sectionLabel = helper.getPreRatingDescription();

        if (TextUtils.isEmpty(sectionLabel)) {
            sectionLabel = ResourceUtils.getString(R.string.visit_the_restaurant);
        }

        // The first click handler moves to step 2, the feedback for a missed visit; the second
        // moves to step 1, the rating input.
        this.setVisitSection(new YesNoViewModel(sectionLabel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateBookingViewModel2.this.setStep(2);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateBookingViewModel2.this.setStep(1);
            }
        }));
    }

    /**
     * Builds the feedback group for a missed visit. Each reason becomes a CheckLabelItem whose
     * icon res holds the reason id and whose enabled flag marks a normal reason type. An empty or
     * missing reason list gives an empty, hidden checkbox list.
     */
    private void buildFeedbackGroup() {
        String question = this.helper.getNotVisitedQuestion();
        ArrayList<FeedbackReasons> notVisitedFeedbackReasons = helper.getNotVisitedFeedbackReasons();
        boolean isCheckboxHidden = false;
        int size;
        ArrayList<CheckLabelItem> items;
        if (!ListUtils.isEmpty(notVisitedFeedbackReasons)) {

            size = notVisitedFeedbackReasons.size();
            items = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                CheckLabelItem t = new CheckLabelItem();
                t.setTitle(notVisitedFeedbackReasons.get(i).getReasonDescription());
                t.setIconRes(notVisitedFeedbackReasons.get(i).getReasonId());
                t.setEnabled(notVisitedFeedbackReasons.get(i).isReasonTypeNormal());
                items.add(t);
            }

            isCheckboxHidden = false;
        } else {

            items = new ArrayList(0);
            isCheckboxHidden = true;
        }
        // vm is final so that both anonymous listeners below can toggle the whole group's enabled
        // state.
        final CheckboxGroupViewModel vm = new CheckboxGroupViewModel(question, items, this.helper.isMultipleSelection(), null, isCheckboxHidden, null);
        vm.setSelectionListener(new ZCheckboxGroup.CheckboxListener() {
            public void onChecked(CheckLabelItem t) {
                selectReason(t.getIconRes(), t.getTitle());
                refreshSubmitEnabled();
                // Checking a non-normal reason enables the group, and unchecking one disables it
                // again; normal reasons leave it unchanged.
                if (!t.isEnabled()) {
                    vm.setEnabled(true);
                }

            }

            public void onUnchecked(CheckLabelItem t) {
                deselectReason(t.getIconRes(), t.getTitle());
                refreshSubmitEnabled();
                if (!t.isEnabled()) {
                    vm.setEnabled(false);
                }
            }

            @Override
            public void onItemUnchecked(Object item) {
                this.onUnchecked((CheckLabelItem) item);
            }

            @Override
            public void onItemChecked(Object item) {
                this.onChecked((CheckLabelItem) item);
            }
        });
        vm.setSelectionAdapter(new ItemCheckListener() {
            @Override
            public void onItemSelected(TitledImageItem titledImageItem) {
                onChecked((CheckLabelItem) titledImageItem);
            }

            @Override
            public void onItemDeselected(TitledImageItem titledImageItem) {
                onUnchecked((CheckLabelItem) titledImageItem);
            }

            // Unlike the checkbox listener, this path sets the group's enabled state on every
            // check: a non-normal reason enables it and a normal one disables it.
            public void onChecked(CheckLabelItem t) {
                selectReason(t.getIconRes(), t.getTitle());
                refreshSubmitEnabled();
                vm.setEnabled(!t.isEnabled());

            }

            public void onUnchecked(CheckLabelItem t) {
                deselectReason(t.getIconRes(), t.getTitle());
                refreshSubmitEnabled();
            }
        });
        // The group starts hidden with the helper's placeholder as error text. Submit starts
        // disabled until a reason id is selected.
        vm.setVisible(false);
        vm.setErrorText(helper.getNotVisitedPlaceholder());
        this.setFeedbackGroup(vm);
        this.setSubmitEnabled(false);
    }

    /**
     * When the host is missing or refuses, nothing is submitted; a present host still gets
     * onSubmit so it can respond.
     */
    private void onSubmitClicked() {
        if (this.listener == null || !this.listener.canSubmit()) {
            if (this.listener != null) {
                this.listener.onSubmit();
            }
            return;
        }
        if (step == 2) {
            // Step 2 sends rating 0 with the group's text or an empty string and a true flag. Step
            // 1 sends the chosen star rating and the text input's checkbox text with a false flag.
            // Step 0 submits nothing.
            this.helper.submitRating(0, feedbackGroup.getTextOrEmpty(), true);
        } else if (step == 1) {
            helper.submitRating(ratingItem.getIconRes(), ratingItem.getCheckboxText(), false);
        }

    }

    /**
     * The reason id and text are kept in the helper as a pair. reasonText must be a String at
     * runtime, or the cast throws ClassCastException.
     */
    private void selectReason(Integer reasonId, CharSequence reasonText) {
        this.helper.addReasonId(reasonId);
        helper.addReasonText((String) reasonText);
    }

    private void deselectReason(Integer reasonId, CharSequence reasonText) {
        this.helper.removeReasonId(reasonId);
        helper.removeReasonText((String) reasonText);
    }

    /**
     * Submit is enabled exactly when the helper holds at least one reason id. For example,
     * unchecking the last checked reason turns it off.
     */
    private void refreshSubmitEnabled() {
        this.setSubmitEnabled(this.helper.hasReasonIds());
    }

    /**
     * The chosen star rating is stored in the TextInputViewModel's icon res. An empty hidden
     * checkbox group is attached until a rating brings its own reasons.
     */
    private void buildRatingStep() {
        String question = ResourceUtils.getString(R.string.book_rate_your_experience);
        String description = helper.getVisitedDescription();

        TextInputViewModel vm = new TextInputViewModel(question, description, false);
        vm.setMinLines(8);
        vm.setRatingListener(new SushiRatingBar.OnRatingChangeListener() {
            @Override
            public boolean onRatingChanged(int rating) {
                // Only a real change resets the reasons. Going from 3 to 4 clears the ids and
                // rebuilds the list for rating 4, while tapping 4 again keeps the current
                // selection.
                if (rating != vm.getIconRes()) {
                    helper.clearReasonIds();
                    buildFeedbackReasons(rating);
                    refreshSubmitEnabled();
                }

                // The new rating is stored after the comparison, because that comparison needs the
                // old value.
                vm.setIconRes(rating);
                return true;
            }
        });
        CheckboxGroupViewModel group = new CheckboxGroupViewModel();
        group.setVisible(false);
        vm.setCheckboxViewModel(group);

        vm.setPrimaryVisible(false);
        // Submit stays disabled until a reason is picked after a rating.
        this.setRatingItem(vm);
        this.setSubmitEnabled(false);
    }


    /**
     * Rebuilds the reason list for one rating and attaches it to ratingItem. The caller clears ids
     * but not texts, so any reason whose description was chosen before is re-checked and its id is
     * added back. That keeps selections that share a text across ratings.
     */
    private void buildFeedbackReasons(int rating) {
        final ArrayList<FeedbackReasons> visitReasons = this.helper.getVisitedFeedbackReasons(rating);
        if (!ListUtils.isEmpty(visitReasons)) {
            final int size = visitReasons.size();
            ArrayList<CheckLabelItem> items = new ArrayList(size);
            boolean enabled = false;
            for (int i = 0; i < size; i++) {
                CheckLabelItem t = new CheckLabelItem();
                t.setTitle(visitReasons.get(i).getReasonDescription());
                t.setIconRes(visitReasons.get(i).getReasonId());
                t.setEnabled(visitReasons.get(i).isReasonTypeNormal());
                if (helper.containsReasonText(visitReasons.get(i).getReasonDescription())) {
                    t.setChecked(true);
                    helper.addReasonId(visitReasons.get(i).getReasonId());
                    // A pre-checked non-normal reason makes the new group start enabled, the same
                    // state a user check of it would produce.
                    if (!visitReasons.get(i).isReasonTypeNormal()) {
                        enabled = true;
                    }
                }
                items.add(t);
            }
            String question = helper.getVisitedRatingQuestion(rating);
            boolean multiSelction = helper.isVisitedMultipleSelection(rating);
            // Unlike the not-visited group, this one is never created with hidden checkboxes, and
            // its single- or multiple-selection mode depends on the rating.
            final CheckboxGroupViewModel vm = new CheckboxGroupViewModel(question, items, multiSelction, null, false, null);
            vm.setSelectionListener(new ZCheckboxGroup.CheckboxListener() {
                public void onChecked(CheckLabelItem t) {
                    selectReason(t.getIconRes(), t.getTitle());
                    refreshSubmitEnabled();
                    if (!t.isEnabled()) {
                        vm.setEnabled(true);
                    }

                }

                public void onUnchecked(CheckLabelItem t) {
                    deselectReason(t.getIconRes(), t.getTitle());
                    refreshSubmitEnabled();
                    if (!t.isEnabled()) {
                        vm.setEnabled(false);
                    }
                }

                @Override
                public void onItemUnchecked(Object item) {
                    this.onUnchecked((CheckLabelItem) item);
                }

                @Override
                public void onItemChecked(Object item) {
                    this.onChecked((CheckLabelItem) item);
                }
            });
            vm.setSelectionAdapter(new ItemCheckListener() {
                @Override
                public void onItemSelected(TitledImageItem titledImageItem) {
                    onChecked((CheckLabelItem) titledImageItem);
                }

                @Override
                public void onItemDeselected(TitledImageItem titledImageItem) {
                    onUnchecked((CheckLabelItem) titledImageItem);
                }

                public void onChecked(CheckLabelItem t) {
                    selectReason(t.getIconRes(), t.getTitle());
                    refreshSubmitEnabled();
                    vm.setEnabled(!t.isEnabled());

                }

                public void onUnchecked(CheckLabelItem t) {
                    deselectReason(t.getIconRes(), t.getTitle());
                    refreshSubmitEnabled();
                }
            });
            vm.setVisible(false);
            vm.setErrorText(helper.getVisitedPlaceholder());
            vm.setEnabled(enabled);
            // The group is swapped inside ratingItem instead of through setRatingItem, so
            // BR.ratingItem is announced by hand at the end.
            ratingItem.setCheckboxViewModel(vm);
            ratingItem.setPrimaryVisible(true);

        } else {
            // With no reasons for this rating, the primary section is hidden and the previous
            // checkbox group is left in place.
            ratingItem.setPrimaryVisible(false);
        }
        this.notifyPropertyChanged(BR.ratingItem);
    }

    /**
     * GONE only on step 1; steps 0 and 2 both give VISIBLE.
     */
    public int getHiddenIfStep1() {
        if (step == 1) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    public int getStep0Visibility() {
        if (step == 0) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public int getIntroVisibility() {
        if (step == 0) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public int getStep1Visibility() {
        if (step == 1) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public int getStep2Visibility() {
        if (step == 2) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public boolean getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        this.notifyPropertyChanged(BR.loading);
    }

    public boolean getSubmitted() {
        return this.submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
        this.notifyPropertyChanged(BR.submitted);
    }

    public int getState() {
        return state;
    }


    public View.OnClickListener getNextClickListener() {
        return nextClickListener;
    }

    public void setNextClickListener(View.OnClickListener nextClickListener) {
        this.nextClickListener = nextClickListener;
        this.notifyPropertyChanged(BR.nextClickListener);
    }

    /**
     * Visible only on steps 1 and 2 while idle and not failed. For example, step 1 with loading
     * false and submitted false gives VISIBLE, while step 0, a running fetch or a failed fetch
     * gives GONE.
     */
    public int getSubmitButtonVisibility() {
        if ((step == 1 || step == 2) && !loading && !submitted) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public View.OnClickListener getSubmitClickListener() {
        return submitClickListener;
    }

    public void setSubmitClickListener(View.OnClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
        this.notifyPropertyChanged(BR.submitClickListener);
    }

    public boolean getSubmitEnabled() {
        return submitEnabled;
    }

    public void setSubmitEnabled(boolean submitEnabled) {
        this.submitEnabled = submitEnabled;
        this.notifyPropertyChanged(BR.submitEnabled);
    }

    /**
     * Host hooks: canSubmit gates submission and onSubmit runs when that gate fails.
     * onReasonSelected gets the order id and booking source from the primary click, and onCancel
     * runs once the helper reports the rating submitted.
     */
    public interface RateBookingListener {
        boolean canSubmit();

        void onSubmit();

        void onReasonSelected(String orderId, String source);

        void onCancel();
    }
}
