/*
 * Inflates the cover-photo layout, binds it to an ImageSelectionViewModel built over a
 * CoverPhotoViewModel, and passes itself in as the save listener. Once the view exists, it
 * observes the view model's LiveData. contentLoaded shows or hides the action button,
 * selectionEnabled enables or disables it, and overlay is pushed into the overlay view. Both
 * lateinit fields are set in onCreateView, so that method must run before onViewCreated.
 */
package com.application.zomato.user.cover.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.databinding.UserCoverBaseBinding
import com.application.zomato.user.cover.model.CoverPhotoViewModel
import com.application.zomato.user.cover.model.data.CoverPhotosResponse
import com.application.zomato.user.cover.viewmodel.ImageSelectionViewModel
import com.application.zomato.user.cover.viewmodel.ImageSelectionViewModel.SelectionSavedListener
import com.zomato.commons.network.Resource
import com.zomato.ui.android.baseClasses.BaseFragment

class CoverPhotoFragment: BaseFragment(), SelectionSavedListener {
    private lateinit var viewModel: ImageSelectionViewModel
    private lateinit var binding: UserCoverBaseBinding

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_cover_photo, container, false)
        // A fresh view model is built on every onCreateView, with this fragment passed as its
        // SelectionSavedListener.
        viewModel = ImageSelectionViewModel(CoverPhotoViewModel(), this)

        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the fragment as lifecycle owner, so the subscription is dropped when the fragment
        // is destroyed.
        viewModel.resource.observe(this, ResourceObserver)
        observeViewModel()
        observeSaveButtonEnabled()
    }

    private fun observeViewModel() {
        viewModel.contentLoaded.observe(this, Observer {
            // A null value is skipped. true shows the button, and false sets GONE so it takes no
            // layout space.
            it?.let { contentLoaded ->
                binding.actionButton.visibility = if (contentLoaded) View.VISIBLE else View.GONE
            }
        })

        viewModel.overlay.observe(this, Observer {
            binding.overlay.setItem(it)
        })
    }

    private fun observeSaveButtonEnabled() {
        viewModel.selectionEnabled.observe(this, Observer { selectionEnabled ->
            selectionEnabled?.let {
                // A null value leaves the button's enabled state as it was.
                binding.actionButton.isEnabled = selectionEnabled
            }
        })
    }

    private object ResourceObserver : Observer<Resource<CoverPhotosResponse>> {
        override fun onChanged(resource: Resource<CoverPhotosResponse>?) {
            // Resource updates are observed but not acted upon.
        }
    }

    override fun onSelectionSaved() {
        // Closes the host activity to end the screen. If the fragment is detached, activity is
        // null and nothing happens.
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The activity looks up an existing fragment by this tag before it creates a new one.
         */
        const val CoverPhotosFragmentTag = "CoverPhotoFragment"

    }
}
