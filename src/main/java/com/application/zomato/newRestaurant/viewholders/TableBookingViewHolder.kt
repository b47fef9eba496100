/*
 * Shows a table booking card with a title, up to two subtitles, a horizontal list of time slots
 * and an optional action button. The timings adapter and its single renderer are built once per
 * holder and wired to the list in init. Each bind then sets the margins and texts, attaches a
 * subtitle click that calls handleTableBookingClick, and replaces the adapter's items.
 * isActiveMode switches the card between showing the second subtitle and showing the action button
 * row.
 */
package com.application.zomato.newRestaurant.viewholders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.TableBookingItemData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.TableBookingItemRendererData
import com.application.zomato.newRestaurant.viewrenderers.TableBookingTimingViewRenderer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.atoms.drawables.builders.IconDrawableBuilder
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings
import com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.helper.SpanOffsetDecoration
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getButtonSizeCode
import com.zomato.ui.lib.utils.getButtonTypeCode
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter

class TableBookingViewHolder(itemView: View, val restaurantInteractionListener: RestaurantAdapterInteractionImpl) : RecyclerView.ViewHolder(itemView) {
    private val titleView: ZTextView = itemView.findViewById(R.id.title)
    private val subTitle1: ZTextView = itemView.findViewById(R.id.subtitle1)
    private val subTitle2: ZTextView = itemView.findViewById(R.id.subtitle2)
    private val subtitleLayout: LinearLayout = itemView.findViewById(R.id.subtitleView)
    private val rvTimings: ZTouchInterceptRecyclerView = itemView.findViewById(R.id.rvTimings)
    private val actionButton: ZButton = itemView.findViewById(R.id.actionButton)
    /**
     * One adapter per holder, fed by bindTimings; its renderer shares the card's interaction
     * listener.
     */
    private val adapter =
        UniversalAdapter(listOf(TableBookingTimingViewRenderer(restaurantInteractionListener)))
    private val btnParentView : LinearLayout = itemView.findViewById(R.id.btnParent)

    init {
        rvTimings.adapter = adapter
        rvTimings.addItemDecoration(SpanOffsetDecoration(rvTimings.context))
        rvTimings.clipToPadding = false
        // A span count of 1 with horizontal orientation lays the timings out in a single row that
        // scrolls sideways.
        val layoutManager = GridLayoutManager(itemView.rootView.context, 1, RecyclerView.HORIZONTAL, false)
        rvTimings.layoutManager = layoutManager as RecyclerView.LayoutManager?
    }

    fun bind(tableBookingItemRendererData: TableBookingItemRendererData) {
        // New params are built on every bind, replacing any set earlier; marginTop and
        // marginBottom are dimension resource ids resolved to pixels here.
        val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = ResourceUtils.getDimensionPixelOffset(tableBookingItemRendererData.layoutConfigData.marginBottom)
            topMargin = ResourceUtils.getDimensionPixelOffset(tableBookingItemRendererData.layoutConfigData.marginTop)
        }
        itemView.layoutParams = layoutParams

        // With no booking item data, the title, subtitles, subtitle click and timings all keep
        // their values from any earlier bind.
        tableBookingItemRendererData.tableBookingItemData?.let { bookingItemData ->
            titleView.bindZTextData(ZTextData.create(25, bookingItemData.title, textColorAttr = android.R.attr.textColorPrimary))
            // Each subtitle is written only when its text is non-null, so a null text leaves the
            // old text in place.
            bookingItemData.subtitle1?.text?.let {
                subTitle1.text = it
            }
            if(tableBookingItemRendererData.isActiveMode)
                // The second subtitle is shown only in active mode, with a leading space to
                // separate it from the first: "7 PM" becomes " 7 PM".
                bookingItemData.subtitle2?.text?.let {
                    subTitle2.text = " $it"
                }

            // Set again on each bind, replacing the previous listener.
            subtitleLayout.setOnClickListener {
                restaurantInteractionListener.handleTableBookingClick()
            }

            bindTimings(bookingItemData)
        }

        // Active mode always hides the button row. Otherwise it is hidden for missing data or
        // empty text, and shown when the button has text.
        if (tableBookingItemRendererData.isActiveMode) {
            btnParentView.visibility = View.GONE
        } else {
            bindActionButton(tableBookingItemRendererData)
        }
    }

    private fun bindActionButton(data: TableBookingItemRendererData){
        // A missing button hides the row and returns before the text check.
        val buttonData = data.tableBookingItemData?.button ?: kotlin.run { btnParentView.visibility = View.GONE; return }
        if(buttonData.text.isNullOrEmpty()) { btnParentView.visibility = View.GONE }
        else { btnParentView.visibility = View.VISIBLE; applyButton(buttonData, buttonData) }
    }

    /**
     * Its one caller passes the same ButtonData as both arguments, so the icon and the rest of the
     * styling come from one object.
     */
    private fun applyButton(data: ButtonData, buttonData :ButtonData) {
        val iconBuilder = IconDrawableBuilder(actionButton.context).setSize(R.dimen.sushi_spacing_micro)
        // A missing suffix icon code skips the end drawable
        (data.suffixIcon?.code as? String)?.let {
            actionButton.setDrawableEnd(actionButton, iconBuilder.setIcon(it).build())
        }
        actionButton.text = buttonData.text
        actionButton.setButtonType(getButtonTypeCode(buttonData.type))
        actionButton.setButtonDimension(buttonData.size.getButtonSizeCode())
        // Only an isActionDisabled value of 1 disables the button; any other value enables it.
        actionButton.isEnabled = buttonData.isActionDisabled != 1
        // Without a background color the button keeps its current colors and the row is not
        // restyled. When the color resolves, the row gets rounded corners with fill and border in
        // that same color.
        buttonData.bgColor?.let {
            actionButton.setButtonColorData(it)
            itemView.context.getColorFromData(it)?.let {
                ViewBindings.applyCornerStyle(btnParentView,
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat(),
                    it,it,
                    ResourceUtils.getDimensionPixelOffset(R.dimen.separator_height).toFloat())
            }
        }
    }

    private fun bindTimings(data: TableBookingItemData) {

        data.timings?.let {
            // With null timings the list is hidden until a later bind has timings, and the
            // old items stay in the adapter.
            rvTimings.visibility = View.VISIBLE
            adapter.replaceItems(it)
        } ?: kotlin.run {
            rvTimings.visibility = View.GONE
        }
    }
}
