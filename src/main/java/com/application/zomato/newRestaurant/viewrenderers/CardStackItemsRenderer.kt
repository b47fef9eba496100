/*
 * Renders a row that holds a collapsing stack of action cards inside a RecyclerView. inflateHolder
 * builds the stack view in code and wraps it in a ChildCardViewHolder that keeps the interaction
 * listener. bindView then gives the stack a new adapter over the item's cardItems, so each bind
 * replaces the adapter from the previous bind. The adapter inflates one CardView per requested
 * index and lets the holder fill it with the matching card.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.CardStackItemsRendererData
import com.application.zomato.newRestaurant.viewholders.ChildCardViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.utils.ViewUtils
import com.zomato.sushilib.organisms.stacks.SushiCollapsingCardStack
import com.zomato.ui.lib.organisms.stacks.ZCollapsingCardStack
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.application.zomato.R
import androidx.cardview.widget.CardView
import android.view.View

class CardStackItemsRenderer(private val restaurantInteractionListener: RestaurantAdapterInteractionImpl): ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>(CardStackItemsRendererData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = inflateHolder(parent)

    /**
     * The renderer is registered for CardStackItemsRendererData, so any other UniversalRvData type
     * passed here makes this cast throw.
     */
    override fun bindView(data: UniversalRvData, holder: RecyclerView.ViewHolder?) {
        bindItem(data as CardStackItemsRendererData, holder as ChildCardViewHolder?)
    }

    fun bindItem(item: CardStackItemsRendererData, holder: ChildCardViewHolder?) {
        super.bindView(item, holder)
        holder?.cardStackView?.setAdapter(object: SushiCollapsingCardStack.Adapter {
            override fun getCount(): Int {
                // A null card list reports a count of zero, so the stack gets no cards.
                return item.cardItems?.size ?: 0
            }

            override fun getView(parent: ViewGroup, i: Int): View {
                // The layout's root must be a CardView or this cast throws; attachToRoot is false
                // so the view comes back unattached.
                val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.res_action_card_item, parent, false) as CardView
                val context = view.context
                // each further card in the stack is raised a little higher
                view.cardElevation = (i + 1) * ViewUtils.dpToPx(context, 4f)
                item.cardItems?.let {
                    // i is expected to stay below the list size that getCount reports.
                    holder.bindChild(view, it[i])
                }
                return view
            }
        })
    }
    fun inflateHolder(parent: ViewGroup): ChildCardViewHolder {
        val context = parent.context
        val stackView = ZCollapsingCardStack(context)
        val paramsStack = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Only a bottom margin is set, taken in pixels from the sushi_spacing_base dimension, to
        // space this row from the next one.
        paramsStack.setMargins(0, 0, 0, ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base))
        stackView.setLayoutParams(paramsStack)
        val outHolder = ChildCardViewHolder(stackView, restaurantInteractionListener)

        return outHolder
    }
}
