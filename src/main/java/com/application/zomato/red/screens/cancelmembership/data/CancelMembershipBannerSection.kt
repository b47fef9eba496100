/*
 * Holds a banner section of the cancel-membership page: Gson fills the "type" string and an
 * image-text snippet from "image_text_snippet", and either may be null.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import java.io.Serializable

class CancelMembershipBannerSection(
    @SerializedName("type") @Expose val type: String?,
    @SerializedName("image_text_snippet") @Expose val bannerData: ImageTextSnippetDataType16?
) : CancelMembershipSection, Serializable
