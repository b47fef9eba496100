/*
 * Renders video showcase snippets in a RecyclerView. Each new view holder gets its own view model,
 * playback controller and binding, and the renderer's listener. The controller asks the holder for
 * its position through a lambda, which is attached once the holder exists. On rebind, the base
 * renderer runs first, and then any lifecycle-state payloads go to the holder so playback follows
 * the screen's lifecycle.
 */
package com.zomato.ui.android.video.viewRenderer.videoshowcase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.R
import com.zomato.ui.android.binding.VideoSelectiveControlsType1Binding
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.video.utils.VideoPlaybackController
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.uitracking.Trackable
import com.zomato.ui.lib.uitracking.TrackingData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseSimpleRenderer

class VideoShowcaseRenderer(
    private var listener: VideoShowcaseListener? = null
) : BaseSimpleRenderer<ZVideoShowcaseSnippetData>(ZVideoShowcaseSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<ZVideoShowcaseSnippetData, ItemViewModel<ZVideoShowcaseSnippetData>> {
        return inflateViewHolder(parent)
    }

    override fun getTrackingDataProvider(item: ZVideoShowcaseSnippetData): Trackable? {
        return getTrackingProvider(item)
    }

    override fun rebindView(
        data: ZVideoShowcaseSnippetData,
        holder: RecyclerView.ViewHolder?,
        payloads: List<Any>
    ) {
        rebindWithPayloads(data, holder, payloads)
    }

    fun inflateViewHolder(parent: ViewGroup): BindingViewHolder<ZVideoShowcaseSnippetData, ItemViewModel<ZVideoShowcaseSnippetData>> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_video_showcase, parent, false)
        // The binding wraps only the included video layout, not the whole item view, so
        // binding.root below is that included layout.
        val binding = VideoSelectiveControlsType1Binding.bind(view.findViewById(R.id.layoutVideoIncludeId))
        // The rewind and forward icons are looked up inside the included layout, not in the outer
        // item view.
        val videoViewModel = VideoShowcaseViewModel(binding.controlsContainer, binding.root.findViewById(R.id.rewindIcon), binding.root.findViewById(R.id.forwardIcon))
        val toroPlayerAdapter = VideoPlaybackController(binding.videoBase.playerView, videoViewModel)
        val viewHolder = VideoShowcaseViewHolder(view, binding, videoViewModel, toroPlayerAdapter, listener)
        // The lambda reads adapterPosition each time it is called, so the controller always sees
        // the holder's current position. It can only be set here because the holder needs the
        // controller in its constructor.
        toroPlayerAdapter.positionProvider = {
            viewHolder.adapterPosition
        }
        binding.viewModel = videoViewModel
        return viewHolder
    }

    fun rebindWithPayloads(item: ZVideoShowcaseSnippetData, holder: RecyclerView.ViewHolder?, payloads: List<Any>) {
        // Base binding runs before the payloads are handled, so a lifecycle payload acts on
        // freshly bound data.
        super.rebindView(item, holder, payloads)
        payloads.forEach {
            // Only Lifecycle.State payloads are handled here; others are ignored. Several states
            // in one list are applied in order, so the last one wins.
            if (it is Lifecycle.State) {
                if (holder is VideoShowcaseViewHolder) {
                    holder.applyLifecycleState(it)
                }
            }
        }
    }

    fun getTrackingProvider(item: ZVideoShowcaseSnippetData): Trackable? {
        // The snippet itself supplies the tracking data.
        return item
    }

    override fun getClickView(view: View?): View? {
        // Click handling is attached to the topmost view of the hierarchy that holds the clicked
        // view, and is null when no view is given.
        return view?.rootView
    }

    interface VideoShowcaseListener {

        fun onClickAction(
            actionItemData: ActionItemData?,
            snippetData: ZVideoShowcaseSnippetData?
        )

        /**
         * watchTime is in milliseconds, measured from the moment playback last resumed.
         */
        fun onWatchTimeReported(trackingDataList: List<TrackingData>?, watchTime: Long)
    }
}
