/*
 * Holds the improve-experience section of the cancel-membership page: a title, a subtitle and a
 * list of buttons read from the "items" array, each field nullable.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

class RedMembershipImproveExperienceSection(
    @SerializedName("type") @Expose val type: String?,
    @SerializedName("title") @Expose val title: TextData?,
    @SerializedName("subtitle") @Expose val subtitle: TextData?,
    @SerializedName("items") @Expose val actionItems: List<ButtonData>?
) : CancelMembershipSection, Serializable
