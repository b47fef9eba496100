/*
 * Shows a SimpleRestaurantCardType1 in a ConstraintLayout that inflates the card layout and
 * creates a ResCardPresenter on itself, then forwards every data, interaction and reset call to
 * that presenter.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.type1

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.callbacks.BaseInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardPresenter
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZRestaurantCardType1 @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBinder<SimpleRestaurantCardType1> {

    val helper: ResCardPresenter

    init {
        // Inflating first means the child views already exist when the presenter is built on this
        // view.
        View.inflate(context, R.layout.layout_res_card_type_1, this)
        helper = ResCardPresenter(this)
        // Loads a state-list animator that plays the scale animator as the view's state changes.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    /**
     * Null data is passed on as is, and the click action then becomes null too.
     */
    override fun setData(data: SimpleRestaurantCardType1?) {
        // The second parameter keeps its default value
        helper.setData(data, clickAction = data?.secondaryClickAction)
    }

    fun setInteraction(restaurantInteraction: BaseInteraction) {
        helper.setInteraction(restaurantInteraction)
    }

    /**
     * Makes the card's texts single-line again through the presenter.
     */
    fun reset() {
        helper.makeTextsSingleLine()
    }

}
