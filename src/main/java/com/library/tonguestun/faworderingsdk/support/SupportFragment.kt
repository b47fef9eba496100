/*
 * Shows the list of support topics and turns view-model events into navigation. When the view is
 * ready, the fragment binds the view model and the adapter, and it observes four LiveData streams.
 * Those are rendered items, a category with several topics (opens the intermediate screen), a
 * single topic (opens the FAQ answer), and a contact request (opens feedback). It then calls
 * reload, which starts the fetch that drives the items stream. The order id is kept in the
 * fragment arguments and is read both for the view model and when opening topic categories.
 */
package com.library.tonguestun.faworderingsdk.support

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.library.tonguestun.faworderingsdk.R
import com.library.tonguestun.faworderingsdk.databinding.OverlayRecyclerBinding2
import com.library.tonguestun.faworderingsdk.feedback.FeedbackActivity
import com.library.tonguestun.faworderingsdk.network.RetrofitClient
import com.library.tonguestun.faworderingsdk.support.answer.FAQAnswerActivity
import com.library.tonguestun.faworderingsdk.support.helper.SupportService
import com.library.tonguestun.faworderingsdk.support.helper.SupportTopicsHelperImpl
import com.library.tonguestun.faworderingsdk.support.helper.model.SupportTopic
import com.library.tonguestun.faworderingsdk.support.intermediate.SupportIntermediateActivity
import com.library.tonguestun.faworderingsdk.viewrender.seperator.ViewSeperatorViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.SnippetTwoTextViewRenderer
import com.library.tonguestun.faworderingsdk.viewrender.textwithtwoicon.SnippetSimpleTextWithIconViewRenderer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.fragment.LazyStubFragment
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter

class SupportFragment : LazyStubFragment() {
    /**
     * This is lazy because the text-with-icon renderer needs the view model as its click listener,
     * so its first use also creates the view model.
     */
    val adapter by lazy {
        UniversalAdapter(
                listOf(
                        ViewSeperatorViewRenderer(),
                        SnippetTwoTextViewRenderer(),
                        SnippetSimpleTextWithIconViewRenderer(viewModel)
                )
        )
    }

    /**
     * The arguments must already be set, so the first access has to happen after newInstance, once
     * the fragment is attached.
     */
    private val viewModel by lazy {
        val orderId = arguments?.getString("ORDER_ID_BUNDLE_KEY")
        val repository = SupportRepository(
                SupportTopicsHelperImpl(
                        RetrofitClient.createService(
                                SupportService::class.java
                        )
                )
        )
        // ViewModelProvider only uses the factory when this fragment has no stored
        // SupportViewModel yet. After a configuration change the existing instance is returned,
        // and the repository built here is not used.
        ViewModelProvider(
                this,
                SupportViewModel.SupportViewModelFactory(repository, orderId)
        )
                .get(SupportViewModel::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.support_fragment
    }

    override fun onFragmentViewReady(view: View, savedInstanceState: Bundle?) {
        val dataBinding = getBinding<OverlayRecyclerBinding2>()
        dataBinding?.lifecycleOwner = viewLifecycleOwner
        // This first access creates the view model, before the adapter is built on the next line.
        dataBinding?.setViewModel(this.viewModel)
        dataBinding?.recyclerView?.adapter = this.adapter

        // Loading and error states map to null, so the adapter keeps whatever items it last
        // showed.
        viewModel.items.observe(viewLifecycleOwner, Observer { items ->
            if (items == null) {
                return@Observer
            }
            adapter.replaceItems(items)
        })
        viewModel.categoryTopics.observe(viewLifecycleOwner, Observer {
            openTopics(it)
        })
        viewModel.topicSelection.observe(viewLifecycleOwner, Observer {
            openFaqAnswer(it)
        })
        viewModel.contactUs.observe(viewLifecycleOwner, Observer {
            openContactUs(it)
        })
        // This runs every time the view is created, so returning to the fragment starts a new
        // fetch.
        viewModel.reload()
    }

    private fun openContactUs(data: String?) {
        FeedbackActivity.start(activity, ResourceUtils.getString(R.string.Contact_us), data)
    }

    /**
     * The first value of the pair is the category title and the second is its topics.
     */
    private fun openTopics(categoryTopics: Pair<String, ArrayList<SupportTopic>>?) {
        if (categoryTopics != null) {
            SupportIntermediateActivity.start(
                    activity,
                    categoryTopics.first,
                    categoryTopics.second,
                    arguments?.getString("ORDER_ID_BUNDLE_KEY")
            )
        }
    }

    private fun openFaqAnswer(data: Pair<String?, SupportTopic>?) {
        if (data != null) {
            // The pair holds the order id first and the topic second, so the arguments here are
            // swapped into topic and then order id.
            FAQAnswerActivity.start(activity, data.second, data.first)
        }
    }


    companion object {
        fun newInstance(orderId: String?): SupportFragment {
            return SupportFragment().apply {
                // With no order id the fragment keeps null arguments, and later reads of the key
                // yield null.
                if (orderId != null) {
                    val bundle = Bundle()
                    bundle.putString("ORDER_ID_BUNDLE_KEY", orderId)

                    arguments = bundle
                }
            }
        }
    }
}
