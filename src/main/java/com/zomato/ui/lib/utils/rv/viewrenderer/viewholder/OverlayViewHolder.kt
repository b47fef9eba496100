/*
 * Renders a horizontal list next to one of three background layers: multi-line feature text, an
 * image, or a container with an image, a title and an action button. bind picks the layer from the
 * model's background data, records the choice in bgLayoutType, shows that layer and hides the
 * other two, and then fills the shared adapter. onShowLoading reads bgLayoutType to attach a
 * scroll listener that fades the active layer as the list scrolls, so it depends on bind having
 * run first. onHideLoading removes the scroll listeners again. Taps on the text link or the button
 * go to the optional ActionClickListener.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.ZImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.helper.SpacingCalculator
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType1Data
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType2Data
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType3Data
import com.zomato.ui.lib.utils.SpannedTextBuilder
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.loadTextImage
import com.zomato.ui.lib.utils.setTextOrHide
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener
import com.zomato.ui.lib.utils.rv.viewrenderer.base.HorizontalOverlayRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import kotlin.jvm.internal.Ref

class OverlayViewHolder(
    view: View,
    list: List<ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>,
    val actionListener: ActionClickListener? = null
) : RecyclerView.ViewHolder(view), LoadingStateListener {
    val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView)!!
    private val featureTextView: ZTextView = itemView.findViewById(R.id.tv_feature_set)!!
    private val overlayImage = itemView.findViewById<ImageView>(R.id.overlay_image)
    private val type3Container = itemView.findViewById<View>(R.id.type_3_container)
    private val adapter= UniversalAdapter(list)
    /**
     * Set by each bindTypeN method. Before any bind it matches none of the branches in
     * onShowLoading, so no scroll listener is attached.
     */
    private var bgLayoutType = ""

    init {
        val lm = SpanLayoutConfigGridLayoutManager(
            itemView.context,
            orientation = RecyclerView.HORIZONTAL,
            itemLookup = object : SpanLayoutConfigGridLayoutManager.ItemLookup {
                override fun getItem(position: Int): Any? {
                    return adapter.getItemOrNull(position)
                }

            }
        )
        lm.isItemPrefetchEnabled = true
        recyclerView.layoutManager = lm
        recyclerView.addItemDecoration(SpacingDecoration(SpacingCalculator(betweenSpacing = {_->
            recyclerView.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        })))
    }

    fun bind(
        overlayRVData: HorizontalOverlayRvData
    ) {

        // Only the three known background types are handled. For a null model or any other type no
        // branch runs, so a recycled holder keeps the previous row's layer visibility and
        // bgLayoutType.
        with(overlayRVData.bgLayoutModel?.bgLayoutData) {
            when (this) {
                is BGLayoutType1Data -> {
                    bindType1(this)
                }
                is BGLayoutType2Data -> {
                    bindType2(this)
                }
                is BGLayoutType3Data -> {
                    bindType3(this)
                }
            }
        }
        // Reattaches this holder's own adapter without recycling its current views and then swaps
        // in the items. A null list becomes an empty one.
        recyclerView.swapAdapter(adapter, false)
        adapter.replaceItems(overlayRVData.horizontalListItems ?: arrayListOf())
    }

    private fun bindType3(data: BGLayoutType3Data) {

        bgLayoutType = "bg_layout_type_3"
        //header image
        type3Container.findViewById<ZRoundedImageView>(R.id.image)?.let {
            it.loadImage(
                data = data.image
            )
            // Hidden when the image URL is null or blank, so no empty frame takes up space.
            it.visibility = if (data.image?.url.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        //text snippet
        type3Container.findViewById<ZTextView>(R.id.title)?.let {
            it.bindZTextData(
                textData = ZTextData.create(
                    type = 12,
                    textData = data.title
                )
            )
        }

        //action button
        type3Container.findViewById<ZButton>(R.id.action_button)?.let {
            it.bind(data.actionButton)
            it.visibility =
                if (data.actionButton?.text.isNullOrBlank()) View.GONE else View.VISIBLE
            it.setOnClickListener {
                actionListener?.onActionClick(data.actionButton?.clickAction)
            }
            // setOnClickListener makes a view clickable, so this line has to come after it to turn
            // clicking off when there is no action to forward.
            it.isClickable = data.actionButton?.clickAction != null
        }

        this.featureTextView.visibility = View.GONE
        this.overlayImage.visibility = View.GONE
        type3Container.visibility = View.VISIBLE
        // Alpha is reset because the scroll listener may have faded this view during an earlier
        // bind. The other two bind methods reset alpha for the same reason.
        this.type3Container.alpha = 1f
    }

    private fun bindType2(data: BGLayoutType2Data) {
        bgLayoutType = "bg_layout_type_2"
        val widget = ZImageData.create(data.image, android.R.attr.windowBackground)
        overlayImage.loadTextImage(widget)
        // Int.MIN_VALUE means no width override, and the layout's own width is kept. Otherwise the
        // pixel width is written and the params are reassigned so the view lays itself out again.
        if (data.newWidth != Int.MIN_VALUE) {
            overlayImage?.run {
                val overlayImageLayoutParams = layoutParams
                overlayImageLayoutParams.width = data.newWidth
                layoutParams = overlayImageLayoutParams
            }
        }
        this.featureTextView.visibility = View.GONE
        this.overlayImage.visibility = View.VISIBLE
        this.type3Container.visibility = View.GONE
        this.overlayImage.alpha = 1f
    }

    private fun bindType1(data: BGLayoutType1Data) {
        bgLayoutType = "bg_layout_type_1"
        // Cleared first so a recycled view shows no old text when multiLineModel is null or empty.
        featureTextView.text = null
        data.multiLineModel?.let {list->
            if(list.isNotEmpty()){
                // The ClickableSpan passed here forwards the action button's click action to the
                // listener when the span is tapped.
                featureTextView.setTextOrHide(
                    SpannedTextBuilder.buildLinkedLines(
                        featureTextView.context,
                        list,
                        data.actionButton,
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                actionListener?.onActionClick(data.actionButton?.clickAction)
                            }
                        })
                )
            }
        }
        if (data.actionButton != null) {
            // Without LinkMovementMethod, the TextView does not pass taps on to its
            // ClickableSpans.
            featureTextView.movementMethod = LinkMovementMethod.getInstance()
        }
        this.featureTextView.visibility = View.VISIBLE
        this.overlayImage.visibility = View.GONE
        this.type3Container.visibility = View.GONE
        this.featureTextView.alpha = 1f
    }

    fun insertItem(newElementData: UniversalRvData, position:Int?): MutableList<UniversalRvData> {
        // A null position appends at the end of the current items.
        adapter.insertItem(newElementData, position ?: adapter.itemCount)
        return adapter.getItems()
    }

    fun removeItem(position: Int): MutableList<UniversalRvData> {
        adapter.removeItemAt(position)
        return adapter.getItems()
    }

    // Update a specific item
    fun updateItem(position: Int, newElementData: Any?) {
        // Throws if newElementData is null or is not a UniversalRvData.
        adapter.setItem(position, newElementData as UniversalRvData)
    }
    /**
     * A custom scroll listener that animates the alpha and elevation of a view
     * based on the scroll position of a RecyclerView.
     *
     * @param view The view to animate.
     * @param enableTranslationZ A flag to enable elevation (translationZ) animation.
     */
     class OverlayScrollListener(
        private val scrolled:Ref.FloatRef,
        private val view: View?,
        private val enableTranslationZ: Boolean
    ) : RecyclerView.OnScrollListener() {

        // Item width; half of it is the scroll distance over which the view fades out.
        private val midpoint = HorizontalOverlayRenderer.calculateItemWidth(view?.context!!)
       /**
        * This is the fade distance. With an item width of 400 px, the view goes from alpha 1 to
        * alpha 0 over the first 200 px of scroll.
        */
       private val spacing = midpoint/2

        /**
         * The offset is not read from the RecyclerView. It is the running sum of dx kept in the
         * FloatRef, which starts at 0 when the listener is created.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Update the drawn view's alpha based on the current scroll position
            scrolled.element += dx
            // With spacing 200, a scroll of 50 px gives a ratio of 0.75, so alpha becomes 0.75
            // and, because that is below 0.9, elevation drops to 0. At 10 px the ratio is 0.95 and
            // elevation stays as it was. Past 200 px the ratio is negative, this check fails, and
            // the branch below sets alpha to 0.
            if ((spacing - scrolled.element).div(spacing).toDouble() in 0.0..1.0) {

                if((spacing - scrolled.element)/spacing<0.9){
                    view?.run {
                        if (enableTranslationZ) {
                            ViewCompat.setTranslationZ(this, 0f)
                        }
                    }
                }

                // Fade out the view as the scroll position approaches the midpoint.
                view?.alpha = (spacing - scrolled.element).div(spacing)

            }
            // If the scroll has passed the midpoint, the view should be fully transparent.
            if (scrolled.element > spacing) {
                // Beyond the fade distance the ratio check above no longer applies, so the view is
                // forced fully transparent here.
                view?.alpha = 0f
            } else if (scrolled.element == 0f) {
                // Elevation comes back only when the running offset is exactly 0, not at small
                // values near it.
                view?.run {
                    if (enableTranslationZ) {
                        ViewCompat.setTranslationZ(this, 10f)
                    }
                }
                // When scrolled back to the start, the view should be fully visible.
                view?.alpha = 1f
            }

            // Store the current scroll position in the view's tag.
            view?.tag = scrolled.element
        }
    }

    /**
     * Each call starts a fresh offset at 0, however far the list has already been scrolled.
     */
    private fun createScrollListener(view: View?,enableTranslationZ: Boolean = true): RecyclerView.OnScrollListener {
        return OverlayScrollListener(Ref.FloatRef().apply { element = 0f }, view, enableTranslationZ)
    }
    /**
     * The type 2 image fades without any elevation change, while types 1 and 3 also toggle
     * elevation. Calling this again before onHideLoading adds another listener with its own
     * offset.
     */
    override fun onShowLoading() {
        when(bgLayoutType){
           "bg_layout_type_1"-> recyclerView.addOnScrollListener(createScrollListener(featureTextView))
           "bg_layout_type_2"-> recyclerView.addOnScrollListener(createScrollListener(overlayImage,false))
           "bg_layout_type_3"-> recyclerView.addOnScrollListener(createScrollListener(type3Container,true))
        }
    }

    override fun onHideLoading() {
        // Removes every scroll listener on the inner list, including any that were added outside
        // this holder.
        recyclerView.clearOnScrollListeners()
    }
    /**
     * Receives the click action from the type 1 text link and from the type 3 button. Either one
     * passes null when the model has no action.
     */
    interface ActionClickListener {
        fun onActionClick(actionItemData: ActionItemData?)
    }
}
