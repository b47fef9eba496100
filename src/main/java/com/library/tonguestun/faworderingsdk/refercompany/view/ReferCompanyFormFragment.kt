/*
 * Shows the refer-company form inside a lazily inflated stub and lists its rows through a
 * UniversalAdapter. Rows come from ReferCompanyFormViewModel, which gets the repository from
 * ReferCompanyRepositoryHolder. The view model's LiveData drives each refresh: the row list, error
 * toasts, the focused row, and a selected title/message pair. The pair opens a success dialog, and
 * after two seconds the dialog is dismissed and the host's ActionCallback is invoked. The host
 * activity is expected to implement ColorListener and ActionCallback.
 */
package com.library.tonguestun.faworderingsdk.refercompany.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.databinding.ReferCompanyBinding
import com.library.tonguestun.faworderingsdk.refercompany.form.ReferCompanyFormViewModel
import com.library.tonguestun.faworderingsdk.refercompany.persistence.ReferCompanyRepositoryHolder
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.snippetformfield.SnippetFormFieldRenderer
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.SnippetTwoTextViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.tag.FwTagViewRenderer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.fawanalytics.FawAnalytics
import com.zomato.ui.android.baseClasses.BackPressAware
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.android.toolbar.ZToolBar
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.viewrenderer.base.RendererGroup
import kotlinx.coroutines.delay

class ReferCompanyFormFragment : LazyStubFragment(), BackPressAware {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_refer_company_form
    }
    private var binding: ReferCompanyBinding? = null
    private var activityListener: ColorListener? = null
    private var formCallback: ActionCallback? = null

    override fun isBackPressHandled(): Boolean {
        // Returning false leaves back handling to the default behaviour.
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe casts leave these null when the host lacks the interface, and then their calls are
        // skipped.
        activityListener = activity as? ColorListener
        formCallback = activity as? ActionCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page-open event is tracked with an empty string argument.
        FawAnalytics.trackReferCompanyDetailPageOpen("")
    }

    private val adapter: UniversalAdapter by lazy {
        // Several renderers take viewModel, so building the adapter also creates the lazy view
        // model.
        UniversalAdapter(
            listOf(
                ViewSeperatorViewRenderer(),
                SnippetTwoTextViewRenderer(),
                SnippetFormFieldRenderer(viewModel),
                RendererGroup(mutableListOf<ViewRenderer2<*, *>>(FwTagViewRenderer(viewModel)))
            )
        )
    }
    private val viewModel: ReferCompanyFormViewModel by lazy {
        // Scoped to this fragment, so the form state lives as long as the fragment and not the
        // activity.
        ViewModelProvider(this, ReferCompanyFormViewModel.ReferCompanyViewModelFactory(ReferCompanyRepositoryHolder.repository)).get(ReferCompanyFormViewModel::class.java)
    }

    companion object {
        fun newInstance(
            ): ReferCompanyFormFragment {
            return ReferCompanyFormFragment()
        }
    }


    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        binding = getBinding<ReferCompanyBinding>()
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setReferCompany(viewModel)
        binding?.itemsList?.adapter = adapter
        // The list is replaced whole each time it changes, and null values are ignored.
        viewModel.subtitleText.observe(viewLifecycleOwner, Observer {
            it?.run { adapter.replaceItems(it) }
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            showToast(it)
        })
        viewModel.selectedValue.observe(viewLifecycleOwner, Observer {
            if(it!=null){
                // Both parts of the pair are force-unwrapped, so a pair holding a null throws
                // here.
                showSuccessPopup(it.first!!,it.second!!)

            }
        })

        viewModel.focusedIndex.observe(viewLifecycleOwner, Observer {
            // Only the row at the emitted index is rebound.
            adapter.notifyItemChanged(it)
        })
        // Called each time the view is ready, including after the view is recreated.
        viewModel.retry()
        updatePaymentMethod()
        activityListener?.setToolbarColor(
            ResourceUtils.getColor(
                R.color.sushi_grey_100
            )
        )

    }
    private fun showToast(message: String) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(message))
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }



    private fun updatePaymentMethod() {
        // The custom toolbar is added into the layout's toolbar view, so if that view is missing
        // the toolbar is built but never shown.
        val activityToolbar = binding?.root?.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        val toolbar = ZToolBar(context, ZToolBar.ZToolbarType.SINGLE_TITLE_DUAL_ICON_ACTION).apply {
            setTitleString(ResourceUtils.getString(R.string.title_enter_details))
            activityToolbar?.addView(this)
            setLeftIconType(0)
            setOnLeftIconClickListener {
                // Delegates to the activity's back press handling.
                activity?.onBackPressed()
            }
            setLeftIconVisible(true)
            setCustomToolbarColor(ResourceUtils.getColor(R.color.sushi_white))
            setToolbarTextColor(ResourceUtils.getColor(R.color.sushi_black))
            setToolbarIconsColor(ResourceUtils.getColor(R.color.sushi_black))
        }
    }
      private  fun showSuccessPopup(title: String, message: String) {
          val dialogFragment = SuceesDialogFragment.factory.newInstance(title, message)
          dialogFragment.show(childFragmentManager,
              "SuceesDialogFragment")
          // Runs in this fragment's lifecycle scope and only while it is resumed, so the popup is
          // closed and the host is told only while this fragment is attached and in the foreground.
          lifecycleScope.launchWhenResumed {
              delay(2000)
              // The check skips dismissing a dialog that the user already closed during the delay.
              if (dialogFragment?.isVisible == true)
                  dialogFragment.dismiss()
              // This is called even when the dialog was already closed, and in
              // ReferCompanyActivity it clears the repository and finishes.
              formCallback?.onAction()
          }

      }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
