/*
 * Gson model of one answer option in a dining-preference question. It holds the option's id and
 * description, display text, selected and disabled flags, the id of the question to show next, and
 * lists of selected option ids, exception ids and exception texts. Every member is a plain
 * accessor, and the class enforces no relation between its fields.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Silences unused-member warnings for the accessors below.
 */
@SuppressWarnings("unused")
public class DiningOption implements Serializable {

    /**
     * Primitive ints and booleans read as 0 and false when their keys are absent.
     */
    @Expose
    @SerializedName(value = "option_id")
    private int optionId;
    @Expose
    @SerializedName(value = "option_description")
    private String optionDesc;
    @Expose
    @SerializedName(value = "is_selected")
    private boolean isSelected;
    @Expose
    @SerializedName(value = "display_text")
    private String displayText;
    /**
     * Reads as 0 when the key is missing; nothing here tells that apart from a real id of 0.
     */
    @Expose
    @SerializedName(value = "next_question_id")
    private int nextQuestionId;
    /**
     * Stays null when the key is absent, and the setter stores the given list reference as is.
     */
    @Expose
    @SerializedName(value = "selected_option_ids")
    private List<Integer> selectedoptionIdList;
    /**
     * exceptionList and exceptionText are separate lists; nothing in this class keeps them the
     * same length or in matching order.
     */
    @Expose
    @SerializedName(value = "exceptions")
    private List<Integer> exceptionList;
    @Expose
    @SerializedName(value = "exceptions_text")
    private List<String> exceptionText;
    @Expose
    @SerializedName(value = "is_disabled")
    private boolean isDisabled;

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public String getOptionDesc() {
        return optionDesc;
    }

    public void setOptionDesc(String optionDesc) {
        this.optionDesc = optionDesc;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public void setDisabled(boolean disabled) {
        this.isDisabled = disabled;
    }

    public List<Integer> getExceptionList() {
        return exceptionList;
    }

    public void setExceptionList(List<Integer> exceptionList) {
        this.exceptionList = exceptionList;
    }

    public List<String> getExceptionText() {
        return exceptionText;
    }

    public void setExceptionText(List<String> exceptionText) {
        this.exceptionText = exceptionText;
    }

    public int getNextQuestionId() {
        return nextQuestionId;
    }

    public void setNextQuestionId(int nextQuestionId) {
        this.nextQuestionId = nextQuestionId;
    }

    public List<Integer> getSelectedoptionIdList() {
        return selectedoptionIdList;
    }

    public void setSelectedoptionIdList(List<Integer> selectedoptionIdList) {
        this.selectedoptionIdList = selectedoptionIdList;
    }
}
