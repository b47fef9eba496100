/*
 * Custom ConstraintLayout that inflates the type-3 card layout into itself and hands binding and
 * click handling to a ResCardPresenter, setting only the icon text itself.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.type3

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.organisms.snippets.callbacks.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardPresenter
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZRestaurantCardType3 @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr),
    DataBinder<SimpleRestaurantCardType3> {

    /*
    Class level constants/Variables
     */
    val iconView: ZIconFontTextView?

    /* Internal objects */
    val helper: ResCardPresenter

    /*
    Init block
     */
    init {
        // Inflation must come first so that the icon lookup below can find its view.
        View.inflate(context, R.layout.layout_res_card_type_3, this)
        // This can be null when the layout has no view with this id, in which case setData skips
        // the icon.
        iconView = findViewById(R.id.icon)
        helper = ResCardPresenter(this)

        // Gives the card a state-list animator, so its scale animates as its state, such as
        // pressed, changes.
        setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator))
    }

    /*
    Override
     */
    override fun setData(data: SimpleRestaurantCardType3?) {
        // The presenter receives the card's secondaryClickAction as its click action, and a null
        // card is passed on unchanged.
        helper.setData(data, clickAction = data?.secondaryClickAction)
        // A null card or icon clears the icon text.
        iconView?.text = data?.icon
    }

    /*
    Interaction methods
     */

    fun setInteraction(interaction: SnippetInteraction?) {
        // A null interaction is ignored, so an interaction set earlier stays in place.
        interaction?.let { helper.setInteraction(it) }
    }
}
