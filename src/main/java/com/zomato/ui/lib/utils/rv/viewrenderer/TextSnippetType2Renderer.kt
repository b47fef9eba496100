/*
 * Renders TextSnippetType2Data as a tappable snippet with left, centre and right text groups.
 * createViewHolder inflates the layout and attaches a scale state-list animator. The holder does
 * data-independent styling once in init. bindData then binds six text views and decides, per item,
 * whether the whole row is clickable: only when the data carries an action and the renderer was
 * given an interaction.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.animation.AnimatorInflater
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.data.TextSnippetType2Data
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.setRoundedBackground

class TextSnippetType2Renderer(private val interaction: TextSnippetType2Interaction?) : ViewRenderer2<
        TextSnippetType2Data, TextSnippetType2Renderer.TextSnippetType2ViewHolder>(TextSnippetType2Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): TextSnippetType2ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text_type2_snippet, parent, false)
        // The animator is loaded for each inflated view, so every row gets its own animator
        // instance for state changes.
        view.stateListAnimator = AnimatorInflater.loadStateListAnimator(view.context, R.animator.scale_animator)
        return TextSnippetType2ViewHolder(view, interaction)
    }

    override fun bindView(data: TextSnippetType2Data, holder: TextSnippetType2ViewHolder?) {
        super.bindView(data, holder)
        holder?.bindData(data)
    }

    interface TextSnippetType2Interaction {
        fun onActionClicked(data: ActionItemData)
    }

    class TextSnippetType2ViewHolder(itemView: View, private val interaction: TextSnippetType2Interaction?) :
        RecyclerView.ViewHolder(itemView) {
        private val leftContainer: LinearLayout? = itemView.findViewById(R.id.leftContainer)
        private val leftTitle: ZTextView? = itemView.findViewById(R.id.leftTitle)
        private val leftSubtitle: ZTextView? = itemView.findViewById(R.id.leftSubtitle)
        private val subtitle1: ZTextView? = itemView.findViewById(R.id.subtitle1)
        private val titleView: ZTextView? = itemView.findViewById(R.id.title)
        private val rightTitle: ZTextView? = itemView.findViewById(R.id.rightTitle)
        private val rightSubtitle: ZTextView? = itemView.findViewById(R.id.rightSubtitle)

        init {
            // Assigning the flag replaces any other paint flags on this view with the
            // strike-through flag alone. It is set once here because it does not depend on the
            // data.
            rightTitle?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

            // The grey rounded background is likewise fixed per holder rather than per bind.
            leftContainer?.let {
                it.setRoundedBackground(
                    ContextCompat.getColor(it.context, R.color.sushi_grey_100),
                    it.context.resources.getDimension(R.dimen.sushi_corner_radius),
                    0,
                    0
                )
            }
        }

        fun bindData(data: TextSnippetType2Data) {

            leftSubtitle?.bindZTextData(ZTextData.create(type = 24, textData = data.leftSubtitle))

            leftTitle?.bindZTextData(ZTextData.create(type = 24, textData = data.leftTitle))

            subtitle1?.bindZTextData(ZTextData.create(type = 22, textData = data.subtitle1))

            titleView?.bindZTextData(ZTextData.create(type = 24, textData = data.titleData))

            // Unlike the other lines, the right title is bound with a fixed grey colour resource,
            // which pairs with its strike-through paint.
            rightTitle?.bindZTextData(
                ZTextData.create(
                    type = 23,
                    textData = data.rightTitle,
                    colorResId = R.color.sushi_grey_500
                )
            )

            rightSubtitle?.bindZTextData(ZTextData.create(type = 24, textData = data.rightSubtitle))

            // The action is copied to a local val so the click lambda captures a stable non-null
            // value.
            val actionItemData = data.actionItemData
            if (actionItemData != null) {
                if (interaction != null)
                    // setOnClickListener also marks the view clickable, which undoes an
                    // isClickable = false left from an earlier bind when this holder is recycled.
                    // In the non-clickable cases the old listener stays attached, but touches do
                    // not trigger it.
                    itemView.setOnClickListener { interaction.onActionClicked(actionItemData) }
                else// disable click explicitly if there is no interaction to handle the action
                    itemView.isClickable = false
            }
            else// disable click explicitly if no action is assigned in the given data
                itemView.isClickable = false
        }
    }
}
