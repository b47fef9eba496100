/*
 * Binds a paragraph block of title, subtitle and description from ParagraphVRData, plus paddings
 * and margins. The text getters fall back to an empty string, and the has checks tell the layout
 * which parts to show. Each spacing getter turns a resource id from the data, or a default
 * dimension, into pixels.
 */
package com.application.zomato.newRestaurant.viewmodel

import android.text.TextUtils
import androidx.annotation.Px
import com.application.zomato.R
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.ParagraphVRData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class ParagraphViewModel : ItemViewModel<ParagraphVRData>() {

    private var data: ParagraphVRData? = null
    override fun setItem(item: ParagraphVRData?) {
        setData(item as ParagraphVRData)
    }

    fun setData(data: ParagraphVRData) {
        this.data = data
        notifyChange()

    }
    /**
     * Empty when any link of the chain is null, so hasTitle is false exactly when title is empty.
     */
    val title: String
        get() = data?.titleData?.textData?.text ?: ""

    val subTitle: String
        get() = data?.subTitleData?.textData?.text ?: ""

    val description: String
        get() = data?.descriptionData?.textData?.text ?: ""

    /**
     * TextUtils.isEmpty treats both null and "" as empty.
     */
    fun hasTitle(): Boolean = !TextUtils.isEmpty(data?.titleData?.textData?.text)

    fun hasSubTitle(): Boolean = !TextUtils.isEmpty(data?.subTitleData?.textData?.text)

    fun hasDescription(): Boolean = !TextUtils.isEmpty(data?.descriptionData?.textData?.text)

    /**
     * With no layout config the padding falls back to R.dimen.dimen_0.
     */
    val paddingTop: Int
        @Px
        get() = ResourceUtils.getDimensionPixelOffset(data?.layoutConfigData?.paddingTop ?: R.dimen.dimen_0)

    val paddingBottom: Int
        @Px
        get() = ResourceUtils.getDimensionPixelOffset(data?.layoutConfigData?.paddingBottom ?: R.dimen.dimen_0)

    /**
     * Reads the title's own layout config, not the block's, and falls back to
     * R.dimen.sushi_spacing_micro.
     */
    val titleMarginTop: Int
        @Px
        get() = ResourceUtils.getDimensionPixelOffset(data?.titleData?.layoutConfigData?.marginTop ?: R.dimen.sushi_spacing_micro)


    /**
     * Likewise reads the subtitle's own config for its bottom margin.
     */
    val subTitleMarginBottom: Int
        @Px
        get() = ResourceUtils.getDimensionPixelOffset(data?.subTitleData?.layoutConfigData?.marginBottom ?: R.dimen.sushi_spacing_micro)


}
