/*
 * Holds the header section of the cancel-membership page, chosen for the header type string: title
 * and subtitle as styled text, an image and an optional integer size.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

class CancelMembershipPageHeaderSection(
    @SerializedName("type") @Expose val type: String?,
    @SerializedName("title") @Expose val title: TextData?,
    @SerializedName("subtitle") @Expose val subtitle: TextData?,
    @SerializedName("image") @Expose val image: ImageData?,
    @SerializedName("size") @Expose val size: Int?
) : CancelMembershipSection, Serializable
