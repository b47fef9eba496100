/*
 * Holds the questionnaire data and the user's current answers. On construction it reads the
 * serialized DiningPreference from the arguments and indexes it into three string-keyed maps:
 * option to question, question to its ordered options, and option to the options it excludes. The
 * view model records selections and deselections here, looks up questions by id, and at the end
 * asks for the selected ids plus alternatives for excluded options. All ids are kept as strings
 * made from the integer ids.
 */
package com.zomato.android.book.checkavailability.diningpref;

import android.os.Bundle;

import com.zomato.android.book.models.DiningOption;
import com.zomato.android.book.models.DiningPreference;
import com.zomato.android.book.models.QuestionInfo;
import com.zomato.ui.android.mvvm.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiningPrefModel extends BasePresenter {

    private DiningPreference preference;

    private HashMap<String, String> optionToQuestion;
    private HashMap<String, ArrayList<String>> questionToOptions;
    private HashMap<String, ArrayList<String>> optionExceptions;
    /**
     * Selected option ids, in the order first selected, with no duplicates.
     */
    private ArrayList<String> selectedOptionIds;

    DiningPrefModel(Bundle arguments) {
        this.arguments = arguments;

        selectedOptionIds = new ArrayList<>();
        optionToQuestion = new HashMap<>();
        questionToOptions = new HashMap<>();
        optionExceptions = new HashMap<>();

        loadPreference();
    }

    private void loadPreference() {
        // With no arguments or no stored preference, the maps stay empty.
        if (arguments == null) return;

        preference = (DiningPreference) arguments.getSerializable("dining_pref");
        if (preference == null) return;

        ArrayList<QuestionInfo> questions = (ArrayList<QuestionInfo>) preference.getQuestionInfoArrayList();
        int totalQuestions = questions.size();

        for (int questionCount = 0; questionCount < totalQuestions; questionCount++) {
            QuestionInfo question = questions.get(questionCount);
            String questionId = String.valueOf(question.getQuestionId());

            ArrayList<String> optionIds = new ArrayList<>();

            for (DiningOption option : question.getDiningOptionList()) {
                String optionId = String.valueOf(option.getOptionId());
                optionIds.add(optionId);

                List<Integer> exceptions = option.getExceptionList();
                ArrayList<String> exceptionIds = new ArrayList<>();
                for (int icount : exceptions) {
                    exceptionIds.add(String.valueOf(icount));
                }

                // If an option id appeared under two questions, HashMap.put keeps the later
                // question and exception list.
                optionToQuestion.put(optionId, questionId);
                optionExceptions.put(optionId, exceptionIds);
            }

            questionToOptions.put(questionId, optionIds);
        }
    }

    void selectOption(int optionId) {
        String id = String.valueOf(optionId);
        // The guard keeps a single entry when a selection is reported more than once.
        if (!selectedOptionIds.contains(id)) {
            selectedOptionIds.add(id);
        }
    }

    void deselectOption(int optionId) {
        String id = String.valueOf(optionId);
        if (selectedOptionIds.contains(id)) {
            // The String argument calls remove(Object), which removes by equal value, not by
            // index.
            selectedOptionIds.remove(id);
        }
    }

    /**
     * Starts from the first id in the preference's question id list rather than the first entry of
     * the question list.
     */
    QuestionInfo getFirstQuestion() {
        return findQuestion((Integer) preference.getQuestionIdList().get(0));
    }

    QuestionInfo findQuestion(int questionId) {
        for (QuestionInfo question : preference.getQuestionInfoArrayList()) {
            if (question.getQuestionId() == questionId) {
                return question;
            }
        }

        return null;
    }

    // For every option excluded by a selected one, adds the first other option of the excluded option's question.
    ArrayList<String> getSelectedOptionsWithAlternatives() {
        // Example: selected [5], option 5 excludes 8, and 8 belongs to a question with options [8,
        // 9]; the loop adds 9, giving [5, 9].
        ArrayList<String> all = new ArrayList<>(selectedOptionIds);

        for (String option : selectedOptionIds) {
            if (optionExceptions.containsKey(option)) {
                ArrayList<String> exceptions = optionExceptions.get(option);

                for (String disabledOption : exceptions) {
                    String question = optionToQuestion.get(disabledOption);
                    ArrayList<String> options = questionToOptions.get(question);

                    for (String optionId : options) {
                        if (!optionId.equals(disabledOption)) {
                            if (!all.contains(optionId)) all.add(optionId);
                            // The break runs after the first non-excluded option even if it was
                            // already present, so each exclusion adds at most one id. A question
                            // holding only the excluded option adds nothing.
                            break;
                        }
                    }
                }
            }
        }

        return all;
    }

    /**
     * This model reacts to no actions or events.
     */
    @Override
    protected void onAction(String action, Map params) {

    }

    @Override
    protected void onEvent(String event, Map params) {

    }

}
