/*
 * Describes one promo code entry for display: a state string, the code, styled title, subtitle and
 * right-side texts, an icon, a click action, two buttons, and the popups for applying and removing
 * the code. Gson fills every field from its JSON key. The class exposes getters only and keeps its
 * fields private, so instances are read-only after parsing.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.data.IconData;
import com.zomato.ui.lib.data.action.ActionItemData;
import com.zomato.ui.lib.data.button.ButtonData;
import com.zomato.ui.lib.data.text.TextData;

public class PromoCodeData {

    /**
     * Kept as a raw string. This class attaches no meaning to its values and leaves interpretation
     * to callers.
     */
    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("title")
    private TextData title;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("subtitle")
    private TextData subtitle;

    @Expose
    @SerializedName("right_title")
    private TextData rightTitle;

    @Expose
    @SerializedName("right_icon")
    private IconData rightIcon;

    @Expose
    @SerializedName("click_action")
    private ActionItemData clickAction;

    @Expose
    @SerializedName("right_button")
    private ButtonData rightButton;

    @Expose
    @SerializedName("bottom_button")
    private ButtonData bottomButton;

    /**
     * Two separate popups are kept, one for applying and one for removing. Each is null when its
     * key is absent from the JSON.
     */
    @Expose
    @SerializedName("apply_popup_obj")
    private PopupObject applyPopupObj;

    @Expose
    @SerializedName("remove_popup_obj")
    private PopupObject removePopupObj;

    public TextData getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public PopupObject getApplyPopupObj() {
        return applyPopupObj;
    }

    public String getState() {
        return state;
    }

    public TextData getSubtitle() {
        return subtitle;
    }

    public TextData getRightTitle() {
        return rightTitle;
    }

    public PopupObject getRemovePopupObj() {
        return removePopupObj;
    }

    public ButtonData getBottomButton() {
        return bottomButton;
    }

    public ButtonData getRightButton() {
        return rightButton;
    }

    public IconData getRightIcon() {
        return rightIcon;
    }

    public ActionItemData getClickAction() {
        return clickAction;
    }
}
