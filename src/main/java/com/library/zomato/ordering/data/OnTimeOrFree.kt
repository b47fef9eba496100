/*
 * Describes a card built from a type, a background color, texts, an image, a button and a popup,
 * all parsed by Gson. The first nine properties can only be read from outside the class. By
 * contrast, itemName, checkBoxSelected and cost have public setters, so other code can change them
 * after parsing.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData

class OnTimeOrFree {

    @SerializedName("type")
    @Expose
    var type: String? = null
        private set

    @SerializedName("bg_color")
    @Expose
    var bgColor: ColorData? = null
        private set

    @SerializedName("title")
    @Expose
    var title: TextData? = null
        private set

    @SerializedName("subtitle")
    @Expose
    var subtitle: TextData? = null
        private set

    @SerializedName("right_label")
    @Expose
    var rightLabel: TextData? = null
        private set

    /**
     * The property names differ from their keys: right_image fills image, and popup fills
     * applyPopupObj.
     */
    @SerializedName("right_image")
    @Expose
    var image: ImageData? = null
        private set

    @SerializedName("button")
    @Expose
    var button: ButtonData? = null
        private set

    @SerializedName("popup")
    @Expose
    var applyPopupObj: PopupObject? = null
        private set

    /**
     * Stays false when the key is absent, because Gson uses the no-arg constructor and the
     * initializer runs.
     */
    @SerializedName("should_disable_tour")
    @Expose
    var shouldDisableTour: Boolean = false
        private set

    @SerializedName("item_name")
    @Expose
    var itemName: String? = null

    /**
     * This is a nullable Boolean, so null, meaning the key was absent or set to JSON null, is a
     * separate case from false.
     */
    @SerializedName("is_check_box_selected")
    @Expose
    var checkBoxSelected: Boolean? = null

    @SerializedName("cost")
    @Expose
    var cost: Double? = null
}
