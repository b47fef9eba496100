/*
 * Exposes one image item's URL to data binding, along with a width that comes from the screen
 * width alone and not from the image.
 */
package com.library.zomato.ordering.postorder.valet.view

import com.library.zomato.ordering.postorder.data.PostOrderImageData
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable
import kotlin.math.roundToInt

/**
 * ViewModel for image block
 */
class PostOrderImageViewModel : ItemBindable<Any?> {
    companion object {
        const val WIDTH_DIVIDE_RATIO = 3.5
    }

    private var image : PostOrderImageData? = null

    override fun setItem(item: Any?) {
        setImageData(item as PostOrderImageData)
    }

    fun setImageData(item: PostOrderImageData) {
        image = item
    }

    fun getImageUrl(): String {
        return image?.imageObject?.url ?: ""
    }

    fun getImageWidth(): Int {
        // The screen width divided by 3.5 and rounded; for example, 1080 px gives 308.57, which
        // rounds to 309.
        return (ViewUtils.getScreenWidth() / WIDTH_DIVIDE_RATIO).roundToInt()
    }
}
