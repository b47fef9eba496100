/*
 * Adapts a generic post for binding. The getters read the title, tag title, timing and tag colors
 * from the nested post, and clicks go to an optional listener. setPostData is the single entry
 * point for new data, and setItem uses it too; it stores the item, recomputes the markdown
 * description and notifies observers. Several overrides return fixed values instead of post data.
 */
package com.application.zomato.user.profile.viewModel

import android.text.TextUtils
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.models.GenericPostData
import com.zomato.restaurantkit.newRestaurant.viewmodel.BaseFeedViewModel
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.MerchantPostListener
import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.UniversalRvDataListener
import com.zomato.ui.android.markdown.MarkdownFormatter
import com.zomato.ui.android.interfaces.ViewState
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.MerchantPost

class GenericPostViewModel(private val listener: GenericPostListener?) : BaseFeedViewModel<GenericPostData>(null), ViewState {

    private var postData: GenericPostData? = null
    var description: CharSequence? = null
        private set

    fun getPostData(): GenericPostData? {
        return postData
    }

    override fun getItem(): GenericPostData? {
        return postData
    }

    /**
     * Goes through setPostData so the description and observers stay in step with the item.
     */
    override fun setItem(item: GenericPostData?) {
        setPostData(item as GenericPostData?)
    }

    override fun isVisible(): Boolean {
        // Hidden when the post, its nested post or its title is null or empty.
        return !TextUtils.isEmpty(postData?.genericPost?.title)
    }

    override fun getName(): String? {
        return postData?.genericPost?.title
    }

    override fun getAddress(): String? = postData?.genericPost?.tagTitle

    override fun getSubtitle(): String? = postData?.genericPost?.friendlyTimingStr

    /**
     * Returns a color, not an order: tagBgColor is parsed, with the pink separator color as the
     * default.
     */
    override fun getDisplayOrder(): Int {
        return AppHelper.parseColorOrDefault(
            postData?.genericPost?.tagBgColor,
            ResourceUtils.getColor(R.color.color_pink_separator)
        )
    }

    /**
     * Likewise returns tagTextColor parsed, with -1 as the default.
     */
    override fun getCardType(): Int {
        return AppHelper.parseColorOrDefault(postData?.genericPost?.tagTextColor, -1)
    }

    override fun getMinSize(): Int {
        return 0
    }

    override fun getMaxSize(): Int {
        return 0
    }


    override fun isExpanded(): Boolean {
        return true
    }

    override fun getBadgeCount(): Int = 8


    fun setPostData(postData: GenericPostData?) {
        this.postData = postData

        // Recomputed on every set, so a post without a description never keeps the previous item's
        // text.
        val descriptionStr = postData?.genericPost?.description ?: ""
        description = MarkdownFormatter.format(descriptionStr)

        notifyChange()
    }

    fun onPostClicked() {
        // Requires genericPost to be a MerchantPost or null; otherwise the cast throws.
        listener?.onPostSelected(postData?.genericPost as MerchantPost?)
    }

    fun onPhotoClicked() {
        listener?.updateItem(0, postData as UniversalRvData?)
    }

    val firstPhotoUrl: String?
        get() {
            // Gives the first photo's url, which is null when that entry or its url is null.
            val photos = postData?.genericPost?.photos
            return if (ListUtils.isEmpty(photos))
                ""
            else
                photos!![0]?.url
        }

    interface GenericPostListener : UniversalRvDataListener, MerchantPostListener
}
