/*
 * Gson model for a server message with a title and body text; both are read-only and null when the
 * JSON omits them.
 */
package payments.zomato.paymentkit.cards.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardMessageContent {

    @SerializedName(value = "message")
    @Expose
    private String message;

    @SerializedName(value = "title")
    @Expose
    private String title;

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
