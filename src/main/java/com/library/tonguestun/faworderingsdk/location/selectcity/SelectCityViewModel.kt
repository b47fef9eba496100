/*
 * Turns the repository's city list into rows for the city picker. It also drives the full-page
 * loader and error views and turns a city click into an event. loadCities asks the repository to
 * fetch, and repository.cities then emits LOADING, ERROR or SUCCESS. cafeItems maps each of these
 * to rows, or to null. A click on a row keyed "CITY" puts that row's value into dialogMessage,
 * which the fragment observes through subtitleText.
 */
package com.library.tonguestun.faworderingsdk.location.selectcity

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel2
import com.library.tonguestun.faworderingsdk.location.activity.LocationRepository
import com.library.tonguestun.faworderingsdk.location.models.CitySummary
import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetViewModel
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconData
import com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewModel
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetInteraction

class SelectCityViewModel(private val repository: LocationRepository) : BaseViewModel2(),
        SelectedCafeSnippetViewModel.Listener, SnippetSimpleTextWithIconViewModel.ItemActionListener, ImageTextSnippetInteraction {
    class ViewModelFactory(private val repo: LocationRepository) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a SelectCityViewModel. The cast is unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SelectCityViewModel(repo) as T
        }

    }

    /**
     * Private so that only this class can post to it. Observers read it through subtitleText.
     */
    private val dialogMessage = SingleLiveEvent<String>()
    val closeEvent = SingleLiveEvent<String?>()
    /**
     * The mapping runs only while cafeItems has an active observer. It shows the loader on LOADING
     * and the error view on ERROR, emitting null for both. On SUCCESS it hides the error view and
     * emits rows. If data is null, the list is empty.
     */
    val cafeItems: LiveData<List<RecyclerViewItemTypes>?> = Transformations.map(repository.cities) { resource ->
        when (resource.status) {
            Resource.Status.LOADING -> {
                showFullPageLoader()
                null
            }
            Resource.Status.ERROR -> {
                showFullPageNCV()
                null
            }
            Resource.Status.SUCCESS -> {
                val items = ArrayList<RecyclerViewItemTypes>()
                resource.data?.let {
                    items.addAll(buildItems(it))
                }
                hideFullPageNCV()
                items
            }
        }
    }
    val subtitleText : SingleLiveEvent<String>
    get() = dialogMessage
    /**
     * Resolved from resources each time it is read.
     */
    val title: String
        get() = ResourceUtils.getString(R.string.select_your_location)


    fun loadCities(){
        // Both filter arguments are null.
        repository.fetchCities(null, null)
    }

    /**
     * Builds one header row, then one row and one separator for each city, so n cities give 1 + 2n
     * items. A city with a null count adds 0 to the total. For example, counts 3, null and 2 give
     * a total of 5. An empty list gives a total of 0 and a header only.
     */
    private fun buildItems(cities: List<CitySummary>): ArrayList<RecyclerViewItemTypes> {
        val items = ArrayList<RecyclerViewItemTypes>()
        var totalCount = 0
        for (city in cities) {
            totalCount += city.cafeCountInfo?.cafeCount ?: 0
        }

        // Uses the singular string only when the total is exactly 1. Both 0 and 5 use the plural.
        items.add(SnippetSimpleTextWithIconData(
                title = ZTextData.create(23,
                        text = if (totalCount == 1) ResourceUtils.getFormattedString((R.string.cafes_in_company_singluar), totalCount)
                        else ResourceUtils.getFormattedString((R.string.cafes_in_company_plural), totalCount),
                        colorResId = R.color.sushi_grey_600),
                padding = PaddingData(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)),
                key = "Header Title"
        ))

        for ((index,city) in cities.withIndex()) {
            // The text is the name, the count and "Cafe". A missing name or count becomes an empty
            // string or 0, so that gives " 0 Cafe". The "CITY" key is the same string that
            // onItemClick compares the click type against.
            items.add(SnippetSimpleTextWithIconData(
                    title = ZTextData.create(25,
                            text = "${city.cafeCountInfo?.cityName ?: ""} ${city.cafeCountInfo?.cafeCount ?: 0} Cafe",
                            colorResId = R.color.sushi_grey_900),
                    padding = PaddingData(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)),
                    contentId = city.cityId,
                    key = "CITY"
            ))

            // Added after every city, the last one included.
            items.add(ViewSeperatorData(
                    marginData = MarginData(topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), bottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base))
            ))

        }
        return items
    }

    override fun onRetry() {
        // Repeats the same fetch, which sends the status through LOADING again.
        loadCities()
    }

    /**
     * Only a String type equal to "CITY" is handled, and all other clicks are ignored. The item is
     * cast to String, posted to dialogMessage and passed on by the fragment to cafe selection.
     */
    override fun onItemClick(item: Any?, name: String?, type: Any?) {
        (type as? String)?.let {
            if (type.equals("CITY")) {
                dialogMessage.value = item as String
            }
        }
    }


    fun isBackEnabled(): Boolean {
        // Always true.
        return true
    }


    fun onCloseClicked() {
        closeEvent.clear()
    }

    override fun onClick(type: ImageTextSnippetDataType1?) {

    }

    override fun onPrimaryAction() {

    }

    override fun onSecondaryAction() {

    }
}
