/*
 * Drives the dining-preference questionnaire as a chain of questions shown in one list. It builds
 * the model from the bundle, shows the first question, and listens to the adapter. Picking an
 * option with a follow-up question inserts that question after the current one. Picking a terminal
 * option drops any later questions. The loading flag is true when the chain ends in a terminal
 * answer and false while a follow-up is open. Done hands the model's selections plus alternatives
 * to the OptionsChosenListener.
 */
package com.zomato.android.book.checkavailability.diningpref;

import android.os.Bundle;
import android.view.View;

import com.zomato.android.book.BR;
import com.zomato.android.book.R;
import com.zomato.android.book.checkavailability.diningpref.adapter.DiningOptionAdapter;
import com.zomato.android.book.checkavailability.diningpref.preference.PartySizePreference;
import com.zomato.android.book.models.DiningOption;
import com.zomato.android.book.models.QuestionInfo;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.interfaces.TitledImageItem;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;

import java.util.ArrayList;
import java.util.List;

public class DiningPrefViewModel extends BaseViewModel {

    /**
     * May be null, in which case Done does nothing.
     */
    private OptionsChosenListener listener;

    private PageHeaderViewModel pageHeader;
    /**
     * Exposed to the layout through BR.loading. It becomes true once the answered chain reaches an
     * option with no next question.
     */
    private boolean loading;
    private View.OnClickListener doneClickListener;

    private DiningOptionAdapter optionsAdapter;

    private DiningPrefModel model;

    DiningPrefViewModel(Bundle bundle, DiningPrefViewModel.OptionsChosenListener listener) {
        this.listener = listener;

        optionsAdapter = new DiningOptionAdapter(new DiningOptionAdapter.AdapterListener() {
            @Override
            public void onOptionSelected(int questionPosition, int optionId, int nextQuestionId) {
                DiningPrefViewModel.this.onOptionSelected(questionPosition, optionId, nextQuestionId);
            }

            @Override
            public void onOptionDeselected(int questionPosition, int optionId, int nextQuestionId) {
                // Only the model is updated on deselection, and the position and next id are
                // ignored.
                DiningPrefViewModel.this.onOptionDeselected(optionId);
            }

            @Override
            public void onQuestionShifted(int toPosition) {
                // When a changed answer leads to the question already shown next, the later
                // answers are kept. The flag is therefore recomputed from that position rather
                // than reset.
                setLoading(optionsAdapter.isAnswerValidFrom(toPosition));
            }
        });

        // Must be built before setupViewModel, which reads the first question from it.
        model = new DiningPrefModel(bundle);

        setupViewModel();
    }

    public PageHeaderViewModel getPageHeader() {
        return pageHeader;
    }

    public void setPageHeader(PageHeaderViewModel pageHeader) {
        this.pageHeader = pageHeader;
        notifyPropertyChanged(BR.pageHeader);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(BR.loading);
    }

    public View.OnClickListener getDoneClickListener() {
        return doneClickListener;
    }

    public void setDoneClickListener(View.OnClickListener doneClickListener) {
        this.doneClickListener = doneClickListener;
        notifyPropertyChanged(BR.doneClickListener);
    }

    public DiningOptionAdapter getOptionsAdapter() {
        return optionsAdapter;
    }

    private void setupViewModel() {
        setupPageHeader();
        loadInitialQuestion();

        setDoneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selections are read when Done is clicked, so only the options checked at that
                // moment, plus their alternatives, are returned.
                if (listener != null)
                    listener.onOptionsChosen(model.getSelectedOptionsWithAlternatives());
            }
        });
    }

    private void setupPageHeader() {
        PageHeaderViewModel viewModel = new PageHeaderViewModel();
        viewModel.updateFrom(new PageHeaderItem(
                ResourceUtils.getString(R.string.book_kit_seating_preferences), ""
        ));

        setPageHeader(viewModel);
    }

    private void loadInitialQuestion() {
        // Added at adapter index 0, ahead of the trailing spacer, with its options given position
        // 0.
        QuestionInfo question = model.getFirstQuestion();
        PartySizePreference questionGroup = buildQuestionGroup(question);

        optionsAdapter.addQuestion(questionGroup);
    }

    private void insertQuestionAt(int adapterPosition, QuestionInfo question) {
        PartySizePreference questionGroup = buildQuestionGroup(question);
        optionsAdapter.insertQuestion(adapterPosition, questionGroup);
    }

    private PartySizePreference buildQuestionGroup(QuestionInfo question) {
        String title = question.getQuestionDesc();

        final ArrayList<DiningOption> diningOptions = new ArrayList<>(question.getDiningOptionList());
        ArrayList<TitledImageItem> options = new ArrayList<>(diningOptions.size());

        for (DiningOption option : diningOptions) {
            DiningOptionItem diningOptionItem = new DiningOptionItem();
            diningOptionItem.setChecked(false);

            // Exception labels are appended in parentheses and separated by commas. For example, a
            // description "Patio" with labels ["Smoking", "Outdoor"] gives "Patio (Smoking,
            // Outdoor)". With no labels, the title ends in a trailing space.
            List<String> exceptionText = option.getExceptionText();
            StringBuilder textAppend = new StringBuilder();

            if (!ListUtils.isEmpty(exceptionText)) {
                textAppend.append("(");

                for (int count = 0, length = exceptionText.size() - 1; count < length; count++) {
                    textAppend.append(exceptionText.get(count));
                    textAppend.append(", ");
                }

                textAppend.append(exceptionText.get(exceptionText.size() - 1));
                textAppend.append(")");
            }

            diningOptionItem.setTitle(option.getOptionDesc() + " " + textAppend.toString());
            diningOptionItem.setOptionId(option.getOptionId());
            diningOptionItem.setNextQuestionId(option.getNextQuestionId());

            options.add(diningOptionItem);
        }

        PartySizePreference preference = new PartySizePreference();
        // The question id is stored as the group's party size, which the adapter compares to tell
        // whether the same question already follows.
        preference.setPartySize(question.getQuestionId());
        preference.setLabel(title);
        preference.setItems(options);

        return preference;
    }

    private void removeQuestionsAfter(int position) {
        optionsAdapter.removeQuestionsAfter(position);
    }

    private void onOptionSelected(int questionPosition, int optionId, int nextQuestionId) {
        model.selectOption(optionId);

        // A next id of 0 ends the chain. Later questions are removed, which deselects their
        // options in the model, and loading turns true.
        if (nextQuestionId == 0) {
            setLoading(true);
            removeQuestionsAfter(questionPosition);
        } else {
            setLoading(false);
            QuestionInfo nextQuestion = model.findQuestion(nextQuestionId);
            // Places the follow-up right after questionPosition. It replaces everything after that
            // position if a different question was there, or keeps things as they are if the same
            // question already follows.
            insertQuestionAt(questionPosition, nextQuestion);
        }
    }

    private void onOptionDeselected(int optionId) {
        model.deselectOption(optionId);
    }

    /**
     * Receives the final option id strings; DiningPrefActivity implements it to return them as the
     * activity result.
     */
    public interface OptionsChosenListener {
        void onOptionsChosen(ArrayList<String> selectedOptions);
    }
}
