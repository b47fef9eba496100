package payments.zomato.paymentkit.cards.response;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status and message that every card API reply carries ("success" or "failed").
 */
public class GenericResponse implements Serializable {

    @SerializedName(value = "status")
    @Expose
    private String status;

    @SerializedName(value = "message")
    @Expose
    private String message;

    /**
     * Compare with "success" or "failed". This is null when the reply carries no status.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Null when the reply carries no message.
     */
    public String getMessage() {
        return message;
    }
}
