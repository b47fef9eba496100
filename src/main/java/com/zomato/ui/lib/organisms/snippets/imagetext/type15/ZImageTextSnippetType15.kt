/*
 * Renders an ImageTextSnippetDataType15 in a ConstraintLayout inflated from layout_gold_unlocks.
 * The outer view only inflates the layout and forwards setData and setInteraction to a private
 * SnippetViewHolder. That holder looks up the child views once and owns both the bound data and
 * the click listener. A click anywhere on the snippet reports the most recently bound data to the
 * current Interaction, so the interaction may be set before or after the data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type15

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZProgressBar
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZImageTextSnippetType15 @JvmOverloads constructor(

    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBinder<ImageTextSnippetDataType15> {

    /**
     * Created in init after inflation, so the holder's findViewById lookups find the inflated
     * children.
     */
    private val viewHolder: SnippetViewHolder

    init{
        inflate(context, R.layout.layout_gold_unlocks, this)
        viewHolder = SnippetViewHolder(this)
    }

    override fun setData(data: ImageTextSnippetDataType15?) {
        // A null payload returns here and leaves both the views and the stored snippet data as
        // they were.
        data ?: return

        viewHolder.bindData(data)
    }

    fun setInteraction(interaction: Interaction?) {
        viewHolder.setInteraction(interaction)
    }

    interface Interaction {

        fun onClick(data: ImageTextSnippetDataType15?)

    }

    private class SnippetViewHolder(view: View) : DataBinder<ImageTextSnippetDataType15> {

        private val titleView: ZTextView? = view.findViewById(R.id.title)
        private val iconView: ImageView? = view.findViewById(R.id.iconImageView)
        private val subtitleView: ZTextView? = view.findViewById(R.id.subtitle)
        private val subtitle2View: ZTextView? = view.findViewById(R.id.subtitle2)
        private val progressBar: ZProgressBar? = view.findViewById(R.id.progress)

        /**
         * The lambda reads interaction and snippetData at click time, not when it is created.
         * Later calls to setInteraction or bindData therefore take effect without registering the
         * listener again.
         */
        private val clickListener: View.OnClickListener = View.OnClickListener {

            interaction?.onClick(snippetData)

        }

        init {

            view.setOnClickListener(clickListener)
        }

        private var snippetData: ImageTextSnippetDataType15? = null

        private var interaction: Interaction? = null

        override fun setData(data: ImageTextSnippetDataType15?) {

            bindData(data)
        }

        fun getSnippetData(): ImageTextSnippetDataType15? {
            return snippetData
        }

        fun setInteraction(interaction: Interaction?) {
            this.interaction = interaction
        }

        fun getInteraction(): Interaction? {
            return interaction
        }

        fun bindData(data: ImageTextSnippetDataType15?) {
            // Stored before the null check, so binding null clears the data that a later click
            // reports but leaves the views showing the old content.
            snippetData = data
            data?.let {

                titleView?.let {

                    it.bindZTextData(ZTextData.create(25, data.titleData, textColorAttr = android.R.attr.textColorPrimary))

                }

                subtitleView?.let {

                    it.bindZTextData(ZTextData.create(13, data.subtitleData1, textColorAttr = android.R.attr.textColorSecondary))

                }

                subtitle2View?.let {

                    it.bindZTextData(ZTextData.create(11, data.subtitleData2, textColorAttr = android.R.attr.textColorSecondary))
                }

                // With progress data the bar is shown and set to totalProgress. When
                // progressBarData is null, the elvis branch hides the bar instead.
                data.progressBarData?.let{
                        val totalProgress = it.totalProgress
                        progressBar?.setVisibility(View.VISIBLE)
                        progressBar?.setProgress(totalProgress)

                        it.bgColorData?.let {
                            progressBar?.setBackGroundColor(it)
                        }

                        val colors = it.progressColors

                        // The gradient runs from the first progress color to the background color,
                        // and any later colors are ignored. listOfNotNull drops whichever of the
                        // two is null, so a missing bgColorData gives a one-entry list.
                        if (colors != null && colors.isNotEmpty())
                            progressBar?.setGradientColor(listOfNotNull(colors[0], it.bgColorData))

                } ?: progressBar?.setVisibility(View.GONE)

                // The icon is reloaded on every bind with whatever imageData holds, including
                // null.
                iconView?.let {

                    it.loadImage(data.imageData)

                }

            }
        }
    }
}
