/*
 * Hosts the rating screen, bound to InfinityRatingViewModel. The order id, the rating and optional
 * rating data arrive as intent extras. Rating changes come back through the view model's
 * liveDataInteraction and are applied with updateRating. Submitting observes the LiveData that
 * submitRating returns. On success the activity finishes with RESULT_OK and the rating in its
 * result; any other state is handed back to the view model.
 */
package com.application.zomato.infinity.rating.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.RatingBinding
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel
import com.application.zomato.infinity.interactions.InteractionModel
import com.application.zomato.infinity.misc.viewmodels.InfinityRatingVM
import com.application.zomato.infinity.rating.viewmodels.InfinityRatingViewModel
import com.zomato.commons.network.Resource
import com.zomato.ui.android.baseClasses.BaseAppCompactActivity

/**
 * The detailed rating of a dining package order (opened by InfinityNavigator.getRatingIntent for
 * request 232): the rating row and, for 3 or below, the reasons to pick; submitting returns the
 * rating to the confirmation page.
 */
class InfinityRatingActivity : BaseAppCompactActivity() {

    /**
     * Lazy, so the content view is set on first access, which onCreate makes right after
     * super.onCreate.
     */
    private val mBinding: RatingBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_infinity_rating) as RatingBinding
    }

    private val liveDataInteraction: MutableLiveData<InteractionModel> by lazy {
        MutableLiveData<InteractionModel>()
    }

    private val mViewModel: InfinityRatingViewModel by lazy {
        // The factory is used only when this activity has no stored view model yet. After a
        // recreation the stored one is returned, still holding the liveDataInteraction it was
        // first built with.
        ViewModelProvider(this, InfinityRatingViewModel.Companion.InfinityRatingViewModelFactory(liveDataInteraction))
            .get(InfinityRatingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        mBinding.setViewModel(mViewModel)
        mBinding.backIcon.setOnClickListener { finish() }

        // A missing order id becomes an empty string, and a missing rating becomes 0.
        mViewModel.orderId = intent.getStringExtra("order_id") ?: ""
        mViewModel.rating = intent.getIntExtra("rating", 0)
        (intent.getSerializableExtra("rating_data") as? InfinityConfirmationModel.RatingData)?.let {
            // Runs only when the rating_data extra is a RatingData; for any other value or none,
            // no rating data is shown.
            mViewModel.showRatingData(it, mViewModel.rating)
        }

        // The view model outlives a recreated activity, so observe the LiveData it posts to.
        mViewModel.liveDataInteraction.observe(this, Observer { action ->
            (action?.model as? InfinityRatingVM.Companion.InfinityRatingData)?.let { mViewModel.updateRating(it.ratingData) }
        })

        mBinding.submitButton.setOnClickListener { submitRating() }
    }

    private fun submitRating() {
        // Each tap adds a new observer to whatever LiveData submitRating returns.
        mViewModel.submitRating().observe(this, Observer { resource ->
            when (resource?.status) {
                // Any status other than LOADING and SUCCESS, including a null resource, goes to
                // handleSubmitResult.
                Resource.Status.LOADING -> mViewModel.resetState()
                Resource.Status.SUCCESS -> {
                    // The caller reads the submitted rating from the rating extra of the result
                    // intent.
                    setResult(Activity.RESULT_OK, Intent().putExtra("rating", mViewModel.rating))
                    finish()
                }
                else -> mViewModel.handleSubmitResult(resource)
            }
        })
    }
}
