/*
 * Gson-mapped model of an age limit with three texts: instructions, a message for valid input and
 * one for invalid input. Texts default to empty strings and the limit to 0. clone gives a
 * field-by-field copy.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AgeLimitData implements Serializable, Cloneable {

    @Expose
    @SerializedName("age_limit")
    int ageLimit;
    @Expose
    @SerializedName("instruction_text")
    String instructions = "";
    @Expose
    @SerializedName("valid_text")
    String validMessage = "";
    @Expose
    @SerializedName("invalid_text")
    String invalidMessage = "";

    /**
     * Object.clone copies every field as is; the strings are shared, not duplicated. Because the
     * class implements Cloneable, the catch branch is not reached in practice, and its fallback
     * result is a plain Object, not an AgeLimitData.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return new Object();
    }

    public int getAgeLimit() {
        return ageLimit;
    }

    public void setAgeLimit(int ageLimit) {
        this.ageLimit = ageLimit;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getValidMessage() {
        return validMessage;
    }

    public void setValidMessage(String validMessage) {
        this.validMessage = validMessage;
    }

    public String getInvalidMessage() {
        return invalidMessage;
    }

    public void setInvalidMessage(String invalidMessage) {
        this.invalidMessage = invalidMessage;
    }
}
