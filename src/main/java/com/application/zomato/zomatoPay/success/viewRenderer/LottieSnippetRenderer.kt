/*
 * Shows a text label above a Lottie animation inside a container clipped to rounded corners. The
 * renderer inflates the layout for each new holder and passes every bound item to that holder. The
 * holder binds the label, uses the item's animate value to decide whether the animation is shown
 * and played, and applies the item's layout margins to the container. Each holder keeps one
 * animator listener, which it attaches while the animation is shown and detaches when the
 * animation is hidden.
 */
package com.application.zomato.zomatoPay.success.viewRenderer

import android.animation.Animator
import android.graphics.Outline
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.zomatoPay.success.zomatoPaySnippets.LottieSnippetData
import com.zomato.ui.lib.animation.ZLottieAnimationView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.applyLayoutConfigMargins
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class LottieSnippetRenderer : ViewRenderer2<LottieSnippetData, LottieSnippetRenderer.LottieSnippetViewHolder>(LottieSnippetData::class.java) {
    override fun createViewHolder(parent: ViewGroup): LottieSnippetViewHolder {
        // The view is inflated with attachToRoot false because RecyclerView attaches the holder's
        // view itself.
        return LottieSnippetViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_lottie_snippet,parent,false))
    }

    override fun bindView(item: LottieSnippetData, holder: LottieSnippetViewHolder?) {
        super.bindView(item, holder)
        // The holder is nullable here, and when it is null nothing is bound.
        holder?.bind(item)
    }

    class LottieSnippetViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * All three lookups are nullable, and every later use goes through a null check or a
         * nullable-receiver extension.
         */
        private val animationView: ZLottieAnimationView? = rootView.findViewById(R.id.purchaseAnimation)
        private val layerNameView: ZTextView? = rootView.findViewById(R.id.lottie_layer_name)
        private val containerView: View? = rootView.findViewById(R.id.container)

        /**
         * A single instance per holder lets bind remove the same object it added. Only the end
         * callback does any work.
         */
        private val animatorListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {

            }

            // When the animation ends it is left at progress 0.5 and alpha 0.2, so the snippet
            // rests on a dimmed middle frame.
            override fun onAnimationEnd(animation: Animator?) {
                animationView?.setProgress(0.5f)
                animationView?.setAlpha(0.2f)
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }

        }

        init{
            // The outline is rebuilt from the view's current width and height whenever it is
            // requested. The radius comes from sushi_corner_radius.
            containerView?.outlineProvider = object: ViewOutlineProvider(){
                override fun getOutline(view: View?, outline: Outline?) {
                    if (view != null) {
                        val radius = view.context.resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius)
                        outline?.setRoundRect(
                            Rect(0, 0, view.width, view.height),
                            radius.toFloat()
                        )
                        // Clipping is switched on inside getOutline, so it takes effect once the
                        // outline is first requested.
                        view.clipToOutline = true
                    }
                }
            }
        }

        init {
            // CENTER_CROP fills the view and crops any overflow, keeping the animation's aspect
            // ratio.
            animationView?.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        fun bind(data: LottieSnippetData) {
            layerNameView.bindZTextData(data.text)
            animationView?.playAnimation()
            if (animationView != null) {
                // If animate is null or 0, the listener is detached and the view is hidden. Any
                // other value, for example 1 or -1, shows the view, attaches the listener and
                // plays the animation.
                data.animate?.let {
                    if(it != 0){
                        animationView.visibility = View.VISIBLE
                        animationView.addAnimatorListener(animatorListener)
                        animationView.playAnimation()
                    }
                    else{
                        animationView.removeAnimatorListener(animatorListener)
                        animationView.visibility = View.GONE
                    }
                } ?: run {
                    animationView?.removeAnimatorListener(animatorListener)
                    animationView?.visibility = View.GONE
                }
            }
            // The margins are applied to the inner container, not to the root view.
            containerView.applyLayoutConfigMargins(data.layoutConfigData)
        }
    }

    companion object
}
