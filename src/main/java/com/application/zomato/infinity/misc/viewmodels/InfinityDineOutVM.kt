/*
 * Backs a dine-out section that pairs a list of text rows with a list of card tiles. Each bound
 * HomeRecommendationCard is split into text rows fed to textAdapter and tiles fed to cardAdapter,
 * and both are rebuilt on every new item. A scroll listener adds the horizontal scroll into
 * scrollOffset and turns it into fadeFactor, which the binding reads through getFadeFactorValue
 * after property id 20 is notified. Card clicks and CTA clicks both go to the same
 * InteractionListener.
 */
package com.application.zomato.infinity.misc.viewmodels

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.infinity.misc.InfinityNavigator
import com.application.zomato.infinity.misc.viewrenderers.CardRenderer
import com.application.zomato.infinity.misc.viewrenderers.TextRenderer
import com.application.zomato.infinity.utils.FirstCardSpacingDecoration
import com.application.zomato.nitro.home.data.HomeRecommendationCard
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class InfinityDineOutVM(private val cardListener : InfinityCardVM.InteractionListener?) : ItemViewModel<Any>() {

    companion object {
        /**
         * Reports the fixed view type 119. Its id and content are constants, so every ItemData has
         * the same identity and content whatever model it wraps.
         */
        class ItemData(
            val model: HomeRecommendationCard
        ) : DiffItemAdapter.DiffItem {
            override fun getType(): Int {
                return 119
            }

            override val id: String
                get() = "InfinityDineOut"

            override val content: String
                get() = "InfinityDineOut"
        }
    }

    var item: ItemData? = null
        private set

    /**
     * Horizontal pixels scrolled since the last bind. Scrolling right adds to it and scrolling
     * left subtracts from it.
     */
    var scrollOffset = 0.0f

    var fadeFactor = 1.0f

    override fun setItem(item: Any?) {
        setItemData(item as ItemData?)
    }

    /**
     * A null item is ignored and the previous item stays bound. Scroll and fade are reset so a
     * reused view starts fully visible, and notifyChange refreshes every binding.
     */
    fun setItemData(item : ItemData?){
        if(item == null) return
        this.item = item
        populateAdapters()
        scrollOffset = 0.0f
        fadeFactor = 1.0f
        notifyChange()
    }

    /**
     * Both adapters are built once at construction. The card renderer receives cardListener, so
     * tile clicks reach the same listener as the CTA.
     */
    val cardAdapter: UniversalAdapter = UniversalAdapter(createCardRenderers())
    val textAdapter: UniversalAdapter = UniversalAdapter(createTextRenderers())

    private fun createCardRenderers(): List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
        return mutableListOf(CardRenderer(cardListener))
    }

    private fun createTextRenderers(): List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
        return mutableListOf(TextRenderer())
    }

    /**
     * Both adapters are cleared first, so rebinding replaces rows instead of appending duplicates.
     * A null section or tile list leaves the adapter empty. Each text row uses style 13 on a grey
     * 100 background, with bottom spacing derived from the row's bottomPadding.
     */
    private fun populateAdapters() {
        cardAdapter.clearItems()
        textAdapter.clearItems()
        item?.model?.multiLineSection?.data?.multiLineList?.forEach {
            textAdapter.insertItem(InfinityTextVM.Companion.ItemData(
                    ZTextData.create(13, it.label),
                    LayoutConfigData(
                        R.dimen.dimen_0,
                        InfinityNavigator.getSpacingForCount(it.bottomPadding),
                        R.dimen.sushi_spacing_extra,
                        R.dimen.sushi_spacing_extra
                    ),
                    ColorData("grey", "100")
                )
            )
        }
        item?.model?.resTiles?.forEach {
            cardAdapter.insertItem(InfinityCardVM.Companion.ItemData(it))
        }
    }

    // Fades out the header while the cards scroll through the first half card width
    fun getScrollListener() = object : RecyclerView.OnScrollListener() {
        // Read once, when the listener is created.
        private val halfCardWidth = ResourceUtils.getDimensionPixelOffset2(R.dimen.infinity_card_width).toFloat() / 2
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollOffset += dx
            // For example, with halfCardWidth 100, an offset of 50 gives (100 - 50) / 100 = 0.5,
            // which is applied. An offset of 150 gives -0.5, which is out of range, so the branch
            // below sets 0 instead.
            val newFadeFactor = (halfCardWidth - scrollOffset) / halfCardWidth
            if(newFadeFactor >= 0f && newFadeFactor <= 1f) {
                fadeFactor = newFadeFactor
                notifyPropertyChanged(20)
            }
            // Past half a card the header is pinned fully faded. A return to exactly 0 restores
            // full opacity. A negative offset gives a factor above 1 and leaves fadeFactor
            // unchanged.
            if(scrollOffset > halfCardWidth) {
                fadeFactor = 0f
                notifyPropertyChanged(20)
            } else if(scrollOffset == 0f) {
                fadeFactor = 1f
                notifyPropertyChanged(20)
            }
        }
    }

    fun getItemDecorations(): List<RecyclerView.ItemDecoration> {
        return listOf(FirstCardSpacingDecoration())
    }

    /**
     * Null when the section has no actionData2. Otherwise the result is a style-32 text with the
     * action's text, colour and suffix icon.
     */
    fun getCtaText(): ZTextData? {
        return item?.model?.multiLineSection?.data?.actionData2?.let {
            ZTextData.create(32, TextData(it.text, it.color, suffixIcon = it.suffixIcon))
        }
    }

    fun getFadeFactorValue(): Float {
        return fadeFactor
    }

    /**
     * Does nothing when there is no click action or no listener.
     */
    fun getClickListener() = View.OnClickListener {
        item?.model?.multiLineSection?.data?.actionData2?.clickAction?.let {
            cardListener?.onAction(it)
        }
    }
}
