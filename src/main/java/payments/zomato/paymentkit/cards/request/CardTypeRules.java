/*
 * Gson model of the validation and display rules for one card type: accepted number lengths, a
 * Luhn check flag, regex, format, expiry and CVV settings, and an image URL. Getters only; values
 * come from JSON.
 */
package payments.zomato.paymentkit.cards.request;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardTypeRules {

    @SerializedName(value = "lengths")
    @Expose
    private List<Integer> lengths = null;

    @SerializedName(value = "luhn")
    @Expose
    private boolean luhn;

    @SerializedName(value = "regex")
    @Expose
    private String regex;

    @SerializedName(value = "format")
    @Expose
    private String format;

    @SerializedName(value = "expiry")
    @Expose
    private int expiry;

    @SerializedName(value = "cvv_length")
    @Expose
    private int cvvLength;

    @SerializedName(value = "image_url")
    @Expose
    private String imageUrl;

    public int getCvvLength() {
        return cvvLength;
    }

    public int getExpiry() {
        return expiry;
    }

    public boolean isLuhn() {
        return luhn;
    }

    public String getFormat() {
        return format;
    }

    public String getRegex() {
        return regex;
    }

    public List<Integer> getLengths() {
        return lengths;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
