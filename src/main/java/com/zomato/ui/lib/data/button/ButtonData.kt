package com.zomato.ui.lib.data.button

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.ContentDescriptionProvider
import com.zomato.ui.lib.organisms.TrackableData
import java.io.Serializable

/**
 * A button as the server describes it: its text, style ("solid", "outline", "text", "underline"),
 * size ("large", "medium", "small"), colours, icons and the action a tap fires.
 */
open class ButtonData(
    @Expose @SerializedName("id") var id: String? = null,
    @Expose @SerializedName("text") var text: String? = null,
    @Expose @SerializedName("subtext") var subtext: String? = null,
    @Expose @SerializedName("type") var type: String? = null,
    @Expose @SerializedName("size") var size: String? = null,
    @Expose @SerializedName("color") var color: ColorData? = null,
    @Expose @SerializedName("bg_color") var bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") var borderColor: ColorData? = null,
    @Expose @SerializedName("prefix_icon") var prefixIcon: IconData? = null,
    @Expose @SerializedName("suffix_icon") var suffixIcon: IconData? = null,
    @Expose @SerializedName("click_action") var clickAction: ActionItemData? = null,
    @Expose @SerializedName("underline") var underlineData: UnderlineButtonData? = null,
    @Expose @SerializedName("is_action_disabled") var isActionDisabled: Int? = null,
    @Expose @SerializedName("accessibility_text") override var contentDescription: String? = null,
    @Expose @SerializedName("secondary_click_actions") var secondaryClickActions: List<ActionItemData>? = null
) : TrackableData(), ContentDescriptionProvider, Serializable
{
    /**
     * The text a renderer built for this button (e.g. with an icon inside it), kept for the button
     * to show after binding; not part of the server's data.
     */
    @Transient var modifiedCharsequence: CharSequence? = null
}
