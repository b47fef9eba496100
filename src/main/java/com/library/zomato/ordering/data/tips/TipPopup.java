/*
 * Holds the four texts of the tip popup: a title, a message and the labels of a continue button
 * and a choose-another button. Each is read from a JSON key of the matching snake_case name. Each
 * field is a plain string with a getter and setter and no validation, so a key missing from the
 * response simply leaves its field null.
 */
package com.library.zomato.ordering.data.tips;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TipPopup {

    @SerializedName("choose_another_button")
    @Expose
    private String chooseAnotherButton;
    @SerializedName("continue_button")
    @Expose
    private String continueButton;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * 
     * @return
     *     The chooseAnotherButton
     */
    public String getChooseAnotherButton() {
        return chooseAnotherButton;
    }

    /**
     * 
     * @param chooseAnotherButton
     *     The choose_another_button
     */
    public void setChooseAnotherButton(String chooseAnotherButton) {
        // Setters here only replace the reference; passing null clears the text, and no other
        // member of the class depends on it.
        this.chooseAnotherButton = chooseAnotherButton;
    }

    /**
     * 
     * @return
     *     The continueButton
     */
    public String getContinueButton() {
        return continueButton;
    }

    /**
     * 
     * @param continueButton
     *     The continue_button
     */
    public void setContinueButton(String continueButton) {
        this.continueButton = continueButton;
    }

    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 
     * @param message
     *     The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

}
