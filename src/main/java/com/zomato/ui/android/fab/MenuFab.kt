/*
 * A FrameLayout holding a button that opens and closes a list of menu entries with a circular
 * reveal. setupView creates the adapter, so setList and setHighlighted do nothing to the rows
 * before setupView is called. highlightedId is shared state: it is stored by setHighlighted and
 * reapplied to every fresh list in setList. Tapping a row first closes the menu, and the caller's
 * callback runs only when the close animation ends.
 */
package com.zomato.ui.android.fab

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.fab.FabListViewHolder.FabListListener
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class MenuFab : FrameLayout {
    private var viewHolder: FabViewHolder? = null
    /**
     * Stays null until setupView runs.
     */
    private var adapter: UniversalAdapter? = null
    /**
     * Kept so that a list passed later to setList gets the same highlight applied.
     */
    private var highlightedId: String = ""

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        // Inflating with attachToRoot true makes the menu_fab views children of this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.menu_fab, this, true)
        viewHolder = FabViewHolder(view)
    }

    fun bindButton(fabData: ButtonData?) {
        viewHolder?.run {
            button.run {
                // Missing colors fall back to a white background and blue text; the stroke reuses
                // the text color, so the outline always matches the label.
                val backgroundColor = context.getColorFromData(fabData?.bgColor) ?: ResourceUtils
                        .getColor(R.color.sushi_color_white)
                val textColor = context.getColorFromData(fabData?.color) ?: ResourceUtils
                        .getColor(R.color.sushi_blue_500)
                buttonColor = backgroundColor
                setTextColor(textColor)
                strokeColor = ColorStateList.valueOf(textColor)
                strokeWidth = context.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                text = when {
                    fabData?.text.isNullOrEmpty() -> ResourceUtils.getString(R.string.order_menu)
                    else -> fabData?.text
                }
            }
            // Stored so that closeMenu can restore this label after the open state's close text.
            this.buttonData = fabData
        }
    }

    fun setupView(fabClickListener: FabClickListener) {
        viewHolder?.run {
            this.listener = fabClickListener
            list.layoutManager = LinearLayoutManager(context)
            // With no item animator, notifyItemChanged from setHighlighted rebinds a row without a
            // change animation.
            list.itemAnimator = null
            adapter = UniversalAdapter(createItems(fabClickListener)).apply {
                setDiffCallback(FabDiffCallback())
            }
            list.adapter = adapter
        }
    }

    private fun createItems(clickCallback: FabClickListener): List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> {
        return ArrayList<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>>(1).apply {
            add(FabListRenderer(createListListener(clickCallback)))
        }
    }

    private fun createListListener(clickCallback: FabListListener?): FabListListener {
        return object : FabListListener {
            override fun onItemClick(fabListData: FabListData, position: Int) {
                // The click is passed as onEnd, so the callback fires only after the hide
                // animation has finished.
                viewHolder?.closeMenu(Runnable { clickCallback?.onItemClick(fabListData, position) })
            }
        }
    }

    fun setList(fabListData: List<FabListData>) {
        when {
            // An empty list only hides the RecyclerView; the adapter keeps its old rows.
            ListUtils.isEmpty(fabListData) -> viewHolder?.list?.visibility = View.GONE
            else -> {
                viewHolder?.list?.visibility = View.VISIBLE
                adapter?.run {
                    // Flags are set before replaceItems so the diff sees them. With highlightedId
                    // "b" and rows a, b, c, only b becomes highlighted.
                    setHighlightedFlag(fabListData)
                    replaceItems(fabListData)
                }
            }
        }
    }

    private fun setHighlightedFlag(list: List<FabListData>) {
        list.forEach { it.isHighlighted = it.menuId == highlightedId }
    }

    fun setHighlighted(highlightIdentifier: String) {
        highlightedId = highlightIdentifier
        // An empty id is still stored, so the next setList clears highlights, but the current rows
        // are left as they are.
        if (TextUtils.isEmpty(highlightIdentifier))
            return
        adapter?.run {
            for (i in 0 until itemCount) {
                when (val data = getItemOrNull(i) as FabListData?) {
                    null -> continue
                    else -> {
                        val shouldHighlight = data.menuId == highlightIdentifier
                        // Matching on the current flag skips rows already in the right state. If
                        // row 2 is highlighted and the new id matches row 0, only positions 0 and
                        // 2 are flipped and notified.
                        when (data.isHighlighted) {
                            shouldHighlight -> continue
                            else -> {
                                data.isHighlighted = shouldHighlight
                                adapter?.notifyItemChanged(i)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Extending FabListListener lets a single object receive both row taps and the open tap on the
     * button.
     */
    interface FabClickListener : FabListListener {
        fun onFabClicked()
    }

    class FabListData(val title: String, val subTitle: String, val menuId: String) : UniversalRvData {
        /**
         * Written by MenuFab and read by FabDiffCallback and the renderer's binding.
         */
        var isHighlighted: Boolean = false
    }

    /**
     * Swaps the button's listener between open and close handlers, so each tap toggles the menu
     * state.
     */
    private class FabViewHolder(val root: View) {
        val button: ZButton = root.findViewById(R.id.fab_button)
        val list: RecyclerView = root.findViewById<View>(R.id.fab_list) as RecyclerView
        private val layoutHolder: View = root.findViewById(R.id.layout_holder)
        val listHolder: View = root.findViewById(R.id.fab_list_holder)
        /**
         * A black overlay at 0.2 alpha is painted on the root while the menu is open.
         */
        val overlayColor: Int = ResourceUtils.getColorWithAlpha(R.color.sushi_black, 0.2f)
        var listener: FabClickListener? = null
        var buttonData: ButtonData? = null

        private val openClickListener = View.OnClickListener {
            openMenu()
            listener?.onFabClicked()
        }

        private val closeClickListener = View.OnClickListener {
            closeMenu()
        }

        init {
            button.setOnClickListener(openClickListener)

        }

        private fun setBackgroundColorInt(startAlpha: Int, endAlpha: Int) {
            root.setBackgroundColor(endAlpha)
        }

        private fun openMenu() {
            // The root becomes clickable with the close listener, so a tap anywhere outside the
            // list also closes the menu.
            root.isClickable = true
            root.setOnClickListener(closeClickListener)
            button.apply {
                text = ResourceUtils.getString(R.string.drawer_close)
                // While open, the button gets a null prefix; closeMenu puts the menu-line icon
                // string back.
                setDrawablePrefix(this as TextView, null)
                setOnClickListener(closeClickListener)
            }
            animateReveal(true)
            setBackgroundColorInt(0, overlayColor)
        }

        fun closeMenu(onEnd: Runnable? = null) {
            root.isClickable = false
            animateReveal(false, onEnd)
            button.apply {
                // The label falls back the same way as in bindButton: empty or missing text shows
                // the order_menu string.
                text = buttonData?.text?.takeIf { it.isNotEmpty() } ?: ResourceUtils.getString(R.string.order_menu)
                setDrawablePrefix(this as TextView, ResourceUtils.getString(R.string.icon_font_menu_line))
                setOnClickListener(openClickListener)
            }
        }

        private fun animateReveal(reveal: Boolean, onEnd: Runnable? = null) {
            val cx = listHolder.right
            val cy = listHolder.bottom

            // The radius is the diagonal of the list holder: a 300 by 400 holder gives 500, so
            // opening grows 0 to 500 and closing shrinks 500 to 0.
            val radius = kotlin.math.hypot(listHolder.width.toDouble(), listHolder.height.toDouble()).toInt()
            val start = if (reveal) 0 else radius
            val end = if (reveal) radius else 0

            val animator = ViewAnimationUtils.createCircularReveal(listHolder, cx, cy, start.toFloat(), end.toFloat())
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Only a close hides the list and clears the overlay at the end; onEnd then
                    // runs after the menu is gone.
                    if (!reveal) {
                        listHolder.visibility = View.INVISIBLE
                        root.setBackgroundColor(Color.TRANSPARENT)
                        setBackgroundColorInt(overlayColor, Color.TRANSPARENT)
                    }
                    onEnd?.run()
                }
            })
            // On open, the list must be visible before the animation starts; on close, it stays
            // visible until the animation ends.
            if (reveal) listHolder.visibility = View.VISIBLE
            animator.start()
        }
    }

    companion object {
        private val ITEM_SPACING = 10
        private val ITEM_OFFSET = 10
    }
}
