/*
 * Renders ZLottieAnimationData items as Lottie animation views in a list. createViewHolder
 * inflates the animation layout and sizes it by the constructor's size mode. bindView casts the
 * holder and passes it to bindLottie, which runs the base binding first, then sets repeat
 * behaviour, loads one animation source and optionally starts playback. The renderer's width,
 * height and size mode apply to every holder it creates.
 */
package com.application.zomato.deals.dealsListing.view.snippets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class ZLottieAnimationRenderer(private val width: Int? = null, private val height: Int? = null, private val sizeMode: Int = 1): BaseSimpleRenderer<ZLottieAnimationData>(ZLottieAnimationData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return createLottieHolder(parent)
    }

    fun createLottieHolder(parent: ViewGroup): BindingViewHolder<ZLottieAnimationData, ItemViewModel<ZLottieAnimationData>> {
        // The layout is inflated against the parent without being attached, and the layout params
        // set below replace the inflated ones.
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.layout_lottie_animation, parent, false)
        // Size mode 1 fills the parent's width; any other mode uses the given width and height
        if(sizeMode == 1) {
            layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            // For example, sizeMode 2 with width 300 and no height gives a view 300 pixels wide
            // and WRAP_CONTENT tall.
            layout.layoutParams = ViewGroup.LayoutParams(width ?: ViewGroup.LayoutParams.WRAP_CONTENT, height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        return BindingViewHolder(layout, null)
    }

    fun bindLottie(item: ZLottieAnimationData, e: BindingViewHolder<ZLottieAnimationData, ItemViewModel<ZLottieAnimationData>>?) {
        super.bindView(item, e)
        e?.let {
            val lottieView = it.itemView?.findViewById<LottieAnimationView?>(R.id.lottieAnimationView)
            lottieView?.let {
                if(item.loop) {
                    it.repeatCount = LottieDrawable.INFINITE
                }
                it.repeatMode = item.repeatMode

                // Only one source is loaded. If both rawRes and url are set, rawRes wins and url
                // is ignored.
                if(item.rawRes != null) {
                    it.setAnimation(item.rawRes!!)
                } else if(item.assetName != null){
                    it.setAnimation(item.assetName)
                } else if(item.jsonString != null) {
                    it.setAnimationFromJson(item.jsonString, item.cacheKey)
                } else if(item.reader != null) {
                    // A JsonReader is parsed through a LottieTask, and the view receives the
                    // composition through a listener when the result is ready rather than
                    // directly.
                    com.airbnb.lottie.LottieCompositionFactory.fromJsonReader(item.reader, item.cacheKey).addListener(it::setComposition)
                } else if(item.url != null) {
                    it.setAnimationFromUrl(item.url)
                }
                // Playback starts whether or not any source was set.
                if(item.autoPlay) {
                    it.playAnimation()
                }
            }
        }
    }

    override fun bindView(
        item: ZLottieAnimationData,
        e: RecyclerView.ViewHolder?
    ) {
        // The cast only fits holders built by createLottieHolder. Any other holder type makes it
        // throw ClassCastException.
        bindLottie(item, e as BindingViewHolder<ZLottieAnimationData, ItemViewModel<ZLottieAnimationData>>?)
    }

}
