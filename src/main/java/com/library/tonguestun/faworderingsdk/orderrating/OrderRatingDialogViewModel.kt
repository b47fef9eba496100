/*
 * Holds the state of an order rating dialog: the star rating, the top-level tags, the sub-tags
 * shown for the chosen tags, the typed review, and visibility flags that the data-bound layout
 * reads. setRatingModel must be called first. It stores the model that tag lookups, results and
 * analytics read, and it fills the top-level tag list. After that, rating bar changes and tag
 * toggles update the selection lists and visibility. submitRating then turns the selections into a
 * result model and emits it through resultEvent.
 */
package com.library.tonguestun.faworderingsdk.orderrating

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.library.tonguestun.faworderingsdk.BR
import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.basecomponent.baseviewmodel.BaseViewModel
import com.library.tonguestun.faworderingsdk.orderrating.models.FwOrderRatingDialogModel
import com.library.tonguestun.faworderingsdk.orderrating.models.FwOrderRatingResultModel as RatingResultModel
import com.library.tonguestun.faworderingsdk.orderrating.rv.toggletags.RatingTagData
import com.library.tonguestun.faworderingsdk.orderrating.rv.toggletags.RatingTagViewModel
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.sushilib.organisms.ratings.SushiRatingBar
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class OrderRatingDialogViewModel: BaseViewModel(), RatingTagViewModel.TagCheckedListener, SushiRatingBar.OnRatingChangeListener {
    /**
     * Its data map is keyed by (id, label) pairs for top-level tags. Each key maps to a list of
     * (id, label) pairs for that tag's sub-tags.
     */
    private var ratingModel: FwOrderRatingDialogModel? = null
    private var reviewText: String? = null
    var rating: Int = 0
        private set
    val allTagItems = MutableLiveData<List<UniversalRvData>>()
    val filteredTagItems = MutableLiveData<List<UniversalRvData>>()
    val buttonVisibility = MutableLiveData<Int>()
    private val feedbackText = MutableLiveData<String>()
    val ratingTitle = MutableLiveData<String>()
    val headerTitle = MutableLiveData<String>()
    val ratingSubtitle = MutableLiveData<String>()
    private val initialRating = MutableLiveData<Float>()
    val closeEvent = SingleLiveEvent<Void>()
    val tagsVisibility = MutableLiveData<Int>()
    val submitEnabled = MutableLiveData<Boolean>()
    /**
     * Ids of checked top-level tags, kept free of duplicates by onTagChecked.
     */
    private  val selectedIds = ArrayList<String>(0)
    /**
     * Ids of checked sub-tags. It is cleared whenever a top-level tag is toggled, and submitRating
     * consumes its entries.
     */
    private  val selectedTagIds = ArrayList<String>(0)
    val resultEvent = SingleLiveEvent<RatingResultModel>()

    /**
     * Stores the latest comment text after each edit; the other two callbacks do nothing.
     */
    val commentWatcher = object: TextWatcher {
        override fun afterTextChanged(s: Editable?) {
           reviewText = s?.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // do nothing
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          // do nothing
        }

    }

    /**
     * Tags and the submit button start hidden and submit starts disabled, until a rating or tag
     * selection changes them.
     */
    init {
        tagsVisibility.value = View.GONE
        buttonVisibility.value = View.GONE
        submitEnabled.value = false
    }

    /**
     * Updates the top-level selection, then rebuilds filteredTagItems with every sub-tag of each
     * selected tag, all unchecked, in selection order.
     */
    override fun onTagChecked(checked: Boolean, id: String) {
        if (checked) {
            if (!selectedIds.contains(id)) {
                selectedIds.add(id)
            }
        } else {
            if (selectedIds.contains(id)) {
                selectedIds.remove(id)
            }
        }
        // Sub-tag selections are dropped because the rebuilt list shows every sub-tag unchecked.
        selectedTagIds.clear()
        // Unchecking the last tag while the button is shown hides the button, disables submit and
        // leaves filteredTagItems unchanged.
        if (selectedIds.isEmpty()) {
            if ((buttonVisibility.value != View.GONE)) {
                buttonVisibility.value = View.GONE
                submitEnabled.value = false
                return
            }
        }
        val selectedKeys = ArrayList<UniversalRvData>()
        for(selectedId in selectedIds) {
            // Every key is scanned for each selected id. So if a tag with sub-tags (a, b) is
            // selected after one with (c), the list is c, a, b. A missing sub-tag label becomes an
            // empty string.
            ratingModel?.data?.keys?.forEach {  keys ->
                if (keys.first == selectedId) {
                    ratingModel?.data?.get(keys)?.forEach {
                        selectedKeys.add(RatingTagData(it.second ?: "", false, it.first))
                    }
                }
            }
        }
        filteredTagItems.value = selectedKeys
        submitEnabled.value = true
        if (buttonVisibility.value != View.VISIBLE) {
            buttonVisibility.value = View.VISIBLE
        }
    }

    /**
     * Ratings above 3 hide tags and the button, while lower ratings show tags; for example, 4
     * hides them and 3 shows them. When the model has an order id, each change also emits a result
     * holding just the rating, with null review and tags.
     */
    override fun onRatingChanged(rating: Int): Boolean {
        this.rating = rating
        if(rating > 3) {
            tagsVisibility.value = View.GONE
            buttonVisibility.value = View.GONE
        } else {
            tagsVisibility.value = View.VISIBLE
        }
        ratingModel?.orderId?.let {
            resultEvent.value = RatingResultModel(rating, null, null, it)
        }
        return true
    }

    /**
     * Applies the model's initial rating, defaulting to 0. Any positive value shows tags, even one
     * above 3, and any nonzero value refreshes every bound property.
     */
    fun loadInitialState() {
        initialRating.value = ratingModel?.initRating?.toFloat()
        rating = ratingModel?.initRating ?: 0
        if(rating > 0) {
            tagsVisibility.value =  View.VISIBLE
        }
        if (rating != 0) notifyPropertyChanged(BR._all) //to get all tag updated
    }

    /**
     * A null model is ignored and the previous state is kept. Otherwise the texts are copied, both
     * selections are reset and the top-level tag list is rebuilt.
     */
    fun setRatingModel(model: FwOrderRatingDialogModel?) {
        model?.let {
            val ratingDetails = it.ratingDetails
            feedbackText.value = ""
            headerTitle.value = ratingDetails.header?.title
            ratingTitle.value = ratingDetails.ratingInfo?.title
            ratingSubtitle.value = ratingDetails.ratingInfo?.subTitle
            ratingModel = model
            selectedIds.clear()
            selectedTagIds.clear()
            populateAllTags()
        }
    }

    fun onSubTagToggled(checked: Boolean, id: String) {
        if (checked) {
            if (!selectedTagIds.contains(id)) {
                selectedTagIds.add(id)
            }
        } else {
            if (selectedTagIds.contains(id)) {
                selectedTagIds.remove(id)
            }
        }
    }

    /**
     * Adds one unchecked item per top-level key, showing a missing label as an empty string.
     */
    private fun populateAllTags() {
        ratingModel?.data?.let {
            val allTags = ArrayList<UniversalRvData>()
            it.keys.forEach { keys ->
                allTags.add(RatingTagData(keys.second ?: "", false, keys.first))
            }
            allTagItems.value = allTags
        }
    }

    /**
     * Does nothing when no top-level tag is selected. Each selected id maps to the checked sub-tag
     * ids found under it. Matched ids are removed from selectedTagIds, so an id listed under two
     * selected tags counts only for the first. A second submit without new toggles therefore
     * yields empty lists. A null review is sent as an empty string.
     */
    fun submitRating() {
        if(selectedIds.isNotEmpty()) {
            val selectedItems = HashMap<String, List<String>>()
            for (it in selectedIds) {
                val subTags = ArrayList<String>()
                ratingModel?.data?.keys?.forEach { keys ->
                    if (keys.first == it) {
                        ratingModel?.data?.get(keys)?.forEach { tag ->
                            if (selectedTagIds.contains(tag.first)) {
                                subTags.add(tag.first ?: "")
                                selectedTagIds.remove(tag.first)
                            }
                        }
                    }
                }
                selectedItems[it] = subTags
            }
            ratingModel?.orderId?.let {
                resultEvent.value = RatingResultModel(rating, reviewText ?: "", selectedItems, it)
            }
        }
    }

    fun dismiss() {
        closeEvent.clear()
    }

    /**
     * Records the close with the order id, or an empty string when there is no id, before
     * dismissing.
     */
    fun trackAndDismiss() {
        FawAnalytics.trackRateExperienceCloseButtonClick(ratingModel?.orderId ?: "", "")
        dismiss()
    }

    /**
     * Returns null when there is no model or the flag is absent.
     */
    fun isMandatory(): Boolean ?= ratingModel?.ratingDetails?.mandatory

    fun isCancelable(): Boolean = true
}
