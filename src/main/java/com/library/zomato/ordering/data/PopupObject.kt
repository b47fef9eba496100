/*
 * Gson-mapped popup content: title, message, two button labels and a button action type, plus
 * string constants for action types.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields are mutable and default to null, so any key missing from the JSON stays null.
 */
class PopupObject : Serializable {

    /**
     * The JSON key is btn_action_type, not type.
     */
    @Expose
    @SerializedName("btn_action_type")
    var type: String? = null

    @Expose
    @SerializedName("btn_label")
    var btnLabel: String? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("msg")
    var msg: String? = null

    @Expose
    @SerializedName("cancel_btn_label")
    var cancelBtnLabel: String? = null

    /**
     * Exact, case-sensitive strings that the type field may hold.
     */
    companion object {
        const val OPEN_MENU = "OPEN_MENU"
        const val CHANGE_PAYMENT = "CHANGE_PAYMENT"

        const val CHANGE_PAYMENT_METHOD_INSTRUCTION = "CHANGE_PAYMENT_METHOD_INSTRUCTION"
        const val CHANGE_PAYMENT_METHOD = "CHANGE_PAYMENT_METHOD"
        const val CHANGE_PAYMENT_METHOD_OFSE = "CHANGE_PAYMENT_METHOD_OFSE"
        const val CONTINUE_WITH_COD_FOR_INSTRUCTION = "CONTINUE_WITH_COD_FOR_INSTRUCTION"
        const val REMOVE_INSTRUCTION_DATA = "REMOVE_INSTRUCTION_DATA"
        const val UNLOCK_GOLD = "UNLOCK_GOLD"
        /**
         * Its value is REVERT_GOLD_UNLOCK, which differs from the constant's name, so code should
         * compare against the constant rather than its name.
         */
        const val REVERT_UNLOCK = "REVERT_GOLD_UNLOCK"
        const val REMOVE_GOLD_MEMBERSHIP = "REMOVE_GOLD_MEMBERSHIP"
        const val REMOVE_CONTACT = "REMOVE_CONTACT"
    }
}
