/*
 * Renders one tamper-proof section as a RecyclerView row. createViewHolder inflates the section
 * layout into a SectionViewHolder, and bindView casts the generic item and holder before
 * bindSection attaches the data to the binding. The subtitle color depends on the section type,
 * and extra line spacing is applied on every bind.
 */
package com.library.zomato.ordering.tamperproof

import com.library.zomato.ordering.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.databinding.TamperDetailSectionItemBinding
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.utils.getColorFromAttr
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class SectionRenderer : ViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>(TamperProofSectionsData::class.java) {

    override fun bindView(data: UniversalRvData, holder: RecyclerView.ViewHolder?) {
        // The casts assume the adapter sends only TamperProofSectionsData to this renderer, which
        // is the class passed to the superclass.
        bindSection(data as TamperProofSectionsData, holder as SectionViewHolder?)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(parent)
    }

    fun bindSection(item: TamperProofSectionsData, holder: SectionViewHolder?) {
        super.bindView(item, holder)
        holder?.binding?.viewModel = item
        // Intro subtitles turn red and FoodGrade subtitles turn green. Every other type, including
        // QA and Description, falls back to the theme's primary text color.
        if(item.sectionType == TamperProofSectionsData.SECTION_TYPE_INTRO)
            holder?.binding?.tvSubtitle?.setTextColor(ResourceUtils.getColor(R.color.sushi_red_500))
        else if(item.sectionType == TamperProofSectionsData.SECTION_TYPE_FOODGRADE)
            holder?.binding?.tvSubtitle?.setTextColor(ResourceUtils.getColor(R.color.sushi_green_500))
        else
            holder?.binding?.tvSubtitle?.setTextColor(holder.binding.tvSubtitle.context.getColorFromAttr(android.R.attr.textColorPrimary))

        holder?.binding?.tvSubtitle?.setLineSpacing(
            ResourceUtils.getDimension(R.dimen.nitro_vertical_padding_2),
            1f
        )
    }

    fun inflateViewHolder(parent : ViewGroup) = SectionViewHolder(
        TamperDetailSectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
