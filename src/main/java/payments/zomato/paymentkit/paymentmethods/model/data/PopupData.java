/*
 * Holds the title, message and two button labels of a popup, which Gson reads from the popup_data
 * object; Subtype reads the title and message to build dialog text. Every field is a string with
 * no default, so a missing key leaves it null, and Subtype checks for null or empty values before
 * using them.
 */
package payments.zomato.paymentkit.paymentmethods.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PopupData implements Serializable {

    @Expose
    @SerializedName("close_title")
    private String closeTitle;

    @Expose
    @SerializedName("continue_title")
    private String continueTitle;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("title")
    private String title;

    public String getCloseTitle() {
        return closeTitle;
    }

    public void setCloseTitle(String closeTitle) {
        this.closeTitle = closeTitle;
    }

    public String getContinueTitle() {
        return continueTitle;
    }

    public void setContinueTitle(String continueTitle) {
        this.continueTitle = continueTitle;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
