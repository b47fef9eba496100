/*
 * Holds the Gson-mapped feedback prompt for one restaurant visit: identifiers, the texts shown at
 * each step, the selectable feedback reasons and the rating options. The server sends it wrapped
 * in a response envelope, which the nested Container unwraps. The flags arrive as integers and are
 * turned into booleans by their getters. A field missing from the JSON keeps its Java default, so
 * ints read 0 and strings and lists read null.
 */
package com.application.zomato.red.unrated;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GoldFeedbackDetails implements Serializable
{
    @SerializedName("visit_id")
    @Expose
    private int visitId;

    @SerializedName("res_id")
    @Expose
    private int resId;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Raw integer flag; only the value 1 counts as on, so 0, 2 or a missing key all hide the
     * dialog.
     */
    @SerializedName("show_visit_rating")
    @Expose
    private int showRatingDialog;

    @SerializedName("display_text")
    @Expose
    private String displayText;

    @SerializedName("use_feedback_text")
    @Expose
    private String feedbackText;

    @SerializedName("one_last_thing")
    @Expose
    private String oneLastThing;

    @SerializedName("what_went_wrong")
    @Expose
    private String whatWentWrong;

    @SerializedName("reviews_help_res")
    @Expose
    private String reviewHelpText;

    @SerializedName("review_later")
    @Expose
    private String reviewLaterText;

    @SerializedName("show_review_button")
    @Expose
    private int showReviewButton;

    @SerializedName("res_name")
    @Expose
    private String resName;

    @SerializedName("review_deeplink")
    @Expose
    private String reviewDeepLink;

    /**
     * Reasons the user can pick from when describing what went wrong; each carries its own
     * selection state.
     */
    @SerializedName("feedback")
    @Expose
    private ArrayList<GoldFeedbackReason> goldFeedbackReasons;

    /**
     * One entry per rating option the dialog offers, each pairing a numeric rating with an emoji
     * and a label.
     */
    @SerializedName("rating_data")
    @Expose
    private ArrayList<GoldRatingData> goldRatingDatas;

    public int getVisitId() {
        return visitId;
    }

    public String getDisplayText() {
        return this.displayText;
    }

    public ArrayList<GoldRatingData> getGoldRatingDatas() {
        return this.goldRatingDatas;
    }

    public ArrayList<GoldFeedbackReason> getGoldFeedbackReasons() {
        return this.goldFeedbackReasons;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Converts the integer flag: 1 gives true, and any other value, including the default 0, gives
     * false.
     */
    public boolean showRatingDialog() {
        return showRatingDialog == 1;
    }

    public String getStatus() {
        return status;
    }

    public String getFeedbackText() {
        return feedbackText;
    }

    public String getWhatWentWrong() {
        return whatWentWrong;
    }

    public String getOneLastThing() {
        return oneLastThing;
    }

    public String getReviewHelpText() {
        return reviewHelpText;
    }

    public String getReviewLaterText() {
        return reviewLaterText;
    }

    public String getResName() {
        return resName;
    }

    public String getReviewDeepLink() {
        return reviewDeepLink;
    }

    /**
     * Always reports true; the parsed show_review_button value is not read here.
     */
    public boolean showReviewButton() {
        return true;
    }

    /**
     * Matches the outer JSON object whose "response" key holds the details, so it is parsed first
     * and getResponse gives the payload.
     */
    public static class Container implements Serializable{

        @SerializedName("response")
        @Expose
        private GoldFeedbackDetails response;

        public GoldFeedbackDetails getResponse() {
            return response;
        }
    }
}
