/*
 * Shows a pre-title, title and subtitle, an optional right image and a Lottie animation. The
 * renderer inflates the type-1 layout and forwards each item to its holder. The holder binds the
 * three texts, then shows and plays the animation only when animate is set and non-zero. It then
 * loads the right image and applies the item's margins to the container. Unlike the plain Lottie
 * snippet, no animator listener is attached, so nothing changes the animation's progress or alpha
 * when it ends.
 */
package com.application.zomato.zomatoPay.success.viewRenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.zomatoPay.success.zomatoPaySnippets.TextLottieSnippetDataType1
import com.zomato.ui.lib.animation.ZLottieAnimationView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.applyLayoutConfigMargins
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.loadTextImageOrHide
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class TextLottieSnippetRenderer : ViewRenderer2<TextLottieSnippetDataType1,TextLottieSnippetRenderer.TextLottieSnippetViewHolder>(TextLottieSnippetDataType1::class.java) {
    override fun createViewHolder(parent: ViewGroup): TextLottieSnippetViewHolder {
        // The view is inflated without attaching it to the parent, leaving that to RecyclerView.
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_text_lottie_snippet_type_1, parent , false)
        return TextLottieSnippetViewHolder(rootView)
    }

    override fun bindView(item: TextLottieSnippetDataType1, holder: TextLottieSnippetViewHolder?) {
        super.bindView(item, holder)
        // A null holder means nothing is bound.
        holder?.bind(item)
    }

    class TextLottieSnippetViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * The views are looked up once per holder. The animation and right image are null-checked
         * before use.
         */
        private val preTitleView = rootView.findViewById<ZTextView>(R.id.preTitle)
        private val titleView = rootView.findViewById<ZTextView>(R.id.title)
        private val subtitleView = rootView.findViewById<ZTextView>(R.id.subtitle)
        private val containerView = rootView.findViewById<View>(R.id.container)
        private val rightImageView = rootView.findViewById<ImageView>(R.id.rightImage)
        private val animationView = rootView.findViewById<ZLottieAnimationView>(R.id.purchaseAnimation)

        fun bind(data: TextLottieSnippetDataType1) {
            preTitleView.bindZTextData(data.preTitle)
            titleView.bindZTextData(data.title)
            subtitleView.bindZTextData(data.subtitle)
            if (animationView != null) {
                // If animate is null or 0, the animation is hidden. For a value such as 1, it is
                // made visible and played from bind.
                data.animate?.let {
                    if(it != 0){
                        animationView.visibility = View.VISIBLE
                        animationView.playAnimation()
                    }
                    else{
                        animationView.visibility = View.GONE
                    }

                } ?: run{
                    animationView.visibility = View.GONE
                }
            }
            // The right image view is touched only if the layout contains it. loadTextImageOrHide
            // receives the item's image data.
            rightImageView?.let { it.loadTextImageOrHide(data.rightImageData) }
            // The margins from layoutConfigData go on the container view.
            containerView.applyLayoutConfigMargins(data.layoutConfigData)
        }
    }
}
