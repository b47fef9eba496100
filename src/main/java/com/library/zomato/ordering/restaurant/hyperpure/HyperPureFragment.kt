/*
 * Shows a recycler list whose bound view model is a list presenter, created through
 * createViewModel. The fragment itself acts as the presenter's action listener for retries and
 * deeplinks. Once the activity exists, it reads an InitModel from saved state or arguments and
 * gets an activity-scoped data view model built with it. It then forwards every non-null status
 * and data emission from that view model to the presenter. The InitModel is stored under the
 * init_model key in both the arguments and the saved state, so it survives recreation.
 */
package com.library.zomato.ordering.restaurant.hyperpure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.R
import com.library.zomato.ordering.restaurant.hyperpure.data.HyperPureData
import com.library.zomato.ordering.restaurant.hyperpure.repository.HyperPureListCurator
import com.library.zomato.ordering.restaurant.hyperpure.status.HyperPureListPresenter
import com.library.zomato.ordering.restaurant.hyperpure.viewmodel.HyperPureDataViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.binding.RecyclerViewFragmentBinding
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel
import com.zomato.ui.android.mvvm.viewmodel.fragment.ViewModelFragment
import com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks
import com.zomato.zdatakit.accessibility.LoginHelper
import java.io.Serializable

class HyperPureFragment : ViewModelFragment<BaseViewModel>(), HyperPureListPresenter.ActionListener {

    private var initModel: InitModel? = null

    private lateinit var hyperPureViewModel: HyperPureDataViewModel

    /**
     * The presenter returned here becomes the fragment's viewModel, which later casts rely on.
     */
    override fun createViewModel(savedState: BaseViewModel.SavedState?): BaseViewModel? {
        return createPresenter(savedState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            RecyclerViewFragmentBinding.inflate(inflater, container, false)
        // This cast assumes the presenter from createViewModel implements RecyclerViewCallbacks;
        // otherwise it throws.
        binding.viewModel = viewModel as RecyclerViewCallbacks
        binding.container.setBackgroundColor(ResourceUtils.getColor2(R.color.color_white))
        return binding.root
    }

    /**
     * savedState is ignored, so each call builds a new presenter with a new curator and this
     * fragment as its listener.
     */
    protected fun createPresenter(savedState: BaseViewModel.SavedState?): HyperPureListPresenter? {
        return HyperPureListPresenter(this, HyperPureListCurator())
    }


    /**
     * hyperPureViewModel is lateinit and set only in setupViewModel when an activity is present,
     * so this call needs that step to have run first.
     */
    override fun onRetry() {
        hyperPureViewModel.refresh()
    }

    override fun fireDeeplink(deeplink: String?) {
        activity?.let { LoginHelper.handleDeeplink(it, deeplink) }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On first creation the arguments from newInstance carry the InitModel; after recreation
        // the bundle written by onSaveInstanceState does.
        setupViewModel(if (savedInstanceState == null) arguments else savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (initModel != null) {
            outState.putSerializable("init_model", initModel)
        }
    }

    private fun setupViewModel(bundle: Bundle?) {
        // The safe cast leaves initModel null when the key is missing or holds another type, and
        // that null goes to the factory.
        initModel = bundle?.getSerializable("init_model") as? InitModel
        activity?.let {
            // Scoped to the activity, so an existing instance of this class is reused and the
            // factory, with its InitModel, only runs when none exists yet.
            hyperPureViewModel = ViewModelProvider(
                it,
                HyperPureDataViewModel.HyperPureViewModelFactory(this.initModel)
            )[HyperPureDataViewModel::class.java]

            // The fragment is the lifecycle owner, so updates stop when it is destroyed; null
            // statuses are dropped.
            hyperPureViewModel.getStatusLiveData().observe(this, object : Observer<Resource.Status?> {
                override fun onChanged(o: Resource.Status?) {
                    handleStatus(o)
                }

                private fun handleStatus(status: Resource.Status?) {
                    status?.let {
                        // The presenter is fetched from viewModel on each emission rather than
                        // held in a field.
                        getPresenter(this@HyperPureFragment).onStatusChanged(it)
                    }
                }

            })

            hyperPureViewModel.getDataLiveData().observe(this, object : Observer<HyperPureData?> {
                override fun onChanged(o: HyperPureData?) {
                    handleData(o)
                }

                private fun handleData(data: HyperPureData?) {
                    data?.let {
                        getPresenter(this@HyperPureFragment).onDataLoaded(it)
                    }
                }

            })
        }
    }

    /**
     * Serializable so it can be put into a Bundle under init_model.
     */
    class InitModel(val resId: Int) : Serializable

    companion object {

        /**
         * Puts the InitModel in the arguments, where setupViewModel finds it on first creation.
         */
        fun newInstance(initModel: InitModel): HyperPureFragment {
            val bundle = Bundle()
            bundle.putSerializable("init_model", initModel)
            val fragment = HyperPureFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * This cast holds as long as createViewModel returns a HyperPureListPresenter.
         */
        private fun getPresenter(fragment: HyperPureFragment): HyperPureListPresenter {
            return fragment.viewModel as HyperPureListPresenter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
