/*
 * A question with its id, text and answer options, filled by Gson from the JSON keys named below;
 * it has only getters, so its values come from parsing alone.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One question of the dining preferences, with the options it can be answered with.
 */
public class QuestionInfo implements Serializable {

    @Expose
    @SerializedName(value = "question_id")
    private int questionId;

    @Expose
    @SerializedName(value = "question_description")
    private String questionDesc;

    /**
     * Null rather than empty when the JSON has no options key, since Gson leaves missing fields
     * unset.
     */
    @Expose
    @SerializedName(value = "options")
    private List<DiningOption> diningOptionList;

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public List<DiningOption> getDiningOptionList() {
        return diningOptionList;
    }
}
