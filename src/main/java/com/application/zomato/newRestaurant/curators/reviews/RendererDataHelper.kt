package com.application.zomato.newRestaurant.curators.reviews

import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.zbutton.ZButtonItemData
import com.zomato.ui.lib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

import java.util.ArrayList

/**
 * This is just a helper class from which you can directly
 * add renderer data items to a renderer data list.
 * This class will not prepare any data.
 * All of the data should be prepared by other classes and simply use this factory to
 * add those data into the list.
 */
class RendererDataHelper {
    /**
     * Stateless companion, so callers use it without creating an instance.
     */
    companion object Factory {
        /**
         * Appends exactly one renderer at the end of the list. Leaving out the separator colour
         * passes null.
         */
        fun addZTextViewItem(
            zTextViewItemData: ZTextViewItemData,
            rendererDataList: ArrayList<UniversalRvData>,
            separatorColorData: ColorData? = null
        ) {
            rendererDataList.add(createZTextViewItemRenderer(zTextViewItemData, separatorColorData))
        }

        /**
         * Builds the renderer without adding it, for callers that place rows themselves.
         */
        fun createZTextViewItemRenderer(
            zTextViewItemData: ZTextViewItemData,
            separatorColorData: ColorData?
        ) = ZTextViewItemRendererData(
            textViewItemData = zTextViewItemData,
            bgColor = separatorColorData,
        )

        /**
         * Appends exactly one button renderer at the end of the list. Leaving out the separator
         * colour passes null.
         */
        fun addZButtonItem(
            zButtonItemData: ZButtonItemData,
            rendererDataList: ArrayList<UniversalRvData>,
            separatorColorData: ColorData? = null
        ) {
            rendererDataList.add(createZButtonItemRenderer(zButtonItemData, separatorColorData))
        }

        /**
         * The button renderer names this parameter separatorColor, unlike the text renderer's
         * separatorColorData.
         */
        fun createZButtonItemRenderer(
            zButtonItemData: ZButtonItemData,
            separatorColorData: ColorData?
        ) = ZButtonItemRendererData(
            zButtonItemData = zButtonItemData,
            bgColor = separatorColorData,
        )
    }
}
