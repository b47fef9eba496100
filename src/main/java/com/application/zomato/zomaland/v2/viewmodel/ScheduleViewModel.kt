/*
 * Builds a fixed list of recycler rows from schedule sections once, when the view model is
 * created, and exposes it through a MutableLiveData. Each section may add a title row. Each entry
 * in a section may add a video row, an event snippet and a separator, and each of these rows
 * carries the section's inactive flag. The nested factory passes the sections in, because the
 * constructor needs them.
 */
package com.application.zomato.zomaland.v2.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.zomaland.v2.data.EventDetailsSnippetData
import com.application.zomato.zomaland.v2.data.ZLScheduleSection
import com.library.zomato.ordering.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData
import com.zomato.ui.android.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.data.text.ZTextRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class ScheduleViewModel(private val sections: List<ZLScheduleSection>?) : ViewModel() {
    private val itemsLiveData = MutableLiveData<List<UniversalRvData>>()

    init {

        // Null sections give an empty list, not a null value.
        itemsLiveData.value = buildItems(sections)
    }

    fun getItems(): MutableLiveData<List<UniversalRvData>> = itemsLiveData

    private fun buildItems(sections: List<ZLScheduleSection>?): List<UniversalRvData>? {
        val items = arrayListOf<UniversalRvData>()
        sections?.forEach { section ->
            val sectionTitle = section.title
            // A title with null or blank text is dropped, so no empty heading row appears.
            sectionTitle.let {
                if (it?.text.isNullOrBlank()) null else it
            }?.let {
                items.add(ZTextRvData(ZTextData.create(25, it)).also {
                    it.isInactive = section.inactive ?: false
                })
            }

            section.data?.forEach { data ->
                data.videoData?.let {
                    items.add(VideoAllControlsType1Data(it).also {
                        it.makeCornersRounded = true
                        it.thumbBackgroundColor = ResourceUtils.getColor(R.color.sushi_black)
                    }

                    )
                }

                // The snippet needs non-empty title text. Subtitles, tags and image may be null
                // and are passed on as they are.
                if(!data.title?.text.isNullOrEmpty()) {
                    items.add(EventDetailsSnippetData(
                        ZTextData.create(24, data.title),
                        ZTextData.create(24, data.subtitle1),
                        ZTextData.create(24, data.subtitle2),
                        ZTagData.create(data.tag1),
                        ZTagData.create(data.tag2),
                        data.image
                    ).also {
                        it.isInactive = section.inactive ?: false
                    })
                }
                // A separator follows every entry, even an entry that added no other row.
                items.add(SeparatorItemData().also {
                    it.sidePadding = 0
                    it.isInactive = section.inactive ?: false
                })

            }


        }
        // Only the final separator is removed, so the list never ends with a divider. For one
        // section with two entries that have titles, the rows are snippet, separator, snippet.
        if(items.lastOrNull() is SeparatorItemData) {
            items.removeAt(items.lastIndex)
        }

        return items
    }

    class ScheduleViewModelFactory(private val sections: List<ZLScheduleSection>?) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The requested modelClass is not checked. Any request returns a ScheduleViewModel cast to
         * T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ScheduleViewModel(sections) as T
        }
    }

}
