/*
 * Inflates the show row and copies a ShowRvData onto it on each bind. The image URL goes to the
 * image view through the placeholder loader, and title, time text and description go to three text
 * views. The holder keeps no state of its own between binds.
 */
package com.application.zomato.zomaland.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.zomaland.rvdata.ShowRvData
import com.zomato.ui.android.mvvm.viewmodel.ViewBindings
import com.zomato.ui.android.nitro.textViewNew.NitroTextView

/**
 * Inflated against the parent with attachToRoot false, so the RecyclerView decides when the row is
 * attached.
 */
class ShowViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder(
        LayoutInflater
                .from(viewGroup.context)
                .inflate(R.layout.item_show, viewGroup, false)) {

    /**
     * All four views are written on every call, so none of them shows a value left over from a
     * previously bound show.
     */
    fun bind(item: ShowRvData) {
        val imgIv = itemView.findViewById<ImageView>(R.id.show_img)
        ViewBindings.loadPlaceholderImage(imgIv, item.imgUrl)

        val titleTv = itemView.findViewById<NitroTextView>(R.id.show_title)
        titleTv.text = item.title

        val showTimeTv = itemView.findViewById<NitroTextView>(R.id.show_time)
        showTimeTv.text = item.timeText

        val descTv = itemView.findViewById<NitroTextView>(R.id.show_desc)
        descTv.text = item.desc
    }
}
