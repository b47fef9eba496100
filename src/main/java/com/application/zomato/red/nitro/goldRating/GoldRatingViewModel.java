/*
 * Turns the model's load and submit callbacks into bindable screen state: completed,
 * progressVisible, loading, rating and reasonsVisible. The constructor creates GoldRatingModel and
 * starts it at once, and the secondary click reruns start as a retry. Once details load, a
 * TextInputViewModel is built holding a rating picker and a checkbox group of reasons, and the
 * primary click submits the picked rating with the group's text. Each submit outcome goes to
 * GoldRatingViewModelListener. onDestroy detaches the model.
 */
package com.application.zomato.red.nitro.goldRating;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.red.unrated.GoldFeedbackReason;
import com.zomato.android.book.viewmodels.CheckLabelItem;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttonSet.ZCheckboxGroup;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.nitro.checkboxgroup.CheckboxGroupViewModel;
import com.zomato.ui.android.nitro.textinput.TextInputViewModel;

import java.util.ArrayList;

public class GoldRatingViewModel extends BaseViewModel {
    private GoldRatingModel model;
    private GoldRatingViewModelListener listener;
    private boolean loading;
    /**
     * Set only to 1 on a missing config; a submit sends the widget's icon res instead.
     */
    private int rating = 0;
    private boolean reasonsVisible;
    private boolean progressVisible;
    private boolean completed;
    private View.OnClickListener primaryClickListener;
    private View.OnClickListener secondaryClickListener;
    private TextInputViewModel ratingWidget;

    public GoldRatingViewModel(GoldRatingViewModelListener listener, Bundle arguments) {
        this.listener = listener;
        model = new GoldRatingModel(arguments, new GoldRatingModel.GoldRatingModelListener() {
            @Override
            public void onStart2() {
            }

            @Override
            public void onPreUnlock() {
            }

            @Override
            public void onResume2() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onMissingConfig() {
                // progressVisible true with completed false makes getFooterVisibility return GONE.
                setCompleted(false);
                setRating(1);
                setProgressVisible(true);
            }

            @Override
            public void onFetchStarted() {
                // Runs synchronously inside model.start; completed true hides the footer while the
                // request is pending.
                setProgressVisible(false);
                setCompleted(true);
            }


            @Override
            public void onFetchFailed() {
                // Leaves the same state as a missing config; the secondary click can rerun start.
                setCompleted(false);
                setProgressVisible(true);
            }

            @Override public void onDetailsLoaded() {
                // Clearing both flags makes the footer VISIBLE before the rating step is built.
                setCompleted(false);
                setProgressVisible(false);
                showRatingStep();
            }

            @Override
            public void onSubmitStarted() {
                // loading is never set back to false here; both outcomes go to the listener, which
                // GoldRatingActivity answers by finishing.
                setLoading(true);
            }

            @Override
            public void onSubmitSucceeded(String feedbackMessage, String aerobarResponse) {
                if (GoldRatingViewModel.this.listener != null) {
                    // An empty server message is replaced with the app's thank-you string.
                    String message = TextUtils.isEmpty(feedbackMessage) ? ResourceUtils.getString(R.string.app_thanks_for_feedback) : feedbackMessage;
                    GoldRatingViewModel.this.listener.onFeedbackSubmitted(message, aerobarResponse);
                }
            }

            @Override
            public void onSubmitFailed() {
                // A failed submit is reported as a cancellation.
                if (GoldRatingViewModel.this.listener != null) {
                    GoldRatingViewModel.this.listener.onFeedbackCancelled();
                }
            }
        });
        model.start();

        // Registered even when the first fetch fails, so a retry re-reads the bundle and fetches
        // again.
        setSecondaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.start();
            }
        });
    }

    private void showRatingStep() {
        bindRatingView();
        // The primary click listener stays null until details load, so a submit cannot run before
        // the config and details exist.
        setPrimaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRating();
            }
        });
    }

    private void bindRatingView() {
        GoldFeedbackConfig config = model.getFeedbackConfig();
        String sectionTitle = config.getReviewTitle();
        String topText = model.getDisplayText();
        String helperText = model.getFeedbackText();

        final TextInputViewModel config1 = new TextInputViewModel(sectionTitle, topText, false);
        config1.setMinLines(8);
        config1.setRatingListener(i -> onRatingSelected(config1, config, i));
        config1.setHelperText(helperText);
        config1.setCheckboxViewModel(buildReasonsGroup());

        // The pre-filled rating from the config becomes the widget's initial icon res, and it also
        // decides whether the reasons area starts out shown.
        final int iconRes = model.getPreFilledRating();
        config1.setIconRes(iconRes);

        // When the config shows the rating view, max lines is 0; otherwise it is 8.
        if (config.getShowRatingView()) {
            config1.setMaxLines(0);
        } else {
            config1.setMaxLines(8);
        }

        // The widget must be set first, because updateReasonsVisibility and refreshSubmitState
        // read ratingWidget.
        setRatingWidget(config1);
        updateReasonsVisibility(iconRes, config);
    }

    private boolean onRatingSelected(TextInputViewModel config, GoldFeedbackConfig config1, int i) {
        config.setIconRes(i);
        updateReasonsVisibility(i, config1);
        return true;
    }

    private void updateReasonsVisibility(int iconRes, GoldFeedbackConfig config) {
        // The secondary area is hidden for ratings outside 1–3 unless the show-initially flag is
        // set. For example, 2 shows it and 4 hides it; with the flag set, 4 shows it once and the
        // flag is cleared, so a later 4 hides it. The flag lives on the config object the model
        // holds, so clearing it changes the model's config as well.
        if (((iconRes < 1 || iconRes >= 4) && !config.getShowReasonsInitially())) {
            ratingWidget.setSecondaryVisible(false);
        } else {
            config.setShowReasonsInitially(false);
            ratingWidget.setSecondaryVisible(true);
        }
        refreshSubmitState();
    }

    private CheckboxGroupViewModel buildReasonsGroup() {
        String title = model.getWhatWentWrong();
        ArrayList<GoldFeedbackReason> reasons = model.getFeedbackReasons();
        ArrayList<CheckLabelItem> checkLabelItems;

        // A null or empty reason list produces an empty group.
        if (!ListUtils.isEmpty(reasons)) {
            int size = reasons.size();
            checkLabelItems = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                CheckLabelItem item = new CheckLabelItem();
                item.setTitle(reasons.get(i).getFeedbackText());
                item.setId(reasons.get(i).getFeedbackId());
                // Items of the "other" type are not predefined; checking one enables the group and
                // unchecking one disables it.
                item.setPredefined(!reasons.get(i).isTypeOther());
                checkLabelItems.add(item);
            }
        } else {
            checkLabelItems = new ArrayList<>(0);
        }

        final CheckboxGroupViewModel group = new CheckboxGroupViewModel<>(title, checkLabelItems, true, null, false, null);
        group.setSelectionListener(new ZCheckboxGroup.CheckboxListener() {
            @Override
            public void onItemUnchecked(Object item) {
                removeReasonItem((CheckLabelItem) item);
            }

            @Override
            public void onItemChecked(Object item) {
                addReasonItem((CheckLabelItem) item);
            }

            public void addReasonItem(CheckLabelItem reason) {
                addReason(reason.getId(), reason.getTitle());
                refreshSubmitState();
                if (!reason.isPredefined()) {
                    group.setEnabled(true);
                }
            }

            public void removeReasonItem(CheckLabelItem reason) {
                removeReason(reason.getId(), reason.getTitle());
                refreshSubmitState();
                if (!reason.isPredefined()) {
                    group.setEnabled(false);
                }
            }
        });

        // The group is created hidden.
        group.setVisible(false);
        group.setErrorText(ResourceUtils.getString(R.string.app_enter_your_reason_here));

        return group;
    }

    private void addReason(Integer id, CharSequence text) {
        model.addReasonId(id);
        // The title is a CharSequence and is cast to String for the model.
        model.addReasonText((String) text);
    }

    private void removeReason(Integer id, CharSequence text) {
        model.removeReasonId(id);
        model.removeReasonText((String) text);
    }

    private void refreshSubmitState() {
        final int iconRes = ratingWidget.getIconRes();
        // True when any reason is selected or the rating is 4 or higher; for example, rating 2
        // with no reasons gives false and rating 5 gives true.
        setReasonsVisible(model.hasSelectedReasons() || iconRes >= 4);
    }

    private void submitRating() {
        // The rating sent is the widget's icon res, not the rating field.
        model.submitFeedback(ratingWidget.getIconRes(), getReviewText());
    }

    private String getReviewText() {
        if (ratingWidget != null && ratingWidget.getCheckboxViewModel() != null) {
            // The review text is taken from the checkbox group's text, or "" when no widget has
            // been built.
            return ratingWidget.getCheckboxViewModel().getTextOrEmpty();
        }

        return "";
    }

    public TextInputViewModel getRatingWidget() {
        return ratingWidget;
    }

    public void setRatingWidget(TextInputViewModel widget) {
        ratingWidget = widget;
        // Each setter notifies its own binding id so the bound layout re-reads the matching
        // getter.
        notifyPropertyChanged(527);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the model first makes callbacks still in flight skip their listener calls.
        model.detach();
        listener = null;
    }

    public boolean getReasonsVisible() {
        return reasonsVisible;
    }

    public void setReasonsVisible(boolean visible) {
        reasonsVisible = visible;
        notifyPropertyChanged(745);
    }

    public boolean getProgressVisible() {
        return progressVisible;
    }

    public void setProgressVisible(boolean visible) {
        progressVisible = visible;
        notifyPropertyChanged(669);
    }

    public boolean getCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
        notifyPropertyChanged(219);
    }

    public View.OnClickListener getPrimaryClickListener() {
        return primaryClickListener;
    }

    public void setPrimaryClickListener(View.OnClickListener clickListener) {
        primaryClickListener = clickListener;
        notifyPropertyChanged(744);
    }

    public int getFooterVisibility() {
        // Derived from completed and progressVisible: the footer shows only when both are false.
        if (completed || progressVisible) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
        notifyPropertyChanged(425);
    }

    public View.OnClickListener getSecondaryClickListener() {
        return secondaryClickListener;
    }

    public void setSecondaryClickListener(View.OnClickListener clickListener) {
        secondaryClickListener = clickListener;
        notifyPropertyChanged(414);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(689);
    }

    public interface GoldRatingViewModelListener {
        void onFeedbackSubmitted(String feedbackMessage, String aerobarResponse);

        void onFeedbackCancelled();
    }

}
