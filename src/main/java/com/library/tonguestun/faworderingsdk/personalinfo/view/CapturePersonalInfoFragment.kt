/*
 * Shows the personal-info form as a recycler list driven by PersonalInfoViewModel. The view model
 * is built lazily over a repository that uses the Retrofit user service. The adapter is also built
 * lazily, and its form-field and action-button renderers receive the view model so input and taps
 * reach it. onViewCreated binds the layout, then observes items, the button's enabled state and
 * error messages, and calls submit when items still need loading.
 */
package com.library.tonguestun.faworderingsdk.personalinfo.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.aerobar.ToastHelper
import com.library.tonguestun.faworderingsdk.databinding.CapturePersonalInfoBinding
import com.library.tonguestun.faworderingsdk.network.RetrofitClient
import com.library.tonguestun.faworderingsdk.personalinfo.repository.PersonalInfoRepository
import com.library.tonguestun.faworderingsdk.personalinfo.viewmodel.PersonalInfoViewModel
import com.library.tonguestun.faworderingsdk.user.repository.UserRepositoryImpl
import com.library.tonguestun.faworderingsdk.user.repository.UserService
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.snippetactionbutton.SnippetActionButtonData
import com.library.tonguestun.faworderingsdk.viewrender.snippetactionbutton.SnippetActionButtonRenderer
import com.library.tonguestun.faworderingsdk.viewrender.snippetformfield.SnippetFormFieldRenderer
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.SnippetTwoTextViewRenderer
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.android.baseClasses.BaseFragment
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter

class CapturePersonalInfoFragment : BaseFragment() {

    private var binding: CapturePersonalInfoBinding? = null

    /**
     * Created on first access in bindViews; ViewModelProvider returns the instance already kept
     * for this fragment, so the factory and repository are used only when none exists.
     */
    private val viewModelDelegate: PersonalInfoViewModel by lazy {
        val repository = PersonalInfoRepository(
            UserRepositoryImpl(
                RetrofitClient.instance.createService(
                    UserService::class.java
                )
            )
        )
        val factory = PersonalInfoViewModel.PersonalInfoViewModelFactory(repository)
        ViewModelProvider(this, factory).get(PersonalInfoViewModel::class.java)
    }

    private val viewModel: PersonalInfoViewModel
        get() = viewModelDelegate

    /**
     * Built on first use in bindViews, after the view model, which createAdapter passes to two
     * renderers.
     */
    private val adapterDelegate: UniversalAdapter by lazy { createAdapter() }

    val adapter: UniversalAdapter
        get() = adapterDelegate

    companion object {
        fun newInstance(): CapturePersonalInfoFragment = CapturePersonalInfoFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including after recreation, and passes an empty string argument.
        FawAnalytics.trackEmailAddressRegistrationPageOpen("")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CapturePersonalInfoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        observeViewModel()
        // After recreation the kept view model may already hold items, so submit is skipped; a
        // fresh start, or a model with no items yet, triggers a load.
        if (savedInstanceState == null || viewModel.items.value == null) {
            viewModel.submit()
        }
    }

    /**
     * bind views with view models
     */
    private fun bindViews() {
        binding?.setLifecycleOwner(viewLifecycleOwner)
        binding?.setPersonalInfo(viewModel)
        binding?.recyclerView?.adapter = adapter
    }

    /**
     * observe view model data and update views accordingly
     */
    private fun observeViewModel() {
        viewModel.items.observe(viewLifecycleOwner, Observer { items ->
            if (items != null) {
                // Null emissions are ignored, so the list keeps its last contents; non-null lists
                // replace all items at once.
                adapter.replaceItems(items)
            }
        })
        // The Boolean from this stream sets the enabled flag on the first SnippetActionButtonData
        // only. For example, with items [separator, field, field, button], index 3 is changed and
        // redrawn, and the loop stops there.
        viewModel.getSubtitleText().observe(viewLifecycleOwner, Observer { isVisible ->
            for (i in 0 until adapter.itemCount) {
                if (adapter.getItemOrNull(i) is SnippetActionButtonData) {
                    (adapter.getItemOrNull(i) as? SnippetActionButtonData)?.enabled = isVisible!!
                    adapter.notifyItemChanged(i)
                    break
                }
            }
        })

        // Each error message is shown as a toast with the third argument set to true.
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer { message ->
            ToastHelper.showToast(context, message, true)
        })
    }

    /**
     * create universal adapter and add view renders to it
     */
    private fun createAdapter(): UniversalAdapter {
        // The separator and two-text renderers need no view model, because they only display data.
        return UniversalAdapter(
            listOf(
                ViewSeperatorViewRenderer(),
                SnippetFormFieldRenderer(viewModel),
                SnippetActionButtonRenderer(viewModel),
                SnippetTwoTextViewRenderer()
            )
        )
    }
}
