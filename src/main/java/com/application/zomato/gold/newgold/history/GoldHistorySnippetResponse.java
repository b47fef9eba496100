/*
 * Gson-mapped page of history snippets, with the offset of the next page and an optional error
 * message. It has only getters, so its fields are filled by deserialization.
 */
package com.application.zomato.gold.newgold.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.snippets.SnippetResponseData;

import java.util.List;

public class GoldHistorySnippetResponse {
    @Expose
    @SerializedName("result")
    private List<SnippetResponseData> results = null;
    /**
     * An Integer instead of an int, so an absent next_start reads as null and can be told apart
     * from an offset of 0.
     */
    @Expose
    @SerializedName("next_start")
    private Integer nextStart;
    @Expose
    @SerializedName("error_message")
    private ErrorMessage errorMessage;

    public List<SnippetResponseData> getResults() {
        return results;
    }

    public ErrorMessage getErrorMessage() {
        return errorMessage;
    }

    public Integer getNextStart() {
        return nextStart;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing response instance.
     */
    public class ErrorMessage {
        @Expose
        @SerializedName("text")
        private String text;

        public String getText() {
            return text;
        }
    }
}
