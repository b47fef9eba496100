/*
 * Gson model of a set of dining-preference questions, holding the question ids, their QuestionInfo
 * details and the options chosen up front. Container matches a reply envelope with status and
 * message strings whose data key carries the DiningPreference itself.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DiningPreference implements Serializable {

    /**
     * Each list stays null when its key is missing. Nothing here keeps questionIdList and
     * questionInfoArrayList the same length or order.
     */
    @Expose
    @SerializedName(value="question_ids")
    private List<Integer> questionIdList;

    @Expose
    @SerializedName(value="question_info")
    private List<QuestionInfo> questionInfoArrayList;

    /**
     * Integer ids of options selected before the user answers, null if absent.
     */
    @Expose
    @SerializedName(value="preselected_options")
    private List<Integer> preselectedOptionList;

    public List<QuestionInfo> getQuestionInfoArrayList() {
        return questionInfoArrayList;
    }

    public void setQuestionInfoArrayList(List<QuestionInfo> questionInfoArrayList) {
        this.questionInfoArrayList = questionInfoArrayList;
    }

    public  List<Integer> getQuestionIdList() {
        return questionIdList;
    }

    public void setQuestionIdList(List<Integer> questionIdList) {
        this.questionIdList = questionIdList;
    }

    public List<Integer> getPreselectedOptionList() {
        return preselectedOptionList;
    }

    public void setPreselectedOptionList( List<Integer> preselectedOptionList) {
        this.preselectedOptionList = preselectedOptionList;
    }

    /**
     * Non-static inner class, so creating it with new needs an existing DiningPreference instance.
     */
    public class Container {
        @Expose
        @SerializedName(value = "status")
        private String status;
        @Expose
        @SerializedName(value = "message")
        private String message;
        /**
         * The payload under the data key, null when the reply omits it.
         */
        @Expose
        @SerializedName(value = "data")
        private DiningPreference diningPreference;

        public DiningPreference getDiningPreference() {
            return diningPreference;
        }

        public void setDiningPreference(DiningPreference diningPreference) {
            this.diningPreference = diningPreference;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
