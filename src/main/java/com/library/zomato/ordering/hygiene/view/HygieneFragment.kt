/*
 * Hosts a recycler list in a fragment backed by a HygieneListActivity view model. The InitModel
 * given to newInstance is read back from the arguments when the view model is created. It is
 * passed, with a listener, into that view model. The listener reports whether rating is allowed
 * and decides what a selection does: it opens the write-review flow or hands the deeplink on.
 * onCreateView inflates the recycler layout, binds it to the view model and hides the toolbar.
 */
package com.library.zomato.ordering.hygiene.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.library.zomato.ordering.R
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.hygiene.model.InitModel
import com.library.zomato.ordering.hygiene.viewmodel.HygieneListActivity
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.binding.ToolbarRecyclerBinding
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.mvvm.viewmodel.fragment.ViewModelFragment
import com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks
import com.zomato.zdatakit.accessibility.LoginHelper
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact

class HygieneFragment : ViewModelFragment<BaseViewModel>() {
    companion object {
        /**
         * The model is stored under the key "im", which loadInitModel reads back.
         */
        fun newInstance(initModel: InitModel) = HygieneFragment().also {
            it.arguments = Bundle().apply {
                putSerializable("im", initModel)
            }
        }
    }

    lateinit private var initModel: InitModel
    lateinit private var activityRecyclerViewBinding: ToolbarRecyclerBinding

    override fun createViewModel(savedState: BaseViewModel.SavedState?): BaseViewModel
            = createPresenter(savedState)

    private fun loadInitModel() {
        // With no arguments initModel stays unset and reading it in createPresenter throws. A
        // missing value or a value of another type falls back to a default InitModel.
        arguments?.let { bundle ->
            initModel = bundle.getSerializable("im") as? InitModel ?: InitModel()
        }
    }

    protected fun createPresenter(savedState: BaseViewModel.SavedState?): HygieneListActivity {
        loadInitModel()

        val listener = object : HygieneListActivity.Listener {
            // Rating is offered only while the app reports a network connection.
            override fun isRatingEnabled(): Boolean
                    = NetworkUtils.isAppNetworkConnected()

            override fun onSelected(deeplink: String, compact: RestaurantCompact?) {
                // Empty deeplinks are ignored. Review deeplinks open the review screen and are
                // dropped when compact is null. Any other deeplink goes to LoginHelper, and only
                // while the fragment is attached to a context.
                if (TextUtils.isEmpty(deeplink)) return

                if (isDeeplink(deeplink)) {
                    if (compact == null) return
                    openReview(compact)
                } else {
                    this@HygieneFragment.context?.let { context ->
                        LoginHelper.openDeeplink(context, deeplink)
                    }
                }
            }
        }

        return HygieneListActivity(listener, initModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        activityRecyclerViewBinding = DataBindingUtil.inflate(inflater, R.layout.
                activity_nitro_recycler_view, container, false) as ToolbarRecyclerBinding

        // The cast requires the created view model to implement RecyclerViewCallbacks; otherwise
        // it throws ClassCastException.
        activityRecyclerViewBinding.data = viewModel as RecyclerViewCallbacks
        activityRecyclerViewBinding.toolbar.visibility = View.GONE

        return activityRecyclerViewBinding.root
    }

    private fun isDeeplink(deeplink: String): Boolean = LoginHelper.isReviewDeeplink(deeplink)

    private fun openReview(compact: RestaurantCompact) {
        OrderSDK.getInstance().openWriteReview(activity,
                StrippedRestaurantCompact(compact), compact.rating_user,
                compact.myReviewId)
    }
}
