/*
 * Renders cart rows for ZomalandCartItemData and lets the user change each item's quantity through
 * a ZStepper. The holder styles its views once in init. bind then writes the item's texts, sets up
 * the stepper and, for items not marked disabled, installs a listener. That listener changes
 * data.count and data.description on the data object itself and reports each change to the
 * optional CartItemActionListener. Because the count and description live in the data object, a
 * later bind of the same item shows the values the callbacks last stored.
 */
package com.application.zomato.zomaland.v2.ticket

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.zomaland.v2.data.ZomalandCartItemData
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.molecules.ZStepper
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.setRoundedBackground

class ZomalandCartItemRenderer(private val actionListener: CartItemActionListener? = null)
    : ViewRenderer2<ZomalandCartItemData, ZomalandCartItemRenderer.CartItemViewHolder> (ZomalandCartItemData::class.java) {

    override fun createViewHolder(parent: ViewGroup): ZomalandCartItemRenderer.CartItemViewHolder {
        return inflateViewHolder(parent)
    }

    override fun bindView(data: ZomalandCartItemData, holder: ZomalandCartItemRenderer.CartItemViewHolder?) {
        bindData(data as ZomalandCartItemData, holder as CartItemViewHolder?)
    }

    fun inflateViewHolder(parent: ViewGroup): CartItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.zomaland_cart_item, parent, false)
        // Every holder gets the renderer's listener, which may be null; the callbacks then only
        // update the row.
        return CartItemViewHolder(view, actionListener)
    }

    fun bindData(item: ZomalandCartItemData, holder: CartItemViewHolder?) {
        super.bindView(item, holder)
        holder?.bind(item)
    }

    /**
     * stepper and rightSubtitle are public, while the other views are private to the holder.
     */
    class CartItemViewHolder(itemView: View, val actionListener: CartItemActionListener?) : RecyclerView.ViewHolder(itemView) {

        private val leftContainer = itemView.findViewById<LinearLayout?>(R.id.leftContainer)
        private val leftTitle = itemView.findViewById<ZTextView>(R.id.leftTitle)
        private val leftSubtitle = itemView.findViewById<ZTextView>(R.id.leftSubtitle)
        private val subtitle = itemView.findViewById<ZTextView>(R.id.subtitle1)
        private val strikedSubtitle = itemView.findViewById<ZTextView>(R.id.strikedSubtitle)
        private val title = itemView.findViewById<ZTextView>(R.id.title)
        val stepper = itemView.findViewById<ZStepper>(R.id.stepper)
        val rightSubtitle = itemView.findViewById<ZTextView?>(R.id.rightSubtitle)

        init {
            // The grey rounded background is applied once per holder, not per bind, because it
            // does not depend on the item.
            leftContainer?.let {
                it.setRoundedBackground(
                    color = ContextCompat.getColor(it.context,R.color.sushi_grey_100),
                    cornerRadius = it.context.resources.getDimension(R.dimen.sushi_corner_radius),
                    0,
                    0
                )
            }
            // The strike-through is set here only once, because the paint flags stay on the view
            // across rebinds.
            strikedSubtitle?.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
        }
        
        fun bind(data: ZomalandCartItemData) {
            data.cartItem.let { cartItem ->
                leftSubtitle.bindZTextData(ZTextData.create(24, cartItem.leftSubtitle))
                leftTitle.bindZTextData(ZTextData.create(24, cartItem.leftTitle))
                subtitle.bindZTextData(ZTextData.create(24, cartItem.subtitle))
                strikedSubtitle.bindZTextData(
                    ZTextData.create(
                        23,
                        cartItem.strikedOutSubtitle,
                        colorResId = com.zomato.ui.lib.R.color.sushi_grey_500
                    )
                )
                title.bindZTextData(ZTextData.create(24, cartItem.title))

                // The stepper shows data.count on each bind, so a recycled holder displays the
                // current item's quantity.
                stepper?.updateState(data.count, 1, 1)

                // Only an explicit true takes this branch; a null or false disabled value both
                // install the listener below.
                if (cartItem.disabled == true) {
                    stepper?.activate()
                    stepper?.setStepperInterface(null)
                } else {
                    stepper?.deactivate()
                    // A null maxCount sets the stepper limit to Int.MAX_VALUE, so in practice
                    // there is no cap.
                    cartItem.maxCount?.let {
                        stepper?.setMaxCount(it)
                    } ?: stepper?.setMaxCount(Int.MAX_VALUE)
                    // A new listener is attached on each bind and captures this item's data and
                    // this holder's stepper, so taps always act on the item currently bound.
                    stepper?.setStepperInterface(object : ZStepper.StepperListener {
                        override fun onAdd() {
                            // The count is updated and shown before the limit check and before the
                            // outside listener is notified, so the listener receives the new
                            // count.
                            data.count++
                            stepper.setCount(data.count)

                            // Equality fires only on the step that reaches the limit; with
                            // maxCount 3, going from 2 to 3 stores maxLimitMsg in sushi_red_700. A
                            // null maxCount never matches.
                            if (data.count == cartItem.maxCount) {
                                data.description =
                                    ZTextData.create(
                                        12,
                                        data.cartItem.maxLimitMsg,
                                        colorResId = R.color.sushi_red_700
                                    )
                                rightSubtitle?.let {
                                    it.bindZTextData(
                                        data.description
                                    )
                                }
                            }

                            actionListener?.onItemIncremented(data)
                        }

                        override fun onRemove() {
                            data.count--
                            stepper.setCount(data.count)

                            // This matches only the step down from the limit; with maxCount 3,
                            // going from 3 to 2 gives 2 + 1 == 3, so the description goes back to
                            // cartItem.info.
                            if (data.count + 1 == cartItem.maxCount) {
                                data.description = ZTextData.create(
                                    12,
                                    data.cartItem.info
                                )
                                rightSubtitle?.let {
                                    it.bindZTextData(
                                        data.description
                                    )
                                }
                            }

                            actionListener?.onItemDecremented(data)
                        }

                        override fun onMaxReached() {
                        }
                    })
                }
            }

            // This runs for disabled and enabled items alike, so it shows whatever description the
            // data currently holds, including one stored by an earlier stepper callback.
            rightSubtitle?.bindZTextData(data.description)
        }
    }

    /**
     * Both callbacks run after data.count and any description change have already been applied to
     * the item passed in.
     */
    interface CartItemActionListener {
        fun onItemIncremented(item: ZomalandCartItemData)
        fun onItemDecremented(item: ZomalandCartItemData)
    }
}
