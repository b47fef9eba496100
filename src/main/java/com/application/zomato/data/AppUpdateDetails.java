/*
 * Gson model of an app update prompt: button labels, a title, a description, a target URL and two
 * integer flags. Each flag is exposed as a boolean that is true only for exactly 1, so 0, a
 * missing key (read as 0) or any other number means false.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppUpdateDetails implements Serializable {

    @Expose
    @SerializedName(value = "positive_button_label")
    String positiveButtonLabel;

    @Expose
    @SerializedName(value = "negative_button_label")
    String negativeButtonLabel;

    /**
     * Read from "show_prompt"; isUpdateAvailable only reports this flag and compares no versions.
     */
    @Expose
    @SerializedName(value = "show_prompt")
    int isUpdateAvailable;

    @Expose
    @SerializedName(value = "title")
    String updatePromptTitle;

    @Expose
    @SerializedName(value = "description")
    String updatePromptMessage;

    /**
     * Drives shouldShowHardBlocker and is independent of show_prompt; the code does not tie the
     * two flags together.
     */
    @Expose
    @SerializedName(value = "is_hard_blocker")
    int isHardBlocker;

    @Expose
    @SerializedName(value = "positive_button_url")
    String updateUrl;

    public String getPositiveButtonLabel() {
        return positiveButtonLabel;
    }

    public String getNegativeButtonLabel() {
        return negativeButtonLabel;
    }

    public boolean isUpdateAvailable() {
        return isUpdateAvailable == 1;
    }

    public String getUpdatePromptTitle() {
        return updatePromptTitle;
    }

    public String getUpdatePromptMessage() {
        return updatePromptMessage;
    }

    public boolean shouldShowHardBlocker() {
        return isHardBlocker == 1;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
