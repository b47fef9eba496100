/*
 * Drives a screen for choosing a cafeteria within a city from data held by LocationRepository. The
 * init block observes the repository's cities and cafes streams: a successful cities load may
 * replace cityId and then triggers fetchCafes, and a successful cafes load is turned by buildItems
 * into the rows published through itemsLiveData. A tap on a row keyed "CAFE" sends its (cafe id,
 * cafeteria id) pair to repository.selectCafe with the current cityId. cityId is mutable shared
 * state: fetchCafes, onRetry and selectCafeteria all read whatever value the cities observer last
 * left there.
 */
package com.library.tonguestun.faworderingsdk.location.selectcafe

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.baseclasses.IconConstants
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel2
import com.library.tonguestun.faworderingsdk.location.activity.LocationRepository
import com.library.tonguestun.faworderingsdk.location.models.Cafe
import com.library.tonguestun.faworderingsdk.viewrender.nitrooverlay.NitroOverlayRvData
import com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetData
import com.library.tonguestun.faworderingsdk.viewrender.selectedcafesnippet.SelectedCafeSnippetViewModel
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorData
import com.library.tonguestun.faworderingsdk.viewrender.singletextleftright.SnippetLeftRightTextData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.MarginData
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData
import com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconData
import com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewModel
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetInteraction
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.callbacks.ClickListener

class CafeSelectViewModel(private var cityId: String, private val repository: LocationRepository) : BaseViewModel2(), SelectedCafeSnippetViewModel.Listener, SnippetSimpleTextWithIconViewModel.ItemActionListener, ImageTextSnippetInteraction {

    /**
     * Exposed as subtitleText; resetCityEvent clears it.
     */
    private val cityNameEvent = SingleLiveEvent<String>()
    /**
     * Set only when the cafes stream reports SUCCESS, and always wrapped in Resource.success;
     * ERROR and LOADING leave the previous list in place.
     */
    private val itemsLiveData = MutableLiveData<Resource<List<UniversalRvData>>>()
    private val retryEvent = SingleLiveEvent<Void>()
    /**
     * Mirrors repository.loadingState() value for value; being a Transformations.map result, it
     * only receives updates while it has an active observer.
     */
    private val loadingState = Transformations.map(repository.loadingState(), BooleanIdentityMapper)

    val subtitleText: SingleLiveEvent<String> get() = cityNameEvent

    val itemsLiveData_: MutableLiveData<Resource<List<UniversalRvData>>> get() = itemsLiveData

    val retryEvent_ = retryEvent

    fun getLoadingState() = loadingState

    fun resetCityEvent() {
        cityNameEvent.clear()
    }

    /**
     * Both ids are required; if either is null the tap is silently dropped. cityId here is the
     * value possibly rewritten by the cities observer.
     */
    private fun selectCafeteria(restaurantId: String?, cafeteriaId: String?) {
        if (restaurantId != null && cafeteriaId != null) repository.selectCafe(cityId, restaurantId, cafeteriaId)
    }

    override fun onSecondaryAction() {
        this.retryEvent.clear()
    }

    override fun onPrimaryAction() {
    }

    /**
     * Only type "CAFE" is handled, and only when type is a String. The item is cast without a
     * check to Pair<String, String>, which matches the contentId that buildItems gives to
     * cafeteria rows keyed "CAFE".
     */
    override fun onItemClick(item: Any?, action: String?, type: Any?) {
        (type as? String)?.let {

            when (type) {
                "CAFE" -> {
                    // cafe items carry (cafe id, cafeteria id)
                    val id = item as Pair<String, String>
                    selectCafeteria(id.first, id.second)
                }
            }
        }
    }

    fun fetchCafes() {
        repository.fetchCafes(cityId)
    }


    /**
     * Both observers use observeForever, so they fire without any lifecycle owner. Order matters:
     * cafes are fetched only after cities succeed, and the cafes observer then builds the rows.
     */
    init {
        repository.cities().observeForever {
            when (it.status) {
                Resource.Status.ERROR -> {
                    showFullPageNCV()
                }
                Resource.Status.LOADING -> {
                    showFullPageLoader()
                }
                Resource.Status.SUCCESS -> {
                    // If cityName returns null, the existing cityId is kept; either way the result
                    // is what fetchCafes and later selections use.
                    cityId = repository.cityName(cityId) ?: cityId
                    fetchCafes()
                    hideFullPageNCV()
                }
            }
        }
        repository.cafes().observeForever {
            when (it.status) {
                Resource.Status.ERROR -> {
                    // A failed cafe fetch hides the full-page no-content view and leaves
                    // itemsLiveData at its last value.
                    hideFullPageNCV()
                }
                Resource.Status.LOADING -> showFullPageLoader()
                Resource.Status.SUCCESS -> {
                    // it.data may be null; buildItems then yields a single no-cafe overlay row.
                    itemsLiveData.value = Resource.success(buildItems(it.data))
                }
            }
        }
    }

    /**
     * Writes straight into the repository's loading LiveData, which loadingState mirrors; as with
     * any LiveData.setValue, this must run on the main thread.
     */
    fun resetLoading() {
        repository.loadingState().value = false
    }

    /**
     * Also reached from the refresh click on the no-cafe overlay; it refetches with the current
     * cityId.
     */
    override fun onRetry() {
        fetchCafes()
    }

    /**
     * Builds the row list in display order. For null cafes the list is just [overlay]. For an
     * empty list it is [banner, overlay]. For two cafes, the first with 2 menu items and the
     * second with none, it is [banner, header, item, separator, item, separator], 6 rows. A
     * non-empty list in which no cafe has items yields only the banner.
     */
    private fun buildItems(cafes: List<Cafe>?): ArrayList<UniversalRvData> {

        val list = ArrayList<UniversalRvData>()

        cafes?.let { cafeList ->

            val selectedCafeSnippetData = SelectedCafeSnippetData(
                leftIcon = IconData(
                    _code = IconConstants.FONT_ICON_TICK_MARK.value,
                    color = ColorData("white", null)
                ),
                title = ZTextData.create(
                    type = 25,
                    text = repository.cafeCountInfo()?.text ?: "",
                    colorResId = R.color.sushi_white
                ),
                rightText = ZTextData.create(
                    type = 13,
                    text = ResourceUtils.getString(R.string.change_caps),
                    colorResId = R.color.sushi_white
                ),
                background = ResourceUtils.getDrawable(R.drawable.round_rect_bg_blue_500_rad_8),
                padding = PaddingData(
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)),
                margin = MarginData(topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                        startMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        endMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)))

            // The banner comes first whenever cafes is non-null, even when the list is empty.
            list.add(selectedCafeSnippetData)
            if (cafeList.isNotEmpty()) {
                cafeList.forEach { cafe ->
                    if ((cafe.section?.menu?.items?.size ?: 0) > 0) {
                        list.add(buildSectionHeader(cafe.section?.title))
                        // Each cafeteria becomes one row followed by a separator. Its contentId
                        // pair and key "CAFE" are what onItemClick matches on to select it.
                        cafe.section?.menu?.items?.forEachIndexed { index, cafeteria ->
                            list.add(SnippetSimpleTextWithIconData(
                                    title = ZTextData.create(
                                        type = 25,
                                        text = cafeteria.name?.text ?: "",
                                        colorResId = R.color.sushi_grey_900),
                                    padding = PaddingData(
                                            ResourceUtils.getDimensionPixelOffset(R.dimen.fw_spacing_16),
                                            ResourceUtils.getDimensionPixelOffset(R.dimen.fw_spacing_16),
                                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)),
                                    contentId = Pair(cafe.id, cafeteria.id),
                                    key = "CAFE"
                            ))

                            // Added after every cafeteria row, including the last one in a
                            // section.
                            list.add(ViewSeperatorData(
                                    marginData = MarginData(
                                            startMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                                            endMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)),
                                    separatorHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.divider_height),
                                    separatorBackground = ResourceUtils.getDrawable(R.color.color_divider)
                            ))
                        }
                    }

                }
            } else {
                list.add(buildNoCafeOverlay())
            }
        } ?: run {

            // show empty state
            list.add(buildNoCafeOverlay())
        }

        return list
    }

    /**
     * The title is upper-cased with toUpperCase, which uses the default locale; a null title stays
     * null.
     */
    private fun buildSectionHeader(title: String?): SnippetLeftRightTextData {
        return SnippetLeftRightTextData(
                leftText = ZTextData.create(
                    type = 23,
                    text = title?.toUpperCase(),
                    colorResId = R.color.sushi_grey_700),

                padding = PaddingData(
                        startPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.fw_spacing_28),
                        endPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        bottomPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                ),
                leftTextLetterSpacing = 0.2f,
                key = "Section Heading"
        )
    }

    /**
     * Empty-state overlay whose refresh click calls onRetry, so a retry refetches cafes for the
     * current cityId.
     */
    private fun buildNoCafeOverlay(): NitroOverlayRvData {
        return NitroOverlayRvData().apply {
            sizeType = 2
            ncvRefreshClickListener = object : ClickListener {
                override fun onClick(v: View?) {
                    onRetry()
                }
            }
            overlayType = 1
            ncvType = 2
            noContentViewData = EmptyStateData(-1).apply {
                imageRes = R.drawable.ic_no_cafe
                title = ResourceUtils.getString(R.string.msg_no_cafeteria_available)
                subtitle = ResourceUtils.getString(R.string.error_info_no_cafeteria_available)
            }
        }
    }

    override fun onClick(type: ImageTextSnippetDataType1?) {

    }

    fun getTitle(): String {
        return ResourceUtils.getString(R.string.select_your_cafeteria)
    }

    fun isBackNavigable(): Boolean {
        return true
    }

    /**
     * Each create call returns a new CafeSelectViewModel built from the stored cityId and
     * repository. The result is cast to T whatever modelClass asks for.
     */
    class CafeSelectViewModelFactory(private val cityId: String, private val repository: LocationRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CafeSelectViewModel(cityId, repository) as T
        }
    }
}
