/*
 * Drives the rating list through a UniversalAdapter built with rating, text and check-box
 * renderers. It shows the rating row and then inserts or removes reason check boxes as the rating
 * changes. The reason rows fill the adapter from insertIndex to the end, and -1 means none are
 * shown. Submission collects the checked reasons from the adapter items and sends the first
 * reason's code through the repository's LiveData. Results and resets reach the LoaderErrorVM as
 * codes.
 */
package com.application.zomato.infinity.rating.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel
import com.application.zomato.infinity.interactions.InteractionModel
import com.application.zomato.infinity.misc.viewmodels.InfinityRatingVM
import com.application.zomato.infinity.misc.viewmodels.LoaderErrorVM
import com.application.zomato.infinity.misc.viewrenderers.RatingRenderer
import com.application.zomato.infinity.misc.viewrenderers.TextRenderer
import com.application.zomato.infinity.rating.adapter.InfinityCheckBoxRenderer
import com.application.zomato.infinity.rating.model.InfinityRatingResponse
import com.application.zomato.infinity.rating.repository.InfinityRatingRepository
import com.application.zomato.infinity.utils.InfinityObservableViewModel
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.animators.RvItemAnimator
import com.zomato.ui.lib.utils.rv.animators.BounceAnimator

class InfinityRatingViewModel(
    val liveDataInteraction: MutableLiveData<InteractionModel>
    ) : InfinityObservableViewModel() {
    val adapter = createAdapter()
    var rating = 0
    var orderId = ""
    private val stateController: LoaderErrorVM
    /**
     * This is the same object that is passed to stateController, so a message written to it in
     * handleSubmitResult reaches that controller.
     */
    private val resultHolder = LoaderErrorVM.Companion.ErrorModel()
    private val repository = InfinityRatingRepository()

    init {
        stateController = LoaderErrorVM(resultHolder)
    }

    /**
     * Adapter index of the first reason row, or -1 while no reasons are shown; addReasons sets it
     * and removeReasons clears it.
     */
    private var insertIndex = -1

    val callbacks2: LoaderErrorVM
        get() = stateController

    fun createItemDecoration(): RecyclerView.ItemAnimator {
        return RvItemAnimator(BounceAnimator())
    }

    private fun createAdapter(): UniversalAdapter {
        return UniversalAdapter(
            listOf(
                RatingRenderer(liveDataInteraction),
                TextRenderer(),
                InfinityCheckBoxRenderer()
            )
        )
    }

    fun showRatingData(ratingData: InfinityConfirmationModel.RatingData, value: Int) {
        stateController.setErrorCode(200)
        adapter.addItem(InfinityRatingVM.Companion.InfinityRatingData(ratingData))
        // Reasons are added here whatever the rating is, placed after the rating row; for example,
        // if the adapter was empty before, they start at index 1.
        addReasons(ratingData)
    }

    fun updateRating(ratingData: InfinityConfirmationModel.RatingData?) {
        if (ratingData == null)
            return
        rating = ratingData.rating ?: 0
        // A rating of 3 or below shows the reasons, and a missing rating counts as 0 and shows
        // them too; a rating of 4 or above removes them.
        if (rating <= 3) {
            addReasons(ratingData)
        } else {
            removeReasons()
        }
    }

    private fun addReasons(ratingData: InfinityConfirmationModel.RatingData) {
        // The -1 guard stops a second call from adding the rows twice. A null or empty reasons
        // list still sets insertIndex, so removeReasons then removes zero items.
        if (insertIndex == -1) {
            insertIndex = adapter.itemCount
            ratingData.reasonsList?.forEach { reason ->
                adapter.addItem(
                    InfinityCheckBoxVM.Companion.CheckBoxData(
                        textData = ZTextData.create(
                            14,
                            TextData(reason.title)
                        ),
                        layoutMargins = LayoutConfigData(
                            R.dimen.sushi_spacing_base,
                            R.dimen.dimen_0,
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra
                        ),
                        reasonCode = reason.code
                    )
                )
            }
        }
    }

    private fun removeReasons() {
        if (insertIndex == -1)
            return
        val itemCount = adapter.itemCount
        // Removes every item from insertIndex to the end. For example, with 1 rating row and 4
        // reasons, it removes 4 items starting at index 1.
        adapter.removeItemRange(insertIndex, itemCount - insertIndex)
        insertIndex = -1
    }

    fun getSelectedReasons(): List<InfinityConfirmationModel.RatingReasonsData> {
        val reasonsList = mutableListOf<InfinityConfirmationModel.RatingReasonsData>()
        adapter.getItems().forEach { data ->
            // 200 = checked
            if (data is InfinityCheckBoxVM.Companion.CheckBoxData && data.currentState == 200) {
                reasonsList.add(
                    InfinityConfirmationModel.RatingReasonsData(
                        data.reasonCode,
                        data.textData.text.toString()
                    )
                )
            }
        }
        return reasonsList
    }

    fun handleSubmitResult(resource: Resource<InfinityRatingResponse>?) {
        // A null resource or a null message keeps the previous message, but code 300 is set either
        // way.
        resource?.message?.run {
            resultHolder.message = this
        }
        stateController.setErrorCode(300)
    }

    fun resetState() {
        stateController.setErrorCode(100)
    }

    fun submitRating(): MutableLiveData<Resource<InfinityRatingResponse>?> {
        // Only the first checked reason's code is sent; when there is no first reason or its code
        // is null, -1 is sent.
        return repository.submitRating(orderId, rating, getSelectedReasons().getOrNull(0)?.code ?: -1)
    }

    companion object {
        class InfinityRatingViewModelFactory(
            private val liveDataViewInteraction: MutableLiveData<InteractionModel>
        ) : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Ignores modelClass and always returns an InfinityRatingViewModel built around
                // the given interaction LiveData, cast unchecked to T.
                return InfinityRatingViewModel(liveDataViewInteraction) as T
            }
        }
    }
}
