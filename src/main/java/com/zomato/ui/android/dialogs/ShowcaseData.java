/*
 * Holds the texts, colour, image URL and click action for one showcase dialog; ShowcaseDialog
 * reads the title, message, action text, colour, action and image URL from it.
 */
package com.zomato.ui.android.dialogs;

import com.zomato.zdatakit.callbacks.ClickListener;

public class ShowcaseData {
    /**
     * The title defaults to empty, while hint, subtitle, footerText, linkText and imageUrl stay
     * null until set.
     */
    private String title ="", hint, subtitle, footerText, linkText, imageUrl;
    /**
     * A CharSequence, so styled text can be passed in for the description.
     */
    private CharSequence message="";
    /**
     * Empty action text makes ShowcaseDialog hide the action button.
     */
    private String actionText="";
    private int textColor;
    /**
     * With no action, the action button only dismisses the dialog.
     */
    private ClickListener action = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CharSequence getMessage() {
        return message;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public ClickListener getAction() {
        return action;
    }

    public void setAction(ClickListener action) {
        this.action = action;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getFooterText() {
        return footerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }
}
