/*
 * Holds up to three optional action buttons, read from the keys primary_action_button,
 * secondary_action_button and tertiary_action_button.
 */
package com.zomato.notifications.notification.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotificationActionList(

        @SerializedName("primary_action_button")
        @Expose
        val primaryButton: NotificationAction? = null,

        @SerializedName("secondary_action_button")
        @Expose
        val secondaryButton: NotificationAction? = null,

        @SerializedName("tertiary_action_button")
        @Expose
        val tertiaryButton: NotificationAction? = null

)
{
    companion object;

    /**
     * Two lists are equal when all three buttons are equal, each compared with
     * NotificationAction's equals; a null button equals only a null button.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        return other is NotificationActionList &&
                this.primaryButton == other.primaryButton &&
                this.secondaryButton == other.secondaryButton &&
                this.tertiaryButton == other.tertiaryButton
    }

    override fun hashCode(): Int {
        // A null button hashes to 0, so a list with no buttons hashes to 0, and equal lists always
        // get equal hashes.
        var result = primaryButton.hashCode()
        result = 31 * result + secondaryButton.hashCode()
        result = 31 * result + tertiaryButton.hashCode()
        return result
    }
}
