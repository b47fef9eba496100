/*
 * Shows a horizontally paged banner carousel whose height follows the screen width, pages through
 * it automatically, and reports impressions and clicks to the tracking provider. setData stores
 * the rows and builds a BannerPagerAdapter, which inflates either a type_19 layout or a
 * ZImageTextSnippetType16 for each item. For lists with more than one item it also attaches the
 * overflow indicator, and it starts a Timer. Each Timer tick runs on a background thread and hops
 * through a Handler and viewPager.post to the UI thread before moving the pager. Page-change
 * callbacks read carouselData to fire tracking once per item, and clicks go through the adapter
 * lambda to tracking and then the listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zomato.ui.lib.R
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ZImageTextSnippetType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator.OverflowPagerIndicator
import com.zomato.ui.lib.uitracking.Trackable
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.getScreenWidth
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.support.DataBinder
import kotlinx.android.synthetic.main.layout_image_text_snippet_type_19.view.*
import java.util.Timer
import java.util.TimerTask

/**
 * Binds ZCarouselGalleryRvData as a DataBinder; the view's own layoutParams are replaced on every
 * successful bind, so the parent's layout-specific params are not kept.
 */
class CarouselGalleryView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    ctx, attrs, defStyleAttr
), DataBinder<ZCarouselGalleryRvData> {

    private val pagerIndicator: OverflowPagerIndicator
    private val bottomScrim: View
    private val viewPager: ViewPager
    /**
     * Target index for the auto-scroll runnable; it is reset to 0 on wrap-around and on detach,
     * and user swipes do not update it.
     */
    private var currentPage = 0
    /**
     * Owned by this view; replaced on each bind and cancelled and nulled on detach.
     */
    private var autoScrollTimer: Timer? = null
    /**
     * Kept so onPageSelected can map a position back to its item's tracking data.
     */
    private var carouselData: ZCarouselGalleryRvData? = null
    /**
     * Set once per view instance and never cleared by setData, so the synthetic first-page
     * impression fires only for the first adapter this view ever shows.
     */
    private var pageTracked = false

    /**
     * Can be called before or after setData; the adapter lambda reads the field at click time, so
     * the latest listener wins.
     */
    fun setInteraction(interaction: CarouselInteractionListener?) {
        interactionListener = interaction
    }

    private var interactionListener: CarouselInteractionListener? = null

    init {
        inflate(context, R.layout.layout_carousel_gallery, this)
        pagerIndicator = findViewById(R.id.dotsIndicator)
        bottomScrim = findViewById(R.id.bottomScrim)
        viewPager = findViewById(R.id.viewPager)

        // With clipToPadding off, neighbouring pages can show in the padding, and pageMargin adds
        // a page-side gap between them.
        viewPager.clipToPadding = false
        viewPager.pageMargin =
            viewPager.context.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            // This method gets called every time views are being juggled based on a scroll event, so we make sure only the first call goes through.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // ViewPager does not call onPageSelected for the initial page, so the first
                // settled scroll callback at offset 0 stands in for it.
                if (!pageTracked && positionOffset == 0F && positionOffsetPixels == 0) {
                    onPageSelected(0)
                    pageTracked = true
                }
            }

            override fun onPageSelected(position: Int) {
                val trackingData = carouselData?.data?.getOrNull(position)
                (trackingData?.data as? Trackable)?.run {
                    // The comparison is against false explicitly, so an item whose isTracked is
                    // null is never sent.
                    if (isTracked == false) {
                        isTracked = true
                        InitProviderHolder.trackingProvider?.sendImmediate(trackingDataList)
                    }
                }
            }
        })
    }

    override fun setData(data: ZCarouselGalleryRvData?) {
        // A null or empty bind returns before anything is touched, leaving any earlier adapter and
        // timer running.
        if (data == null || data.data.isNullOrEmpty()) {
            return
        }

        // Only the first item decides the ratio. For example, with a 1080 px screen, type_16 gives
        // 1080 / 3.5 = 308 px tall, and anything else gives 1080 / 1.75 = 617 px.
        val widthByHeightRatio = when (data.data.first().type) {
            "type_16" -> 3.5f
            else -> 1.75f
        }
        val carouselHeight = (context.getScreenWidth() / widthByHeightRatio).toInt()
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            carouselHeight
        )
        carouselData = data

        // Each click first sends the item's tracking batch, if its data is Trackable, and then
        // notifies the interaction listener with the clicked item.
        viewPager.adapter = BannerPagerAdapter(data.data) {
            InitProviderHolder.trackingProvider?.sendBatch(((it.data) as? Trackable)?.trackingDataList)
            interactionListener?.onBannerClick(it)

        }

        // A new Timer is created on every bind, and any previous one is cancelled first.
        autoScrollTimer?.cancel()
        autoScrollTimer = Timer()
        // The indicator is attached only when there is something to page through. With a single
        // item, the indicator and scrim visibilities are left as the layout or an earlier bind set
        // them.
        if (data.data.size > 1) {
            pagerIndicator.attachToPager(viewPager)
            pagerIndicator.visibility = View.VISIBLE
            bottomScrim.visibility = View.GONE
        }
        startAutoScroll(data, data.data)
    }

    private fun startAutoScroll(
        data: ZCarouselGalleryRvData,
        items: List<CarouselGalleryItem>
    ) {

        // Any touch permanently turns off auto-scroll for this data object, because the flag lives
        // on the data and not the view. Returning false lets the ViewPager still handle the
        // gesture.
        viewPager.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                data.shouldAutoScroll = false
                return false
            }
        })

        // The Handler binds to the Looper of the thread calling setData, which is how the Timer
        // thread's ticks get back to the UI thread.
        val handler = Handler()
        val update: Runnable = Runnable {
            viewPager.post {
                // On the last page the pager wraps to 0 and the indicator is reset and re-attached
                // so its dots restart from the first position.
                if (viewPager.currentItem == items.size - 1) {
                    currentPage = 0
                    pagerIndicator?.reset()
                    pagerIndicator.attachToPager(viewPager)
                    viewPager.setCurrentItem(0, true)

                } else
                    viewPager.setCurrentItem(currentPage++, true)
            }
        }
        // The first tick comes after 500 ms and then every 3000 ms. The flag is checked on each
        // tick, so once it is false, ticks keep firing but post nothing.
        autoScrollTimer?.schedule(object : TimerTask() {
            // task to be scheduled
            override fun run() {
                if (data.shouldAutoScroll == true) {
                    handler.post(update)
                }
            }
        }, 500, 3000)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        autoScrollTimer?.cancel()
        // purge drops the cancelled tasks from the queue. Reattaching does not restart scrolling;
        // only another setData creates a new Timer.
        autoScrollTimer?.purge()
        currentPage = 0
        autoScrollTimer = null
    }

    /**
     * Each page object is the root view itself, which is why isViewFromObject compares the view
     * with the object directly.
     */
    class BannerPagerAdapter(
        var data: List<CarouselGalleryItem>,
        private val bannerClickLambda: (data: CarouselGalleryItem) -> Unit
    ) : PagerAdapter() {

        override fun getCount(): Int {
            return data.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as? View)
        }

        /**
         * For an unknown type, or a type_16 item whose data is not ImageTextSnippetDataType16, a
         * blank placeholder View is returned.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = data[position]
            when (data[position].type) {
                "type_19" -> {
                    // If the cast fails, snippetData is null; the layout is still added and
                    // clickable, but none of its views are bound.
                    val snippetData = item.data as? ImageTextSnippetDataType19
                    val snippet = LayoutInflater.from(container.context)
                        .inflate(R.layout.layout_image_text_snippet_type_19, container, false)
                    bindItemViews(
                        snippet,
                        position,
                        snippetData,
                        snippetData?.titleData,
                        snippetData?.subtitleData
                    )
                    container.addView(snippet)
                    return snippet
                }
                "type_16" -> {
                    (item.data as? ImageTextSnippetDataType16)?.let {
                        // Clicks on type_16 snippets go through the snippet's own interaction and
                        // report the whole CarouselGalleryItem, not the type_16 data.
                        val type16Snippet = ZImageTextSnippetType16(container.context,
                            interaction = object : ZImageTextSnippetType16.Interaction {
                                override fun onClick(dataType16: ImageTextSnippetDataType16?) {
                                    bannerClickLambda(item)
                                }

                            })
                        val horizontalPaddings =
                            container.context.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                        val verticalPaddings = container.context.getDimensionPixelOffset(
                            R.dimen.sushi_spacing_femto
                        )
                        type16Snippet.setPadding(
                            horizontalPaddings,
                            verticalPaddings,
                            horizontalPaddings,
                            verticalPaddings
                        )
                        type16Snippet.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        type16Snippet.setData(it)
                        container.addView(type16Snippet)
                        return type16Snippet
                    }
                }
            }

            return View(container.context)
        }

        private fun bindItemViews(
            view: View,
            position: Int,
            data: ImageTextSnippetDataType19?,
            titleData: TextData?,
            subtitle1Data: TextData?
        ) {
            // The click reads the adapter's current list at click time by position, not the item
            // captured when the page was built.
            view.setOnClickListener {
                bannerClickLambda(this.data[position])
            }

            data?.let {
                view.image.loadImage(it.imageData)
                view.image.aspectRatio = 1.75f

                // View.foreground is set only on API 23 and above, so older devices get no bottom
                // gradient.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The gradient is drawn only when a title or subtitle has non-empty text, to
                    // keep that white text readable over the image.
                    if ((it.titleData != null && !titleData?.text.isNullOrEmpty())
                        || (it.subtitleData != null && !subtitle1Data?.text.isNullOrEmpty())
                    ) {
                        view.image.foreground =
                                view.image.context.getDrawable(R.drawable.gradient_bottom_rounded)
                    } else {
                        view.image.foreground = null
                    }
                }

                view.title.bindZTextData(
                    ZTextData.create(
                        34,
                        it.titleData,
                        colorResId = R.color.sushi_white
                    )
                )

                view.subtitle1.bindZTextData(
                    ZTextData.create(
                        49,
                        it.subtitleData,
                        colorResId = R.color.sushi_white
                    )
                )

                view.subtitle2.bindZTextData(
                    ZTextData.create(
                        12,
                        it.subtitle2Data,
                        colorResId = R.color.sushi_grey_300
                    )
                )

                view.subtitle3.bindZTextData(
                    ZTextData.create(
                        11,
                        it.subtitle3Data,
                        colorResId = R.color.sushi_grey_300
                    )
                )

                // A tag with text is shifted left by sushi_spacing_mini; otherwise the offset
                // returns to 0 so a recycled layout does not keep the earlier shift.
                it.tagData?.takeIf { !it.tagText?.text.isNullOrEmpty() }?.let {
                    view.image_tag.translationX =
                        -view.image_tag.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
                            .toFloat()
                    view.image_tag?.visibility = View.VISIBLE
                    view.image_tag_text?.text = it.tagText?.text ?: ""
                } ?: kotlin.run {
                    view.image_tag.translationX = 0f
                    view.image_tag?.visibility = View.GONE
                }

                // A left image reuses the tag container but hides its text and triangle. When
                // there is no left image, the container stays visible only if the tag has text.
                data.leftImageData?.url?.takeIf { it.isNotEmpty() }?.let { _ ->
                    view.image_tag.visibility = View.VISIBLE
                    view.image_tag_text.visibility = View.GONE
                    view.tag_triangle_view.visibility = View.GONE
                    view.leftImage?.run {
                        visibility = View.VISIBLE
                        loadImage(data.leftImageData)
                    }
                } ?: kotlin.run {
                    view.image_tag.visibility =
                        if (data.tagData?.tagText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                    view.leftImage?.visibility = View.GONE
                }

                // The right image shows only for a non-empty URL and is hidden otherwise.
                data.rightImageData?.url?.takeIf { it.isNotEmpty() }?.let { _ ->
                    view.rightImage.visibility = View.VISIBLE
                    view.rightImage.loadImage(data.rightImageData)
                } ?: kotlin.run {
                    view.rightImage.visibility = View.GONE
                }

                // The bottom tag shows only when its text is non-empty. Its background is the data
                // colour, or white, at alpha 165 of 255 (about 65% opaque). Its text colour is the
                // data colour, or black.
                data.bottomTagData?.takeIf { !it.tagText?.text.isNullOrEmpty() }?.let {
                    view.bottomTag.visibility = View.VISIBLE
                    val tagColor = view.bottomTag.context.getColorFromData(data.bottomTagData?.tagColorData)
                        ?: ContextCompat.getColor(view.bottomTag.context, R.color.sushi_white)
                    val bottomTagBg =
                        ColorUtils.setAlphaComponent(
                            tagColor,
                            165
                        )
                    val bottomTagTextColor =
                        view.bottomTag.context.getColorFromData(data.bottomTagData?.tagText?.color)
                            ?: ContextCompat.getColor(view.bottomTag.context, R.color.sushi_black)
                    view.bottomTag?.setZTagData(ZTagData.create(data.bottomTagData))
                    view.bottomTag.setTagColor(bottomTagBg)
                    view.bottomTag?.setTextColor(bottomTagTextColor)
                } ?: kotlin.run {
                    view.bottomTag.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The callback receives the CarouselGalleryItem that was tapped, after its tracking batch has
     * been sent.
     */
    interface CarouselInteractionListener {
        fun onBannerClick(data: CarouselGalleryItem?)
    }
}
