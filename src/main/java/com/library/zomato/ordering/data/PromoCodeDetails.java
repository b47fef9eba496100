/*
 * Holds a promo code entry in plain-string form: state, icon, title, subtitle, a button title, a
 * right title and a right button title, plus an optional apply popup. Gson fills the fields from
 * JSON and only getters are public, so values are set by parsing or by code in the same package.
 * The nested popup type carries a title, a message and two button labels.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromoCodeDetails implements Serializable {

    @Expose
    @SerializedName("state")
    String state;

    @Expose
    @SerializedName("icon")
    String icon;

    @Expose
    @SerializedName("title")
    String title;

    @Expose
    @SerializedName("subtitle")
    String subtitle;

    @Expose
    @SerializedName("button_title")
    String buttonTitle;

    @Expose
    @SerializedName("right_title")
    String rightTitle;

    @Expose
    @SerializedName("right_button_title")
    String rightButtonTitle;

    /**
     * Null when the JSON lacks apply_popup_obj, so callers must check it before reading its
     * labels.
     */
    @Expose
    @SerializedName("apply_popup_obj")
    ApplyPopupObject applyPopupObj;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public String getRightButtonTitle() {
        return rightButtonTitle;
    }

    public String getState() {
        return state;
    }

    public String getIcon() {
        return icon;
    }

    public ApplyPopupObject getApplyPopupObj() {
        return applyPopupObj;
    }

    public static class ApplyPopupObject implements Serializable {

        @Expose
        @SerializedName("title")
        String title;

        @Expose
        @SerializedName("msg")
        String msg;

        @Expose
        @SerializedName("btn_label")
        String btnLabel;

        /**
         * Separate from btnLabel, so a popup can show two labelled buttons. Either label is null
         * when its key is missing.
         */
        @Expose
        @SerializedName("cancel_btn_label")
        String cancelBtnLabel;

        public String getBtnLabel() {
            return btnLabel;
        }

        public String getCancelBtnLabel() {
            return cancelBtnLabel;
        }

        public String getMsg() {
            return msg;
        }

        public String getTitle() {
            return title;
        }
    }
}
