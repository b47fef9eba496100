/*
 * Base bottom-sheet fragment that drives a collapsing header. Once the activity is created it runs
 * onPreInit, initViews and onPostInit in that order, and initViews sets up the toolbar. As the app
 * bar scrolls, the back arrow color blends from white to black, the title moves from the header to
 * the toolbar at full collapse, and the status bar style switches between LIGHT and DARK past
 * halfway. Subclasses fill the header through bindComboDetails and bindText, and every view lookup
 * goes through an id cache that is cleared in onDestroyView.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.R
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.nitro.menu.customisation.data.ComboDetails
import android.animation.ArgbEvaluator
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.TextSpanUtils
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.getPrimaryTextColor
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.ui.lib.utils.setTextOrHide
import com.zomato.zdatakit.restaurantModals.TextAndColorObject
import com.zomato.zimageloader.ZImageLoader
import kotlin.math.abs

abstract class BaseEDVFragment : BaseBottomSheetProviderFragment() {
    /**
     * The evaluator and both end colors are built on first use, which is the first scroll
     * callback, and are then reused for every offset change.
     */
    private val rgbEvaluator by lazy { ArgbEvaluator() }
    private val fromColor by lazy { ResourceUtils.getColor(R.color.sushi_white) }
    private val toColor by lazy { ResourceUtils.getColor(R.color.sushi_black) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Subclass hooks surround initViews, so onPreInit runs before the toolbar listeners exist
        // and onPostInit runs after them.
        onPreInit()
        initViews()
        onPostInit()
    }

    /**
     * An override must call super, or the toolbar insets and the scroll behavior are never set up.
     */
    open fun initViews() {
        setupToolbar()
    }

    private fun setupToolbar() {
        // The LIGHT style holds until the first offset callback picks a style from the scroll
        // position.
        applyStatusBarColor(StatusBarConfig.StatusBarColorType.LIGHT)
        // Pads the toolbar by the top system inset so it sits below the status bar, and returns
        // the insets unchanged so other views still receive them.
        view?.setOnApplyWindowInsetsListener { _, insets ->
            (getCachedView(R.id.toolbar) as Toolbar).setPadding(
                0,
                insets.systemWindowInsetTop,
                0,
                0
            )
            insets
        }
        val appBar = getCachedView(R.id.appbar) as AppBarLayout

        // With totalScrollRange 200 and verticalOffset -50, netScroll is 0.25: the arrow color is
        // a quarter of the way from white to black, the header title and description stay visible,
        // and the status bar is DARK. At -200, netScroll is 1, so only the toolbar title shows.
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = appBarLayout.totalScrollRange
            // Fraction of the header that is collapsed, 1 when it cannot scroll at all
            val netScroll =
                if (totalScrollRange == 0) 1f
                else abs(verticalOffset.toFloat()) / totalScrollRange

            val arrowBackView =
                getCachedView(R.id.toolbar_arrow_back) as ZIconFontTextView?

            arrowBackView?.let { tv ->
                val color = rgbEvaluator.evaluate(netScroll, fromColor, toColor) as Int
                tv.setTextColor(color)
            }

            (getCachedView(R.id.toolbar_title) as ZTextView?)?.setVisibility(if (netScroll == 1f) View.VISIBLE else View.GONE)
            (getCachedView(R.id.title) as ZTextView?)?.setVisibility(if (netScroll == 1f) View.GONE else View.VISIBLE)
            (getCachedView(R.id.description) as ZTextView?)?.setVisibility(if (netScroll == 1f) View.GONE else View.VISIBLE)

            // The comparison is strict, so exactly half collapsed still gives DARK.
            applyStatusBarColor(
                if (netScroll > 0.5f) StatusBarConfig.StatusBarColorType.LIGHT
                else StatusBarConfig.StatusBarColorType.DARK
            )
        })
    }

    private fun applyStatusBarColor(type: StatusBarConfig.StatusBarColorType) {
        activity?.let {
            if (type == StatusBarConfig.StatusBarColorType.LIGHT) {
                StatusBarHelper.setLightStatusBar(it)
            } else {
                StatusBarHelper.clearLightStatusBar(it)
            }
        }
    }

    /**
     * A null combo leaves every view as it is, and a missing title or subtitle skips binding that
     * view, while the toolbar title is still given the title text even when that text is null.
     */
    protected fun bindComboDetails(comboDetails: ComboDetails?) {
        comboDetails?.let {
            it.title?.let {
                bindText(getCachedView(R.id.title) as ZTextView?, it)
            }
            it.subtitle?.let {
                bindText(getCachedView(R.id.description) as ZTextView?, it)
            }
            // toolbar title
            (getCachedView(R.id.toolbar_title) as ZTextView?)
                ?.setTextOrHide(it.title?.text)
            ZImageLoader.load(
                getCachedView(R.id.header_image) as ZRoundedImageView?,
                it.coverImg
            )
        }
    }

    /**
     * When no color comes from the object, the default passed to the parser is the context's
     * primary text color, or sushi_black if the fragment has no context.
     */
    protected fun bindText(view: TextView?, textAndColorObject: TextAndColorObject?) {
        view?.setTextOrHide(textAndColorObject?.text?.orEmpty())
        view?.setTextColor(
            TextSpanUtils.parseColorOrDefault(
                textAndColorObject?.color,
                context?.getPrimaryTextColor()
                    ?: ResourceUtils.getColor(R.color.sushi_black)
            )
        )
    }

    protected open fun onPreInit() {}

    // Views looked up by id, kept until the view is destroyed
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Misses search the current root view and store what they find. A missing root or id returns
     * null without caching, so the next call searches again.
     */
    override fun getCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var cachedView = viewCache?.get(id)
        if (cachedView == null) {
            cachedView = view?.findViewById(id) ?: return null
            viewCache?.put(id, cachedView)
        }
        return cachedView
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after the view is destroyed stops the map from handing out views of the old
        // hierarchy once a new view is created.
        clearViewCache()
    }

    protected open fun onPostInit() {}
}
