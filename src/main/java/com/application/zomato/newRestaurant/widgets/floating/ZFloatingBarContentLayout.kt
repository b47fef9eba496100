/*
 * Builds the content of a floating action bar: a blurred background and a row of tappable items,
 * each with an icon, a title and an optional badge. `setZFloatingListener` must be called first,
 * because `populateItems`, the posted refresh and `onClick` all read the listener. `populateItems`
 * asks the listener which items to add and keeps a reference to each one. `scheduleRefresh` later
 * updates those items' text, badges and clickability on the handler thread. Taps are matched
 * against the kept references and forwarded to the `ZFloatingUIListener`, with a short click
 * lockout.
 */
package com.application.zomato.newRestaurant.widgets.floating

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.application.zomato.R
import com.zomato.commons.helpers.CompactNumberFormatter
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

/**
 * Handles clicks for every item and for the container itself through the single `onClick` below.
 */
class ZFloatingBarContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Each item reference stays null until `populateItems` adds that item; update methods skip
     * null references, and `onClick` compares against these references by identity.
     */
    private var recommendView: View? = null
    private var reviewView: View? = null
    private var bookmarkView: View? = null
    private var directionsView: View? = null
    private var shareView: View? = null
    private var callView: View? = null
    private var photoView: View? = null
    private var itemContainer: ViewGroup? = null
    private var uiListener: ZFloatingUIListener? = null
    /**
     * `populateItems`, the posted refresh and `onClick` read this, so calling any of them before
     * `setZFloatingListener` throws `UninitializedPropertyAccessException`.
     */
    private lateinit var floatingListener: IZFloatingListenerImpl
    /**
     * Length of the click lockout applied by `disableClickBriefly`.
     */
    private val clickDelayMs = 400L
    private val inflater = LayoutInflater.from(context)

    private val DISABLED_STATE_COLOR by lazy {
        ResourceUtils.getColor(R.color.sushi_grey_300)
    }
    private val ENABLED_STATE_COLOR by lazy {
        ResourceUtils.getColor(R.color.sushi_grey_700)
    }

    /**
     * A no-argument `Handler` binds to the `Looper` of the thread that first touches this lazy
     * value, so that first access must happen on a looper thread such as the UI thread.
     */
    private val mainHandler by lazy {
        Handler()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_zfloating_content, this)
        // A value of 1 is `IMPORTANT_FOR_ACCESSIBILITY_YES`, which exposes the bar to
        // accessibility services.
        ViewCompat.setImportantForAccessibility(this, 1)
    }

    private val separatorLayoutParams by lazy {
        LinearLayout.LayoutParams(
            ResourceUtils.getDimensionPixelSize(R.dimen.dpi_1),
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_12).let {
                bottomMargin = it
                topMargin = it
            }
        }
    }


    /**
     * Zero width with weight 1 makes the items split the row width equally; one shared params
     * instance is assigned to every item.
     */
    private val weightedLayoutParams by lazy {
        LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            weight = 1f
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setupBlur(windowBackground: Drawable) {
        findViewById<BlurView>(R.id.floatingBarBlurView)
            .setupWith(parent as ViewGroup)
            .setFrameClearDrawable(windowBackground)
            .setBlurAlgorithm(obtainBlurHelper(context.applicationContext))
            .setBlurRadius(BLUR_RADIUS)
            .setBlurAutoUpdate(BLUR_AUTO_UPDATE)
    }

    /**
     * Each capability check decides one item, in a fixed order; for example, if only `hasMenuLink`
     * and `hasContactAction` return true, the row ends up with the bookmark item followed by the
     * call item.
     */
    fun populateItems() {
        itemContainer = findViewById(R.id.itemRootView)
        // A tap on the container background also reaches `onClick`; it matches no item branch, so
        // it only triggers the brief lockout.
        itemContainer?.setOnClickListener(this)
        // Clearing first means a repeated call rebuilds the row instead of appending duplicates.
        itemContainer?.removeAllViews()

        if (floatingListener.hasMenuLink()) {
            addBookmarkItem()
        }
        if (floatingListener.isChatEnabled()) {
            addSeparator()
            addReviewItem()
        }
        if (floatingListener.isDirectionsEnabled()) {
            addSeparator()
            addPhotoItem()
        }
        if (floatingListener.isReservationEnabled()) {
            addSeparator()
            addDirectionsItem()
        }
        if (floatingListener.hasContactAction()) {
            addSeparator()
            addCallItem()
        }
        if (floatingListener.hasPhotoGallery()) {
            addSeparator()
            addRecommendItem()
        }
        if (floatingListener.isWebsiteEnabled()) {
            addSeparator()
            addShareItem()
        }
    }

    /**
     * Every add method follows the same steps: inflate an item, set its title and icon, register
     * the click, append it to the container and store the reference for refresh and click
     * matching.
     */
    private fun addCallItem() {
        val callItem = createItemView().apply {
            getTitleView(this).text = ResourceUtils.getString(R.string.dialog_call)
            getIconView(this).text = ResourceUtils.getString(R.string.icon_font_call_line)
            setOnClickListener(this@ZFloatingBarContentLayout)
        }
        itemContainer?.addView(callItem)
        callView = callItem
    }


    private fun addDirectionsItem() {
        val directionItem = createItemView().apply {
            getTitleView(this).text = ResourceUtils.getString(R.string.directions_normal)
            getIconView(this).text = ResourceUtils.getString(R.string.icon_font_direction_line)
            setOnClickListener(this@ZFloatingBarContentLayout)
        }
        itemContainer?.addView(directionItem)
        directionsView = directionItem
    }

    /**
     * Inflating with a null root discards the layout's own root params, which is why
     * `weightedLayoutParams` is assigned afterwards.
     */
    private fun createItemView() = inflater.inflate(
        R.layout.layout_zfloating_content_item, null
    ).apply {
        layoutParams = weightedLayoutParams
    }

    private fun getTipView(view: View): ZTextView {
        return view.findViewById(R.id.tip)
    }

    /**
     * Besides finding the icon, this repaints an oval background on every call, using half the
     * smaller side as the radius: a 48×40 icon gets a radius of 20, while an icon that has not
     * been laid out yet reports 0 and gets a radius of 0.
     */
    private fun getIconView(itemView: View): ZIconFontTextView {
        val iconView: ZIconFontTextView = itemView.findViewById(R.id.icon)
        val colorInt = ResourceUtils.getColor(R.color.sushi_grey_100)
        val height = Math.min(iconView.height, iconView.width)

        ViewUtils.setOvalBackground(
            iconView,
            colorInt,
            (height / 2).toFloat(),
            0,
            ResourceUtils.getColor(R.color.sushi_white)
        )

        return iconView
    }

    private fun getTitleView(view: View): ZTextView {
        return view.findViewById(R.id.title)
    }

    /**
     * Draws a rounded rectangle with all eight corner radii equal to the nitro_vertical_padding_2
     * dimension.
     */
    private fun setRoundedCornerBackground(view: View?, color: Int) {
        if (null != view) {
            val radius = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_2).toFloat()
            // The eight values are the x and y radii of the four corners, and the null inset
            // arguments produce a solid shape.
            val shape = RoundRectShape(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius), null, null)
            val shapeDrawable = ShapeDrawable(shape)
            shapeDrawable.paint.color = color
            ViewUtils.setViewBackground(view, shapeDrawable)
        }
    }

    /**
     * The red badge background is set here once; whether the badge is shown, and its text, are
     * decided later by `updateRecommendState`.
     */
    private fun addRecommendItem() {
        val bookmarkItem = createItemView().apply {
            getTitleView(this).text = ResourceUtils.getString(R.string.recommend)
            setRoundedCornerBackground(
                getTipView(this),
                ResourceUtils.getColor(R.color.sushi_red_400) // Always red
            )
            getIconView(this).text = ResourceUtils.getString(R.string.icon_font_bookmark_add_fill)
            setOnClickListener(this@ZFloatingBarContentLayout)
        }
        itemContainer?.addView(bookmarkItem)
        recommendView = bookmarkItem
    }

    private fun addReviewItem() {
        val addReviewItem = createItemView().apply {
            getTitleView(this).text = ResourceUtils.getString(R.string.add_review_label)
            setRoundedCornerBackground(
                getTipView(this),
                ResourceUtils.getColor(R.color.sushi_red_400) // Always red
            )
            getIconView(this).text = ResourceUtils.getString(R.string.icon_font_star_empty)
            setOnClickListener(this@ZFloatingBarContentLayout)
        }
        itemContainer?.addView(addReviewItem)
        reviewView = addReviewItem
    }

    private fun addPhotoItem() {
        val addPhotoView = createItemView().apply {
            getTitleView(this).text = ResourceUtils.getString(R.string.add_photo)
            getIconView(this).text = ResourceUtils.getString(R.string.icon_font_camera_add)
            setOnClickListener(this@ZFloatingBarContentLayout)
        }
        itemContainer?.addView(addPhotoView)
        photoView = addPhotoView
    }

    private fun addBookmarkItem() {
        val bookmarkItem = createItemView().apply {
            getTitleView(this).text = ResourceUtils.getString(R.string.bookmark_restaurant_page)
            setRoundedCornerBackground(
                getTipView(this),
                ResourceUtils.getColor(R.color.sushi_red_400) // Always red
            )
            getIconView(this).text = ResourceUtils.getString(R.string.icon_font_bookmark_add)
            setOnClickListener(this@ZFloatingBarContentLayout)
        }
        itemContainer?.addView(bookmarkItem)
        bookmarkView = bookmarkItem
    }

    private fun addShareItem() {
        val addShareItem = createItemView().apply {
            getTitleView(this).text = ResourceUtils.getString(R.string.action_share)
            getIconView(this).text = ResourceUtils.getString(R.string.icon_font_share)
            setOnClickListener(this@ZFloatingBarContentLayout)
        }
        itemContainer?.addView(addShareItem)
        shareView = addShareItem
    }

    private fun addSeparator() {
    }

    /**
     * Updates all states
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun scheduleRefresh() {
        mainHandler.post {
            updateBookmarkState(floatingListener.isBookmarked(), floatingListener.getPriceLevel())
            updateReviewState()
            updateRecommendState(floatingListener.isPromoted(), floatingListener.getRatingCount())
            updatePhotoState()
            updateCallState()
        }
    }

    private fun updatePhotoState() {
        // Only the clickable state and colours change here; the title and icon set in
        // `addPhotoItem` are kept.
        photoView?.let {
            val enabled = floatingListener.hasEmailAction()
            setItemEnabled(it, enabled)

        }
    }

    /**
     * The `promoted` flag picks both the title and the icon; the badge is hidden when
     * `ratingCount` is 0 or negative, and otherwise shows the count formatted by
     * `CompactNumberFormatter`.
     */
    private fun updateRecommendState(promoted: Boolean, ratingCount: Int) {
        recommendView?.let {
            getTitleView(it).text = ResourceUtils.getString(
                if (promoted) R.string.recommended
                else R.string.recommend
            )
            getIconView(it).text = ResourceUtils.getString(
                if (promoted) R.string.icon_font_thumb_up_fill
                else R.string.icon_font_thumb_up_1
            )
            getTipView(it).let { tipView ->
                if (ratingCount <= 0) {
                    tipView.visibility = GONE
                } else {
                    tipView.visibility = VISIBLE
                    tipView.text = CompactNumberFormatter.formatCount(ratingCount)
                }
            }
            setItemEnabled(it, floatingListener.isSponsored())
        }
    }

    /**
     * Reads `isFavourite` and `getRatingValue` from the listener twice each; the badge appears
     * only when the rating is above zero and shows its plain `toString` form.
     */
    private fun updateReviewState() {
        reviewView?.let {
            getTitleView(it).text = ResourceUtils.getString(
                if (floatingListener.isFavourite()) R.string.edit_review_header
                else R.string.add_review_label
            )
            getIconView(it).text = ResourceUtils.getString(
                if (floatingListener.isFavourite()) R.string.icon_font_star_fill
                else R.string.icon_font_star_add
            )
            getTipView(it).let { tipView ->
                if (floatingListener.getRatingValue() > 0) {
                    tipView.visibility = VISIBLE
                    tipView.text = floatingListener.getRatingValue().toString()
                } else tipView.visibility = GONE
            }
            setItemEnabled(it, floatingListener.isOpenNow())
        }
    }

    /**
     * The visibility check uses the `priceLevel` argument, but the badge text re-reads
     * `getPriceLevel()`; the two agree as long as the listener returns the same value on both
     * reads.
     */
    private fun updateBookmarkState(isBookmarked: Boolean, priceLevel: Int) {
        bookmarkView?.let {
            getTitleView(it).text = ResourceUtils.getString(
                if (isBookmarked) R.string.bookmarked_restaurant_page
                else R.string.bookmark_restaurant_page
            )
            getIconView(it).text = ResourceUtils.getString(
                (if (isBookmarked) R.string.icon_font_bookmark_fill
                else R.string.icon_font_bookmark_add)
            )
            getTipView(it).let { tipView ->
                if (priceLevel <= 0) {
                    tipView.visibility = GONE
                } else {
                    tipView.visibility = VISIBLE
                    tipView.text =
                        CompactNumberFormatter.formatCount(floatingListener.getPriceLevel())
                }
            }
            setItemEnabled(it, floatingListener.isVerified())
        }
    }

    private fun updateCallState() {
        callView?.let {
            val enabled = floatingListener.isCallEnabled()
            setItemEnabled(it, enabled)
        }
    }

    /**
     * Storing the listener also queues a refresh, so any items that already exist pick up the new
     * listener's state.
     */
    fun setZFloatingListener(floatingListener: IZFloatingListenerImpl) {
        this.floatingListener = floatingListener
        scheduleRefresh()
    }

    fun setZFloatingUIListener(uiListener: ZFloatingUIListener?) {
        this.uiListener = uiListener
    }

    override fun onDetachedFromWindow() {
        // Drops the pending refresh and any pending click re-enable runnables so that none of them
        // runs after the view leaves the window.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    // A true flag greys the item out and makes it unclickable.
    private fun setItemEnabled(view: View?, enable: Boolean) {
        // The greyed-out state uses `DISABLED_STATE_COLOR` for both the icon and the title, and
        // the active state uses `ENABLED_STATE_COLOR`.
        if (enable) {
            disableItem(view)
        } else {
            enableItem(view)
        }
    }

    private fun disableItem(view: View?) {
        if (view != null) {
            view.isClickable = false
            getIconView(view).setTextColor(DISABLED_STATE_COLOR)
            getTitleView(view).setTextColor(DISABLED_STATE_COLOR)
        }
    }

    private fun enableItem(view: View?) {
        if (view != null) {
            view.isClickable = true
            getIconView(view).setTextColor(ENABLED_STATE_COLOR)
            getTitleView(view).setTextColor(ENABLED_STATE_COLOR)
        }
    }

    /**
     * Debounces repeated taps: the view stops accepting clicks, then the posted runnable sets it
     * clickable again 400 ms later.
     */
    private fun disableClickBriefly(view: View?) {
        if (null != view) {
            view.isClickable = false
            mainHandler.postDelayed({
                view.isClickable = true
            }, clickDelayMs)
        }
    }

    /**
     * Branches compare by reference in order, and the first match wins; a view that matches no
     * stored item does nothing beyond the lockout.
     */
    override fun onClick(v: View?) {
        disableClickBriefly(v)
        when (v) {
            bookmarkView -> {
                // Passes the negation of the current bookmark state, meaning the state the user is
                // asking for; the bar itself changes only when a later refresh reads the listener
                // again.
                uiListener?.onBarVisibilityChanged(!floatingListener.isBookmarked())
            }
            reviewView -> {
                uiListener?.onBarClicked()
            }
            photoView -> {
                uiListener?.onBarDismissed()
            }
            recommendView -> {
                // Like the bookmark branch, this passes the requested promoted state rather than
                // the current one.
                uiListener?.onLoadingChanged(!floatingListener.isPromoted())
            }
            directionsView -> {
                uiListener?.onBarShown()
            }
            shareView -> {
                uiListener?.onBarHidden()
            }
            callView -> {
                uiListener?.onNextPageDataChanged(floatingListener.getContactNextPageData())
            }
        }
    }

    companion object {
        /**
         * Blur radius handed to `BlurView` in `setupBlur`.
         */
        private const val BLUR_RADIUS = 15f
        /**
         * With automatic updates off, `BlurView` does not redraw the blur on every frame.
         */
        private const val BLUR_AUTO_UPDATE = false
        /**
         * A single helper is created on the first `setupBlur` call and reused by every instance in
         * the process; it is built from the application context, so this static field does not
         * hold an `Activity`.
         */
        private var blurHelper: RenderScriptBlur? = null
        private fun obtainBlurHelper(context: Context): RenderScriptBlur {
            if (null == blurHelper) {
                blurHelper = RenderScriptBlur(context)
            }
            return blurHelper as RenderScriptBlur
        }
    }
}
